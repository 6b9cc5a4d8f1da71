/*
 * Holds one area record with an integer id, a parent id and an optional list of child areas, so a
 * region tree can be built by nesting instances.
 */
package com.dorvoza.app.model;

import java.util.List;

public class Area {
	private String abbreviation;
	private int aid;
	private String areaName;
	/**
	 * Holds the same type, so each child can carry its own children; it is null until set, and the
	 * setter stores the list it is given.
	 */
	private List<Area> childArea;
	private String firstWord;
	private int parentID;

	public String getAbbreviation() {
		return abbreviation;
	}

	public int getAid() {
		return aid;
	}

	public String getAreaName() {
		return areaName;
	}

	public List<Area> getChildArea() {
		return childArea;
	}

	public String getFirstWord() {
		return firstWord;
	}

	public int getParentID() {
		return parentID;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setChildArea(List<Area> childArea) {
		this.childArea = childArea;
	}

	public void setFirstWord(String firstWord) {
		this.firstWord = firstWord;
	}

	public void setParentID(int parentID) {
		this.parentID = parentID;
	}

}
