/*
 * Read-only: only getters exist, so both values come from the reply.
 */
package com.teldatra.api.bean;

/**
 * A home banner: its picture and the page it opens.
 */
public class BannerEntity
{
    private PictureEntity picture;
    private String url;

    public PictureEntity getPicture()
    {
        return picture;
    }

    public String getUrl()
    {
        return url;
    }
}
