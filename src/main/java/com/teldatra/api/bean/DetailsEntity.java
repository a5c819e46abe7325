package com.teldatra.api.bean;

import java.util.List;

/**
 * A spectator of the room with the dolls he has caught.
 */
public class DetailsEntity
{
    private int id;
    private String nickname;
    private PictureEntity avatar_picture;
    private List<MyDollEntity> dolls;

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

    public List<MyDollEntity> getDolls()
    {
        return dolls;
    }
}
