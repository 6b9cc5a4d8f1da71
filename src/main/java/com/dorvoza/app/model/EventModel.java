/*
 * Holds one activity's title, content, image, link, creation time and begin and end times, with
 * id, status and recommendation ints, all exposed through plain getters and setters with no logic
 * between them.
 */
package com.dorvoza.app.model;

public class EventModel {
	/**
	 * Begin and end times are independent Strings; nothing checks their format or that the begin
	 * time precedes the end time.
	 */
	private String activitybegintime;
	private String activitycontent;
	private String activityendtime;
	private String activityimg;
	/**
	 * activitystatus accepts any int; the values it may take are not defined in this class, and an
	 * unset field reads 0.
	 */
	private int activitystatus;
	private String activitytitle;
	private String activityurl;
	private String createtime;
	private int id;
	/**
	 * isrecommend is an int flag that defaults to 0 when never set.
	 */
	private int isrecommend;
	public String getActivitybegintime() {
		return activitybegintime;
	}
	public String getActivitycontent() {
		return activitycontent;
	}
	public String getActivityendtime() {
		return activityendtime;
	}
	public String getActivityimg() {
		return activityimg;
	}
	public int getActivitystatus() {
		return activitystatus;
	}
	public String getActivitytitle() {
		return activitytitle;
	}
	public String getActivityurl() {
		return activityurl;
	}
	public String getCreatetime() {
		return createtime;
	}
	public int getId() {
		return id;
	}
	public int getIsrecommend() {
		return isrecommend;
	}
	public void setActivitybegintime(String activitybegintime) {
		this.activitybegintime = activitybegintime;
	}
	public void setActivitycontent(String activitycontent) {
		this.activitycontent = activitycontent;
	}
	public void setActivityendtime(String activityendtime) {
		this.activityendtime = activityendtime;
	}
	public void setActivityimg(String activityimg) {
		this.activityimg = activityimg;
	}
	public void setActivitystatus(int activitystatus) {
		this.activitystatus = activitystatus;
	}
	public void setActivitytitle(String activitytitle) {
		this.activitytitle = activitytitle;
	}
	public void setActivityurl(String activityurl) {
		this.activityurl = activityurl;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsrecommend(int isrecommend) {
		this.isrecommend = isrecommend;
	}
}
