/*
 * state is a String, so it is compared with "0" and "30004" as text. A state of "0" with ready
 * false is not a started game.
 */
package com.teldatra.api.bean;

/**
 * The reply to starting a game, sent without the envelope: state "0" with ready true means the
 * game started, "30004" means too few coins; msg explains any other outcome.
 */
public class StartEntity
{
    private String state;
    private boolean ready;
    private String msg;

    public String getState()
    {
        return state;
    }

    public boolean isReady()
    {
        return ready;
    }

    public String getMsg()
    {
        return msg;
    }
}
