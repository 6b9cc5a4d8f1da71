/*
 * Serializable value for one before-image entry, with the same three strings as its after-image
 * counterpart, fixed at construction and changeable through setters.
 */
package com.dorvoza.app.model;

public class CaseBeforeModel extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String picture;
	private String status;
	private String intro;

	/**
	 * As the sole constructor it requires all three values up front; no default instance can be
	 * created.
	 */
	public CaseBeforeModel(String picture, String status, String intro) {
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
