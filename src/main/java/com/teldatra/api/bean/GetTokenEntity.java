/*
 * Gson maps the snake_case keys onto m-prefixed fields, read through getmAccessToken and
 * getmOpenid.
 */
package com.teldatra.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's reply to exchanging a sign-in code for an access token.
 */
public class GetTokenEntity
{
    @SerializedName("access_token")
    private String mAccessToken;
    @SerializedName("openid")
    private String mOpenid;

    public String getmAccessToken()
    {
        return mAccessToken;
    }

    public String getmOpenid()
    {
        return mOpenid;
    }
}
