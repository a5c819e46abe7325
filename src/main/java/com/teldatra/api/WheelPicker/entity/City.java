/*
 * A city holds both its province and its counties, so the address tree can be walked up or down
 * from any city. The class has only getters.
 */
package com.teldatra.api.WheelPicker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A city with its counties; an address's county names its city and province.
 */
public class City implements Serializable
{
    private int id;
    private String name;
    private Province province;
    private List<County> counties;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public Province getProvince()
    {
        return province;
    }

    public List<County> getCounties()
    {
        return counties;
    }
}
