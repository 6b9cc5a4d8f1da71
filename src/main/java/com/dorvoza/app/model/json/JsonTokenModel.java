/*
 * Pairs a Head with a String body, which stays null until setBody is called with a value.
 */
package com.dorvoza.app.model.json;

public class JsonTokenModel
{
    private String body;
    private Head head;
    public String getBody()
    {
        return body;
    }
    public Head getHead()
    {
        return head;
    }
    public void setBody(String body)
    {
        this.body = body;
    }
    public void setHead(Head head)
    {
        this.head = head;
    }
}
