/*
 * Read-only: every field has only a getter.
 */
package com.teldatra.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One coin movement of the user; money is negative for spending.
 */
public class BillEntity
{
    private String billType;
    /**
     * The JSON key goods maps onto mGoods, which is read through getmGoods.
     */
    @SerializedName("goods")
    private SkuEntity mGoods;
    private DeviceEntity deviceEntity;
    private long createTime;
    /**
     * Since spending is negative, summing money over bills gives the net change: +100 and -30 give
     * 70.
     */
    private int money;

    public String getBillType()
    {
        return billType;
    }

    public SkuEntity getmGoods()
    {
        return mGoods;
    }

    public DeviceEntity getDeviceEntity()
    {
        return deviceEntity;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public int getMoney()
    {
        return money;
    }

    /**
     * The machine a grab bill was made on.
     */
    public static class DeviceEntity
    {
        private String dollName;

        public String getDollName()
        {
            return dollName;
        }
    }
}
