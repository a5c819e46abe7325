/*
 * Inherits every user field from UserEntity and adds only the list of dolls.
 */
package com.teldatra.api.bean;

import java.util.List;

/**
 * A spectator of the room with the dolls he has caught.
 */
public class DetailsEntity extends UserEntity
{
    private List<MyDollEntity> dolls;

    public List<MyDollEntity> getDolls()
    {
        return dolls;
    }
}
