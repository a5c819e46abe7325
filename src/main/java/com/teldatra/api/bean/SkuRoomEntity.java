/*
 * Gathers what a room shows on entry. records holds RecentlyRecordEntity items, which are
 * Parcelable, so the list can be handed on to another component. price is an int, like SkuEntity's
 * price.
 */
package com.teldatra.api.bean;

import java.util.List;

/**
 * A goods room on entering it: price per play, the current player (null when idle), the doll's
 * animated picture and the recent catches.
 */
public class SkuRoomEntity
{
    private int price;
    private UserEntity player;
    private PictureEntity gif;
    private String doll_name;
    private List<RecentlyRecordEntity> records;

    public int getPrice()
    {
        return price;
    }

    public UserEntity getPlayer()
    {
        return player;
    }

    public PictureEntity getGif()
    {
        return gif;
    }

    public String getDoll_name()
    {
        return doll_name;
    }

    public List<RecentlyRecordEntity> getRecords()
    {
        return records;
    }
}
