/*
 * Holds the values a WeChat payment request needs. The server's "package" key maps to packageX
 * through SerializedName because package is a reserved word in Java.
 */
package com.teldatra.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The prepaid WeChat order the server made, as handed to WeChat's PayReq.
 */
public class WXPayEntity
{
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * A long, so the server's number parses directly, unlike the other fields, which are all text.
     */
    private long timestamp;
    private String sign;

    public String getPartnerid()
    {
        return partnerid;
    }

    public String getPrepayid()
    {
        return prepayid;
    }

    public String getPackageX()
    {
        return packageX;
    }

    public String getNoncestr()
    {
        return noncestr;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public String getSign()
    {
        return sign;
    }
}
