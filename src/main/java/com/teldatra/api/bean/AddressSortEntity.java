/*
 * Wraps a single ordered id list; the order of the list is the order sent.
 */
package com.teldatra.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A request body listing ids in order (addresses, default first, or dolls).
 */
public class AddressSortEntity implements Serializable
{
    private List<Integer> ids;

    public List<Integer> getIds()
    {
        return ids;
    }

    public void setIds(List<Integer> ids)
    {
        this.ids = ids;
    }
}
