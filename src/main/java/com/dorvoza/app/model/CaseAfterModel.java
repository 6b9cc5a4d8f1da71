/*
 * Serializable value for one after-image entry: picture, status and intro strings, set together in
 * the constructor and changeable through setters.
 */
package com.dorvoza.app.model;

public class CaseAfterModel extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String picture;
	private String status;
	private String intro;

	/**
	 * This is the only constructor, so there is no no-argument form; every instance starts with
	 * all three values as passed, nulls included.
	 */
	public CaseAfterModel(String picture, String status, String intro) {
		this.picture = picture;
		this.status = status;
		this.intro = intro;
	}

	public String getIntro() {
		return intro;
	}

	public String getPicture() {
		return picture;
	}

	public String getStatus() {
		return status;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
