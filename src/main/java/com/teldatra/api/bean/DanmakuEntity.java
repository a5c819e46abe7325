/*
 * Holds the sender and the text of one chat line, read-only.
 */
package com.teldatra.api.bean;

/**
 * A chat line in a room (socket type 2).
 */
public class DanmakuEntity
{
    private UserEntity user;
    private String content;

    public UserEntity getUser()
    {
        return user;
    }

    public String getContent()
    {
        return content;
    }
}
