/*
 * Serializable bean for one doctor record: ids and names, title and picture, star count and
 * counters, intro, qaid/qanum/qatitle fields, and expertise held both as one string and as a list
 * of DoctorGoodAtModel. The no-argument constructor leaves everything at defaults. The
 * ten-argument one fills the core listing fields, and setters cover the rest.
 */
package com.dorvoza.app.model;

import java.util.List;

public class Doctor extends BaseBean {
   
  private static final long serialVersionUID = 1L;

  /**
   * Leaves every field at its default (0 or null), for code that fills the bean through setters.
   */
  public Doctor() {
    super();
  }
  /**
   * Sets only did, dname, dtitle, dpicture, isrecommend, hid, hname, starcount, sex and
   * goodatproject; counters, intro, areaName and goodatprojectlist keep their defaults. The
   * parameter order mixes int and String positions, so match it exactly when calling.
   */
  public Doctor(int did, String dname, String dtitle, String dpicture, String isrecommend, int hid, String hname, int starcount,
      String sex, String goodatproject) {
    super();
    this.did = did;
    this.dname = dname;
    this.dtitle = dtitle;
    this.dpicture = dpicture;
    this.isrecommend = isrecommend;
    this.hid = hid;
    this.hname = hname;
    this.starcount = starcount;
    this.sex = sex;
    this.goodatproject = goodatproject;
  }
  /**
   * The fields are declared after the constructors; Java lets constructors assign fields declared
   * later in the class.
   */
  private String areaName;
  private int casenum;
  /**
   * countbad, countgood, countofcomment, countofoperation, casenum and qanum are plain stored ints
   * with no link to any list held here.
   */
  private int countbad;
  private int countgood;
  private int countofcomment;
  private int countofoperation;
  private String cystarttime;
  private int did;
  private String dname;
  private String dtitle;
  private String dpicture;
  private int education;
  /**
   * goodatproject (one string) and goodatprojectlist (a list) are independent, so setting one
   * never updates the other.
   */
  private String goodatproject;
  private String intro;
  private int qaid;
  private int qanum;
  private String qatitle;
  /**
   * isrecommend is a String, not an int or boolean, so compare its text rather than a number.
   */
  private String isrecommend;
  private int starcount;// 星级
  private String titlename;
  private int hid;
  private String hname;
  private String sex;
  private List<DoctorGoodAtModel>goodatprojectlist;

  public String getAreaName() {
    return areaName;
  }

  public int getCasenum() {
    return casenum;
  }

  public int getCountbad() {
    return countbad;
  }

  public int getCountgood() {
    return countgood;
  }

  public int getCountofcomment() {
    return countofcomment;
  }

  public int getCountofoperation() {
    return countofoperation;
  }

  public String getCystarttime() {
    return cystarttime;
  }

  public int getDid() {
    return did;
  }

  public String getDname() {
    return dname;
  }

  public String getDpicture() {
    return dpicture;
  }

  public String getDtitle() {
    return dtitle;
  }

  public int getEducation() {
    return education;
  }

  public String getGoodatproject() {
    return goodatproject;
  }

  public List<DoctorGoodAtModel> getGoodatprojectlist() {
    return goodatprojectlist;
  }

  public int getHid() {
    return hid;
  }

  public String getHname() {
    return hname;
  }

  public String getIntro() {
    return intro;
  }

  public String getIsrecommend() {
    return isrecommend;
  }

  public int getQaid() {
    return qaid;
  }

  public int getQanum() {
    return qanum;
  }

  public String getQatitle() {
    return qatitle;
  }

  public String getSex() {
    return sex;
  }

  public int getStarcount() {
    return starcount;
  }

  public String getTitlename() {
    return titlename;
  }

  public void setAreaName(String areaName) {
    this.areaName = areaName;
  }

  public void setCasenum(int casenum) {
    this.casenum = casenum;
  }

  public void setCountbad(int countbad) {
    this.countbad = countbad;
  }

  public void setCountgood(int countgood) {
    this.countgood = countgood;
  }

  public void setCountofcomment(int countofcomment) {
    this.countofcomment = countofcomment;
  }

  public void setCountofoperation(int countofoperation) {
    this.countofoperation = countofoperation;
  }

  public void setCystarttime(String cystarttime) {
    this.cystarttime = cystarttime;
  }

  public void setDid(int did) {
    this.did = did;
  }

  public void setDname(String dname) {
    this.dname = dname;
  }

  public void setDpicture(String dpicture) {
    this.dpicture = dpicture;
  }

  public void setDtitle(String dtitle) {
    this.dtitle = dtitle;
  }

  public void setEducation(int education) {
    this.education = education;
  }

  public void setGoodatproject(String goodatproject) {
    this.goodatproject = goodatproject;
  }

  /**
   * Stores the list reference as given; goodatproject keeps its previous value.
   */
  public void setGoodatprojectlist(List<DoctorGoodAtModel> goodatprojectlist) {
    this.goodatprojectlist = goodatprojectlist;
  }

  public void setHid(int hid) {
    this.hid = hid;
  }

  public void setHname(String hname) {
    this.hname = hname;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public void setIsrecommend(String isrecommend) {
    this.isrecommend = isrecommend;
  }

  public void setQaid(int qaid) {
    this.qaid = qaid;
  }

  public void setQanum(int qanum) {
    this.qanum = qanum;
  }

  public void setQatitle(String qatitle) {
    this.qatitle = qatitle;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public void setStarcount(int starcount) {
    this.starcount = starcount;
  }

  /**
   * titlename is separate from dtitle, and neither setter touches the other.
   */
  public void setTitlename(String titlename) {
    this.titlename = titlename;
  }

}
