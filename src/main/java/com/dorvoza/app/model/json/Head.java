/*
 * Read-only reply head: with getters only, code and msg keep whatever values the object was built
 * with.
 */
package com.dorvoza.app.model.json;

import java.io.Serializable;

/**
 * The "head" of every reply: code 1 means success, msg is the server's message.
 */
public class Head implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int code;
	private String msg;
	public int getCode()
	{
		return code;
	}
	public String getMsg()
	{
		return msg;
	}
}
