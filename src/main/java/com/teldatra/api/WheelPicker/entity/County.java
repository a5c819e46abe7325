/*
 * The leaf of the address tree; its city leads on to the province.
 */
package com.teldatra.api.WheelPicker.entity;

import java.io.Serializable;

/**
 * A county; its id is what an address is saved with.
 */
public class County implements Serializable
{
    private int id;
    private String name;
    private City city;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public City getCity()
    {
        return city;
    }
}
