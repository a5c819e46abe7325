/*
 * Holds only the shared fields, so any socket message can be parsed into it first.
 */
package com.teldatra.api.bean;

/**
 * The part every socket message shares: its type and the machine it is about.
 */
public class SocketTypeEntity
{
    private int type;
    private int machine_id;

    public int getType()
    {
        return type;
    }

    public int getMachine_id()
    {
        return machine_id;
    }
}
