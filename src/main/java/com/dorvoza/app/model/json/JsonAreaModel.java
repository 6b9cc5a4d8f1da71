/*
 * Wraps a JsonAreaBodyModel with a Head; that body nests provinces, and each province nests its
 * own city list.
 */
package com.dorvoza.app.model.json;

public class JsonAreaModel
{
	private JsonAreaBodyModel body;
	private Head head;
	public JsonAreaBodyModel getBody()
	{
		return body;
	}
	public Head getHead()
	{
		return head;
	}
	public void setBody(JsonAreaBodyModel body)
	{
		this.body = body;
	}
	public void setHead(Head head)
	{
		this.head = head;
	}
}
