/*
 * Serializable type with no fields or methods of its own.
 */
package com.teldatra.api.bean;

import java.io.Serializable;

public class AgainUser implements Serializable
{
}
