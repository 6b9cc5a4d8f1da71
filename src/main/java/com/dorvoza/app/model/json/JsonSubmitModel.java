/*
 * Pairs a Head with a boolean body; isBody returns false until setBody stores true.
 */
package com.dorvoza.app.model.json;

public class JsonSubmitModel
{
	private boolean body;
	private Head head;
	public Head getHead()
	{
		return head;
	}
	public boolean isBody()
	{
		return body;
	}
	public void setBody(boolean body)
	{
		this.body = body;
	}
	public void setHead(Head head)
	{
		this.head = head;
	}
}
