/*
 * Pairs a Head with a plain int body, which reads 0 until setBody is called.
 */
package com.dorvoza.app.model.json;

public class JsonIntBodyMsgModel
{
	private int body;
	private Head head;
	public int getBody()
	{
		return body;
	}
	public Head getHead()
	{
		return head;
	}
	public void setBody(int body)
	{
		this.body = body;
	}
	public void setHead(Head head)
	{
		this.head = head;
	}
}
