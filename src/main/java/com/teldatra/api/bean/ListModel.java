/*
 * Generic over the element type, so one class serves every list reply.
 */
package com.teldatra.api.bean;

import java.util.List;

/**
 * A reply whose payload is a list under "data".
 */
public class ListModel<T>
{
    private List<T> data;

    public List<T> getData()
    {
        return data;
    }
}
