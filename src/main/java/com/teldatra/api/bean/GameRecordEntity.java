/*
 * Read-only. status counts the dolls caught, so 0 means a game without a catch.
 */
package com.teldatra.api.bean;

/**
 * One played game: the goods, how many dolls were caught and when.
 */
public class GameRecordEntity
{
    private SkuEntity goods;
    private int status;
    private long create_time;

    public SkuEntity getGoods()
    {
        return goods;
    }

    public int getStatus()
    {
        return status;
    }

    public long getCreate_time()
    {
        return create_time;
    }
}
