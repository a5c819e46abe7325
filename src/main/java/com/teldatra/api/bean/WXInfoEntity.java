/*
 * Gson fills each m-prefixed field from the JSON key named in its SerializedName, so the field
 * names can differ from WeChat's keys without breaking parsing. The getters keep the m in their
 * names. All six values are held as Strings, sex included.
 */
package com.teldatra.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's reply with the signed-in user's profile.
 */
public class WXInfoEntity
{
    @SerializedName("nickname")
    private String mNickname;
    @SerializedName("sex")
    private String mSex;
    @SerializedName("openid")
    private String mOpenid;
    @SerializedName("province")
    private String mProvince;
    @SerializedName("city")
    private String mCity;
    @SerializedName("headimgurl")
    private String mHeadimgurl;

    public String getmNickname()
    {
        return mNickname;
    }

    public String getmSex()
    {
        return mSex;
    }

    public String getmOpenid()
    {
        return mOpenid;
    }

    public String getmProvince()
    {
        return mProvince;
    }

    public String getmCity()
    {
        return mCity;
    }

    public String getmHeadimgurl()
    {
        return mHeadimgurl;
    }
}
