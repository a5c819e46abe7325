/*
 * Pairs the catching user with the doll, as sent in the notice.
 */
package com.teldatra.api.bean;

/**
 * A catch notice (socket type 3): who caught which doll.
 */
public class CatchDollUserInfoBean
{
    private UserEntity user;
    private MyDollEntity doll;

    public UserEntity getUser()
    {
        return user;
    }

    public MyDollEntity getDoll()
    {
        return doll;
    }
}
