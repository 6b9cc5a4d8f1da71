/*
 * Holds title, artcontent, imgurl and publishtime values plus a nickname, head image, sex and area
 * name, with the id and isreartcle ints, behind plain accessors that do no validation.
 */
package com.dorvoza.app.model;

public class EventDetailsBody {
	private String areaname;
	private String artcontent;
	private String headimg;
	private int id;
	private String imgurl;
	/**
	 * isreartcle is an int, not a boolean, so any value is accepted, and an unset field reads 0,
	 * which cannot be told apart from a stored 0.
	 */
	private int isreartcle;
	private String nickname;
	/**
	 * publishtime is kept as a String exactly as given; no date format is enforced.
	 */
	private String publishtime;
	private String sex;
	private String title;
	public String getAreaname() {
		return areaname;
	}
	public String getArtcontent() {
		return artcontent;
	}
	public String getHeadimg() {
		return headimg;
	}
	public int getId() {
		return id;
	}
	public String getImgurl() {
		return imgurl;
	}
	public int getIsreartcle() {
		return isreartcle;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPublishtime() {
		return publishtime;
	}
	public String getSex() {
		return sex;
	}
	public String getTitle() {
		return title;
	}
	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
	public void setArtcontent(String artcontent) {
		this.artcontent = artcontent;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setIsreartcle(int isreartcle) {
		this.isreartcle = isreartcle;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
