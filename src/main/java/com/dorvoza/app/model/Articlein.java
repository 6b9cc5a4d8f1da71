/*
 * Serializable record for one article entry: id, title, image URL, publish and last-update times
 * kept as strings, a view count, an int flag and a list of pictures. All of it is reached through
 * plain getters and setters.
 */
package com.dorvoza.app.model;

import java.util.List;

/**
 * Gets Serializable from BaseBean but declares no serialVersionUID of its own, so the JVM computes
 * one from this class's shape.
 */
public class Articlein extends BaseBean {
  private int id;
  private String imgurl;
  private int isreartcle;
  private String lastedupdatedate;
  /**
   * The elements are Picture beans, and the list reference is stored and returned as it is, so
   * callers share it.
   */
  private List<Picture> picList;
  private String publishtime;
  private int seecount;
  private String title;

  public int getId() {
    return id;
  }

  public String getImgurl() {
    return imgurl;
  }

  public int getIsreartcle() {
    return isreartcle;
  }

  public String getLastedupdatedate() {
    return lastedupdatedate;
  }

  public List<Picture> getPicList() {
    return picList;
  }

  public String getPublishtime() {
    return publishtime;
  }

  public int getSeecount() {
    return seecount;
  }

  public String getTitle() {
    return title;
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

  public void setLastedupdatedate(String lastedupdatedate) {
    this.lastedupdatedate = lastedupdatedate;
  }

  public void setPicList(List<Picture> picList) {
    this.picList = picList;
  }

  public void setPublishtime(String publishtime) {
    this.publishtime = publishtime;
  }

  public void setSeecount(int seecount) {
    this.seecount = seecount;
  }

  public void setTitle(String title) {
    this.title = title;
  }

}
