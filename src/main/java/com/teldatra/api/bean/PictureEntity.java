/*
 * Serializable so it can travel inside parcelled and serialized objects such as MyDollEntity and
 * SkuEntity.
 */
package com.teldatra.api.bean;

import java.io.Serializable;

/**
 * A picture on the server, known by its url.
 */
public class PictureEntity implements Serializable
{
    private String url;

    public String getUrl()
    {
        return url;
    }
}
