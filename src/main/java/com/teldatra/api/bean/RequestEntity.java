/*
 * The caller fills each field through its setter, and any int left unset stays 0. For example, a
 * command with only claw set to 1 carries no movement on either axis.
 */
package com.teldatra.api.bean;

/**
 * A claw command: type "Move", a step on each axis and claw 1 to drop.
 */
public class RequestEntity
{
    private String type;
    private int timeX;
    private int timeY;
    private int claw;

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public int getTimeX()
    {
        return timeX;
    }

    public void setTimeX(int timeX)
    {
        this.timeX = timeX;
    }

    public int getTimeY()
    {
        return timeY;
    }

    public void setTimeY(int timeY)
    {
        this.timeY = timeY;
    }

    public int getClaw()
    {
        return claw;
    }

    public void setClaw(int claw)
    {
        this.claw = claw;
    }
}
