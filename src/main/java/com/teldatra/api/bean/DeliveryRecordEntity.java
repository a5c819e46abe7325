/*
 * Read-only: one order lists several dolls, plus its creation time and tracking number.
 */
package com.teldatra.api.bean;

import java.util.List;

/**
 * A shipping order with its dolls.
 */
public class DeliveryRecordEntity
{
    private List<MyDollEntity> dolls;
    private long create_time;
    private String tracking_no;

    public List<MyDollEntity> getDolls()
    {
        return dolls;
    }

    public long getCreate_time()
    {
        return create_time;
    }

    public String getTracking_no()
    {
        return tracking_no;
    }
}
