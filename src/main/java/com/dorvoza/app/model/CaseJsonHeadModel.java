/*
 * Pairs a Head object with a body that is kept as a plain String.
 */
package com.dorvoza.app.model;

import com.dorvoza.app.model.json.Head;

import java.io.Serializable;

/**
 * Implements Serializable directly rather than through BaseBean, and declares no serialVersionUID.
 */
public class CaseJsonHeadModel implements Serializable{
	private String body;
	private Head head;
	public String getBody() {
		return body;
	}
	public Head getHead() {
		return head;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setHead(Head head) {
		this.head = head;
	}
	@Override
	public String toString() {
		// The printed label is JsonModel, not the class name.
		return "JsonModel [body=" + body + ", head=" + head + "]";
	}
}
