/*
 * Pairs a status code with the user it describes, and both are exposed only through getters.
 */
package com.teldatra.api.bean;

/**
 * The room's player state (socket type 1).
 */
public class PlayerEntity
{
    private int status;
    private UserEntity player;

    public int getStatus()
    {
        return status;
    }

    public UserEntity getPlayer()
    {
        return player;
    }
}
