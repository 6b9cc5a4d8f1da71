/*
 * Holds an activity's title, content, image, area and creation time, together with a nickname,
 * head image, sex and an edituser number, each behind a plain getter and setter with no checks or
 * derived values.
 */
package com.dorvoza.app.model;

/**
 * With no declared constructor, Java adds a public no-argument one, so every field starts null (or
 * 0 for id and edituser) until its setter runs.
 */
public class EventBody {
	private String activitycontent;
	private String activityimg;
	private String activitytitle;
	private String areaname;
	/**
	 * createtime stays an unparsed String, so sorting or comparing by time needs parsing by the
	 * caller.
	 */
	private String createtime;
	private int edituser;
	private String headimg;
	private int id;
	private String nickname;
	private String sex;
	public String getActivitycontent() {
		return activitycontent;
	}
	public String getActivityimg() {
		return activityimg;
	}
	public String getActivitytitle() {
		return activitytitle;
	}
	public String getAreaname() {
		return areaname;
	}
	public String getCreatetime() {
		return createtime;
	}
	public int getEdituser() {
		return edituser;
	}
	public String getHeadimg() {
		return headimg;
	}
	public int getId() {
		return id;
	}
	public String getNickname() {
		return nickname;
	}
	public String getSex() {
		return sex;
	}
	public void setActivitycontent(String activitycontent) {
		this.activitycontent = activitycontent;
	}
	public void setActivityimg(String activityimg) {
		this.activityimg = activityimg;
	}
	public void setActivitytitle(String activitytitle) {
		this.activitytitle = activitytitle;
	}
	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setEdituser(int edituser) {
		this.edituser = edituser;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
}
