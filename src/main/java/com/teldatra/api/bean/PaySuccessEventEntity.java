/*
 * The poster fills success through the setter, and the event carries no other data.
 */
package com.teldatra.api.bean;

/**
 * Posted on the bus when a payment succeeded.
 */
public class PaySuccessEventEntity
{
    private String success;

    public void setSuccess(String success)
    {
        this.success = success;
    }
}
