/*
 * Serializable bean for one case record. It holds profile fields (nick name, head image, sex, age,
 * area name), three id/name pairs (cID/cName, dID/dname, hID/hName), counters, text, and before
 * and after image lists. Every field goes in and out through plain accessors, and toString renders
 * all of them.
 */
package com.dorvoza.app.model;

import java.util.List;

public class Case extends BaseBean {
	/**
	 * Gives this class its own serialized form, since BaseBean's private constant does not apply
	 * here; changing it stops previously serialized Case objects from being read.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The field name is capitalized, but its accessors are getAreaName and setAreaName; the setter
	 * assigns without this because the parameter differs in case.
	 */
	private String AreaName;
	private String aftercon;
	private String age;
	private String beforecon;
	/**
	 * collectCount, commentCount, countcoment, countclick, countGood and countBad are separate
	 * stored ints, and no code links them, so setting one never updates another.
	 */
	private int collectCount;
	private int commentCount;
	private String content;
	private int countBad;
	private int countGood;
	private int countclick;
	private int countcoment;
	private String dname;
	private String headImg;
	private int id;
	private int isReCase;
	private int isTalent;
	private String nickName;
	/**
	 * This Picture list is separate from caseBefore and caseAfter, and toString prints all three.
	 */
	private List<Picture> picList;
	private String pricescope;
	private String project;
	private String publishTime;
	private String sex;
	private String title;
	/**
	 * These ids and names start with a lowercase letter followed by a capital, so their accessors
	 * are getcID, setdID, gethName and so on; anything that matches bean property names must use
	 * those exact forms.
	 */
	private int cID;
	private String cName;
	private int dID;
	private int hID;
	private String hName;
	/**
	 * The before and after image lists use separate types with identical fields, each built
	 * through its three-argument constructor.
	 */
	private List<CaseBeforeModel> caseBefore;
	private List<CaseAfterModel> caseAfter;

	public String getAftercon() {
		return aftercon;
	}

	public String getAge() {
		return age;
	}

	public String getAreaName() {
		return AreaName;
	}

	public String getBeforecon() {
		return beforecon;
	}

	public List<CaseAfterModel> getCaseAfter() {
		return caseAfter;
	}

	public List<CaseBeforeModel> getCaseBefore() {
		return caseBefore;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public int getCountBad() {
		return countBad;
	}

	public int getCountGood() {
		return countGood;
	}

	public int getCountclick() {
		return countclick;
	}

	public int getCountcoment() {
		return countcoment;
	}

	public String getDname() {
		return dname;
	}

	public String getHeadImg() {
		return headImg;
	}

	public int getId() {
		return id;
	}

	public int getIsReCase() {
		return isReCase;
	}

	public int getIsTalent() {
		return isTalent;
	}

	public String getNickName() {
		return nickName;
	}

	public List<Picture> getPicList() {
		return picList;
	}

	public String getPricescope() {
		return pricescope;
	}

	public String getProject() {
		return project;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getSex() {
		return sex;
	}

	public String getTitle() {
		return title;
	}

	public int getcID() {
		return cID;
	}

	public String getcName() {
		return cName;
	}

	public int getdID() {
		return dID;
	}

	public int gethID() {
		return hID;
	}

	public String gethName() {
		return hName;
	}

	public void setAftercon(String aftercon) {
		this.aftercon = aftercon;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public void setBeforecon(String beforecon) {
		this.beforecon = beforecon;
	}

	public void setCaseAfter(List<CaseAfterModel> caseAfter) {
		this.caseAfter = caseAfter;
	}

	public void setCaseBefore(List<CaseBeforeModel> caseBefore) {
		this.caseBefore = caseBefore;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCountBad(int countBad) {
		this.countBad = countBad;
	}

	public void setCountGood(int countGood) {
		this.countGood = countGood;
	}

	public void setCountclick(int countclick) {
		this.countclick = countclick;
	}

	public void setCountcoment(int countcoment) {
		this.countcoment = countcoment;
	}

	public void setDname(String dname) {
		this.dname = dname;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsReCase(int isReCase) {
		this.isReCase = isReCase;
	}

	public void setIsTalent(int isTalent) {
		this.isTalent = isTalent;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPicList(List<Picture> picList) {
		this.picList = picList;
	}

	public void setPricescope(String pricescope) {
		this.pricescope = pricescope;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setcID(int cID) {
		this.cID = cID;
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

	public void setdID(int dID) {
		this.dID = dID;
	}

	public void sethID(int hID) {
		this.hID = hID;
	}

	public void sethName(String hName) {
		this.hName = hName;
	}

	@Override
	public String toString() {
		// Lists are concatenated through their own toString, so CaseBeforeModel and CaseAfterModel
		// entries print as class name and hash because those classes do not override it; null
		// fields print as "null".
		return "Case [id=" + id + ", title=" + title + ", cName=" + cName
				+ ", nickName=" + nickName + ", isReCase=" + isReCase
				+ ", picList=" + picList + ", content=" + content
				+ ", publishTime=" + publishTime + ", countcoment="
				+ countcoment + ", headImg=" + headImg + ", sex=" + sex
				+ ", age=" + age + ", AreaName=" + AreaName + ", hName="
				+ hName + ", hID=" + hID + ", dname=" + dname + ", dID=" + dID
				+ ", pricescope=" + pricescope + ", countclick=" + countclick
				+ ", collectCount=" + collectCount + ", commentCount="
				+ commentCount + ", project=" + project + ", cID=" + cID
				+ ", isTalent=" + isTalent + ", countGood=" + countGood
				+ ", countBad=" + countBad + ", caseBefore=" + caseBefore
				+ ", caseAfter=" + caseAfter + ", aftercon=" + aftercon
				+ ", beforecon=" + beforecon + "]";
	}

}
