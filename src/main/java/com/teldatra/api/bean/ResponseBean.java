/*
 * Generic over the payload type T, so one envelope class wraps every reply. setData lets a caller
 * replace the payload after the reply has arrived.
 */
package com.teldatra.api.bean;

/**
 * The envelope of every server reply: state 0 is success, message explains a failure and data
 * carries the payload.
 */
public class ResponseBean<T>
{
    private int state;
    private String message;
    private T data;

    public int getState()
    {
        return state;
    }

    public String getMessage()
    {
        return message;
    }

    public T getData()
    {
        return data;
    }

    public void setData(T data)
    {
        this.data = data;
    }
}
