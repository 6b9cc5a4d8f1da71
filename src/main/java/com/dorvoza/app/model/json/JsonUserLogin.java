/*
 * Pairs a Head with a JsonUserLoginBody, each exposed through a plain getter and setter pair.
 */
package com.dorvoza.app.model.json;

public class JsonUserLogin
{
	private JsonUserLoginBody body;
	private Head head;
	public JsonUserLoginBody getBody()
	{
		return body;
	}
	public Head getHead()
	{
		return head;
	}
	public void setBody(JsonUserLoginBody body)
	{
		this.body = body;
	}
	public void setHead(Head head)
	{
		this.head = head;
	}
}
