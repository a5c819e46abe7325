/*
 * A plain mutable holder: every field has a getter and a setter. Each field starts null, so any
 * profile field the sender never sets reads back as null. Subscribers read the values through the
 * getters, in any order.
 */
package com.teldatra.api.bean;

/**
 * Posted on the bus with the QQ user's profile after a QQ sign-in.
 */
public class MessageEvent
{
    private String name;
    private String gender;
    private String openid;
    private String province;
    private String city;
    private String photoUrl;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getGender()
    {
        return gender;
    }

    public void setGender(String gender)
    {
        this.gender = gender;
    }

    public String getOpenid()
    {
        return openid;
    }

    public void setOpenid(String openid)
    {
        this.openid = openid;
    }

    public String getProvince()
    {
        return province;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getPhotoUrl()
    {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl)
    {
        this.photoUrl = photoUrl;
    }
}
