package com.teldatra.api.bean;

/**
 * The reply to an avatar upload; nothing in it is read.
 */
public class UploadEntity
{
}
