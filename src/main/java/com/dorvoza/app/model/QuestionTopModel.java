/*
 * Serializable holder of a top entry's id, title, content and time, set together by its only
 * constructor and changeable through setters.
 */
package com.dorvoza.app.model;

import java.io.Serializable;

public class QuestionTopModel implements Serializable{
	/**
	 * Changing this constant makes previously serialized QuestionTopModel objects fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private int topId;
	private String topTitle;
	private String topContent;
	private String topTime;
	/**
	 * Being the only constructor, it removes the default no-argument one, so every caller must
	 * supply all four values.
	 */
	public QuestionTopModel(int topId, String topTitle, String topContent,
			String topTime) {
		super();
		this.topId = topId;
		this.topTitle = topTitle;
		this.topContent = topContent;
		this.topTime = topTime;
	}
	public String getTopContent() {
		return topContent;
	}
	public int getTopId() {
		return topId;
	}
	public String getTopTime() {
		return topTime;
	}
	public String getTopTitle() {
		return topTitle;
	}
	public void setTopContent(String topContent) {
		this.topContent = topContent;
	}
	public void setTopId(int topId) {
		this.topId = topId;
	}
	public void setTopTime(String topTime) {
		this.topTime = topTime;
	}
	public void setTopTitle(String topTitle) {
		this.topTitle = topTitle;
	}
}
