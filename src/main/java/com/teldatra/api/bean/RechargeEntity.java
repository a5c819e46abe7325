/*
 * Describes one option as text, a price, the coins it gives and a picture. price and coins are
 * longs, and every field has only a getter.
 */
package com.teldatra.api.bean;

/**
 * A recharge option: coin pack, week card or month card.
 */
public class RechargeEntity
{
    private String message;
    private long price;
    private long coins;
    private PictureEntity picture;

    public String getMessage()
    {
        return message;
    }

    public long getPrice()
    {
        return price;
    }

    public long getCoins()
    {
        return coins;
    }

    public PictureEntity getPicture()
    {
        return picture;
    }
}
