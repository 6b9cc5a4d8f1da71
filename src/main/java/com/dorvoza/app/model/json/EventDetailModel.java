/*
 * Holds a Head next to an EventDetailsBody as a mutable pair; each field stays null until its
 * setter is called.
 */
package com.dorvoza.app.model.json;

import com.dorvoza.app.model.EventDetailsBody;

public class EventDetailModel
{
    private EventDetailsBody body;
    private Head head;
    public EventDetailsBody getBody()
    {
        return body;
    }
    public Head getHead()
    {
        return head;
    }
    public void setBody(EventDetailsBody body)
    {
        this.body = body;
    }
    public void setHead(Head head)
    {
        this.head = head;
    }
}
