/*
 * Read-only except newUser, whose setter lets the app clear the flag once the prompt is done.
 */
package com.teldatra.api.bean;

/**
 * The signed-in user and the server time of the reply (millis). newUser stays true until the
 * new-user gift prompt has been shown.
 */
public class LoginEntity
{
    private UserEntity user;
    private long cur_time;
    private boolean newUser;

    public UserEntity getUser()
    {
        return user;
    }

    public long getCur_time()
    {
        return cur_time;
    }

    public boolean isNewUser()
    {
        return newUser;
    }

    public void setNewUser(boolean newUser)
    {
        this.newUser = newUser;
    }
}
