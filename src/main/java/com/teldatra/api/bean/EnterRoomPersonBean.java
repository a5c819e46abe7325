/*
 * Read-only: holds the entering user and his level, both taken from the socket message.
 */
package com.teldatra.api.bean;

/**
 * A user entering the room (socket type 4); show is his level, 1 to 3.
 */
public class EnterRoomPersonBean
{
    private UserEntity user;
    private int show;

    public UserEntity getUser()
    {
        return user;
    }

    public int getShow()
    {
        return show;
    }
}
