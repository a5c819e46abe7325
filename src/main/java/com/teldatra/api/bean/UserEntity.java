/*
 * Serializable so it can travel inside RecentlyRecordEntity's Parcel and inside other serialized
 * objects. Every field has only a getter. A field missing from a reply stays 0 or null, so one
 * class serves both the full signed-in user and a bare player or sender. Times such as
 * last_sign_in_time and vip_receive are longs, while balance and success_counter are ints.
 */
package com.teldatra.api.bean;

import java.io.Serializable;

/**
 * A user as the server describes him: the signed-in user, a player or a sender of room messages.
 */
public class UserEntity implements Serializable
{
    private int id;
    private String nickname;
    private PictureEntity avatar_picture;
    private int balance;
    private int success_counter;
    private String inviteCode;
    private long last_sign_in_time;
    private int sign_in_days;
    private long vip_receive;

    public int getId()
    {
        return id;
    }

    public String getNickname()
    {
        return nickname;
    }

    public PictureEntity getAvatar_picture()
    {
        return avatar_picture;
    }

    public int getBalance()
    {
        return balance;
    }

    public int getSuccess_counter()
    {
        return success_counter;
    }

    public String getInviteCode()
    {
        return inviteCode;
    }

    public long getLast_sign_in_time()
    {
        return last_sign_in_time;
    }

    public int getSign_in_days()
    {
        return sign_in_days;
    }

    public long getVip_receive()
    {
        return vip_receive;
    }
}
