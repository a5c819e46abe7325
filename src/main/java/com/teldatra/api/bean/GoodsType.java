/*
 * A read-only pair of a category id and its display name.
 */
package com.teldatra.api.bean;

import java.io.Serializable;

/**
 * A goods category.
 */
public class GoodsType implements Serializable
{
    private int id;
    private String category_name;

    public int getId()
    {
        return id;
    }

    public String getCategory_name()
    {
        return category_name;
    }
}
