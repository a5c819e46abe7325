/*
 * Both the level and the transport arrive as text and are read only through getters.
 */
package com.teldatra.api.bean;

/**
 * The user's level and the transport that level gets.
 */
public class UserLevelEntity
{
    private String userLevel;
    private String userTransport;

    public String getUserLevel()
    {
        return userLevel;
    }

    public String getUserTransport()
    {
        return userTransport;
    }
}
