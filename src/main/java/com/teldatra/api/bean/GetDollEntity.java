/*
 * Read-only. status 0 means nothing was caught, while dollList holds the dolls that were.
 */
package com.teldatra.api.bean;

import java.util.List;

/**
 * A catch result (socket type 0); status is the number of dolls caught, comfort 1 asks for the
 * consolation dialog.
 */
public class GetDollEntity
{
    private int machineId;
    private int status;
    private List<MyDollEntity> dollList;
    private int comfort;

    public int getMachineId()
    {
        return machineId;
    }

    public int getStatus()
    {
        return status;
    }

    public List<MyDollEntity> getDollList()
    {
        return dollList;
    }

    public int getComfort()
    {
        return comfort;
    }
}
