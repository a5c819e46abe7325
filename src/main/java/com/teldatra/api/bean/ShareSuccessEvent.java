/*
 * Type with no fields; instances differ only by identity, never by state.
 */
package com.teldatra.api.bean;

public class ShareSuccessEvent
{
}
