/*
 * The single int field stays 0 when the reply omits it.
 */
package com.teldatra.api.bean;

/**
 * A reply carrying only a status code.
 */
public class Status
{
    private int status;

    public int getStatus()
    {
        return status;
    }
}
