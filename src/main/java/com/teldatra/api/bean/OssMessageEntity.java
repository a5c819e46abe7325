package com.teldatra.api.bean;

/**
 * The reply to a file upload; nothing in it is read.
 */
public class OssMessageEntity
{
}
