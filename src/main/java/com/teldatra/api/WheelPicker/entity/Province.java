/*
 * The root of the address tree: a province lists its cities, and each city its counties.
 */
package com.teldatra.api.WheelPicker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the address picker and of an address's county.
 */
public class Province implements Serializable
{
    private int id;
    private String name;
    private List<City> cities;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public List<City> getCities()
    {
        return cities;
    }
}
