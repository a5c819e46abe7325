/*
 * A mutable address. Setters fill what a request sends, while county has only a getter, since it
 * only arrives in replies.
 */
package com.teldatra.api.bean;

import com.teldatra.api.WheelPicker.entity.County;
import java.io.Serializable;

/**
 * A delivery address. Replies carry county (with its city and province); requests send countyId;
 * id is null for a new address.
 */
public class AddressEntity implements Serializable
{
    /**
     * The id is a boxed Integer so that a new address can carry no id.
     */
    private Integer id;
    private String name;
    private String phone;
    /**
     * The county id travels as text, unlike County's int id.
     */
    private String countyId;
    private String detailAddress;
    private County county;

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getCountyId()
    {
        return countyId;
    }

    public void setCountyId(String countyId)
    {
        this.countyId = countyId;
    }

    public String getDetailAddress()
    {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress)
    {
        this.detailAddress = detailAddress;
    }

    public County getCounty()
    {
        return county;
    }
}
