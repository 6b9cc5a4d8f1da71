/*
 * Serializable bean for one client profile: ids, contact details, area and city, birthday and age
 * fields, a talent flag, a focus type and two Project lists. Values come in only through setters
 * and go out through getters, with no validation or derived fields.
 */
package com.dorvoza.app.model;

import java.util.List;

public class Client extends BaseBean {
  private static final long serialVersionUID = 1L;
  
/**
 * addtime and cbirthday are plain strings, so no date format is enforced here.
 */
private String addtime;
private int aid;
private String areaName;
private String cbirthday;
private int cid;
private String email;
private int focusType;
private String headImg;
/**
 * hopeProject and pastProject are independent lists of Project, and both stay null until set.
 */
private List<Project>hopeProject;
private int isTalent;
private List<Project>pastProject;
private String qq;
private String signature;
private String tel;
/**
 * Fields that start with a lowercase c followed by a capital get accessors such as getcAgeScope
 * and setcCity; callers and mappers must use those exact names.
 */
private String cAgeScope;
private String cCity;
private String cIntro; //简介
private String cLoginName; //登录名
private String cName;
private String cNickName;
private String cSex;

public String getAddtime() {
	return addtime;
}
public int getAid() {
	return aid;
}
public String getAreaName() {
	return areaName;
}
public String getCbirthday() {
	return cbirthday;
}
public int getCid() {
	return cid;
}
public String getEmail() {
	return email;
}
public int getFocusType() {
	return focusType;
}
public String getHeadImg() {
	return headImg;
}
public List<Project> getHopeProject() {
	return hopeProject;
}
public int getIsTalent() {
	return isTalent;
}
public List<Project> getPastProject() {
	return pastProject;
}
public String getQq() {
	return qq;
}
public String getSignature() {
	return signature;
}
public String getTel() {
	return tel;
}
/**
 * Reads cAge, which is declared at the end of the class; Java lets a method use a field declared
 * later.
 */
public int getcAge() {
	return cAge;
}
public String getcAgeScope() {
	return cAgeScope;
}
public String getcCity() {
	return cCity;
}
public String getcIntro() {
	return cIntro;
}
public String getcLoginName() {
	return cLoginName;
}
public String getcName() {
	return cName;
}
public String getcNickName() {
	return cNickName;
}
public String getcSex() {
	return cSex;
}
public void setAddtime(String addtime) {
	this.addtime = addtime;
}
public void setAid(int aid) {
	this.aid = aid;
}
public void setAreaName(String areaName) {
	this.areaName = areaName;
}
public void setCbirthday(String cbirthday) {
	this.cbirthday = cbirthday;
}
public void setCid(int cid) {
	this.cid = cid;
}
public void setEmail(String email) {
	this.email = email;
}

public void setFocusType(int focusType) {
	this.focusType = focusType;
}
public void setHeadImg(String headImg) {
	this.headImg = headImg;
}
public void setHopeProject(List<Project> hopeProject) {
	this.hopeProject = hopeProject;
}
public void setIsTalent(int isTalent) {
	this.isTalent = isTalent;
}
public void setPastProject(List<Project> pastProject) {
	this.pastProject = pastProject;
}
public void setQq(String qq) {
	this.qq = qq;
}
public void setSignature(String signature) {
	this.signature = signature;
}
public void setTel(String tel) {
	this.tel = tel;
}

public void setcAge(int cAge) {
	this.cAge = cAge;
}

public void setcAgeScope(String cAgeScope) {
	this.cAgeScope = cAgeScope;
}

public void setcCity(String cCity) {
	this.cCity = cCity;
}

public void setcIntro(String cIntro) {
	this.cIntro = cIntro;
}

public void setcLoginName(String cLoginName) {
	this.cLoginName = cLoginName;
}

public void setcName(String cName) {
	this.cName = cName;
}

public void setcNickName(String cNickName) {
	this.cNickName = cNickName;
}

public void setcSex(String cSex) {
	this.cSex = cSex;
}
/**
 * Age as an int, alongside the string cAgeScope and the string cbirthday; nothing keeps the three
 * consistent.
 */
private int cAge;

  

}
