/*
 * Pairs a Head with an EventBody, each set and read through a plain setter and getter.
 */
package com.dorvoza.app.model.json;

import com.dorvoza.app.model.EventBody;

public class EventJsonModel
{
	private EventBody body;
	private Head head;
	public EventBody getBody()
	{
		return body;
	}
	public Head getHead()
	{
		return head;
	}
	public void setBody(EventBody body)
	{
		this.body = body;
	}
	public void setHead(Head head)
	{
		this.head = head;
	}
}
