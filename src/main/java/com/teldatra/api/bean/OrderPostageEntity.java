/*
 * Carries a postage amount and a status code, both exposed only through getters.
 */
package com.teldatra.api.bean;

/**
 * The postage for shipping the chosen dolls and whether they can be shipped.
 */
public class OrderPostageEntity
{
    private int postage;
    private int status;

    public int getPostage()
    {
        return postage;
    }

    public int getStatus()
    {
        return status;
    }
}
