/*
 * Serializable comment entry that can nest replies. Each instance holds author data, content,
 * timing and counters, plus an optional list of child CommentModel objects. The four constructors
 * fill different subsets of fields; whatever a constructor leaves out keeps its default (null or
 * 0), and setters can fill it later.
 */
package com.dorvoza.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 数据实体
 * 
 * @param: userName 用户名称
 * @param: userImg 用户头像
 * @param: createTime 发布时间
 * @param: sex 性别
 * @param: status 身份
 * @param: areaName 地区
 * @param: cccepttime 预约时间
 * @param: contents 内容
 * @param: pictures 图片
 * @param: userType 类型
 * @param: userId 用户ID
 * @param: soureType 源类型
 * @param: commentId 评论ID
 * @param: hadCount 回复数量
 * @param: commentModels 嵌套评论
 */
public class CommentModel implements Serializable {
  /**
   * Implements Serializable directly, not through BaseBean, and fixes its own serialVersionUID;
   * changing it stops stored instances from being read.
   */
  private static final long serialVersionUID = 1L;
  private String areaName; // 区域名称
  private int status; // 患者状态
  /**
   * nickName and userName are separate fields; every constructor takes both, and no code keeps
   * them equal.
   */
  private String nickName; // 患者/体验官/医生名字
  private String contents;
  private int soureType;
  private String userHeadImg;
  private int userId;
  private String sex;
  /**
   * dqid is the first argument of every constructor.
   */
  private int dqid;
  private String createTime; // 发布时间
  private int commentId; // 评论ID
  /**
   * hadCount is stored as given and is not computed from commentModels, so it can differ from that
   * list's size.
   */
  private int hadCount; // 回复数量

  private String userName; // 患者/体验官/医生名字
  private int goodCount; // 赞数量
  /**
   * Nested replies stay null unless a constructor that takes a list, or the setter, supplies one,
   * so readers must handle null as well as an empty list.
   */
  private List<CommentModel> commentModels = null;

  private String pictures;
  private int userType; // 类型
  /**
   * cccepttime, pictures and userType are set only by the two longer constructors and by the
   * setters.
   */
  private String cccepttime;

  /**
   * Seventeen-argument form that sets every field except commentModels, which stays null. Several
   * String and int parameters sit side by side, so swapped arguments still compile; keep the order
   * dqid, sex, areaName, status, nickName, contents, userHeadImg, cccepttime, soureType, userId,
   * pictures, userType, createTime, commentId, hadCount, userName, goodCount.
   */
  public CommentModel(int dqid, String sex, String areaName, int status, String nickName, String contents, String userHeadImg,
      String cccepttime, int soureType, int userId, String pictures, int userType, String createTime, int commentId,
      int hadCount, String userName, int goodCount) {
    this.dqid = dqid;
    this.sex = sex;
    this.areaName = areaName;
    this.status = status;
    this.nickName = nickName;
    this.contents = contents;
    this.userHeadImg = userHeadImg;
    this.cccepttime = cccepttime;
    this.soureType = soureType;
    this.userId = userId;
    this.pictures = pictures;
    this.userType = userType;
    this.createTime = createTime;
    this.commentId = commentId;
    this.hadCount = hadCount;
    this.userName = userName;
    this.goodCount = goodCount;
  }

  /**
   * Same as the seventeen-argument form, plus the nested reply list as the eighteenth argument.
   */
  public CommentModel(int dqid, String sex, String areaName, int status, String nickName, String contents, String userHeadImg,
      String cccepttime, int soureType, int userId, String pictures, int userType, String createTime, int commentId,
      int hadCount, String userName, int goodCount, List<CommentModel> commentModels) {
    this.dqid = dqid;
    this.sex = sex;
    this.areaName = areaName;
    this.status = status;
    this.nickName = nickName;
    this.contents = contents;
    this.userHeadImg = userHeadImg;
    this.cccepttime = cccepttime;
    this.soureType = soureType;
    this.userId = userId;
    this.pictures = pictures;
    this.userType = userType;
    this.createTime = createTime;
    this.commentId = commentId;
    this.hadCount = hadCount;
    this.userName = userName;
    this.goodCount = goodCount;
    this.commentModels = commentModels;
  }

  /**
   * Fifteen-argument form without cccepttime, pictures and userType, which stay null, null and 0,
   * with the reply list last. Here soureType and userId follow userHeadImg directly, unlike in the
   * longer forms.
   */
  public CommentModel(int dqid, String sex, String areaName, int status, String nickName, String contents, String userHeadImg,
      int soureType, int userId, String createTime, int commentId, int hadCount, String userName, int goodCount,
      List<CommentModel> commentModels) {
    this.dqid = dqid;
    this.sex = sex;
    this.areaName = areaName;
    this.status = status;
    this.nickName = nickName;
    this.contents = contents;
    this.userHeadImg = userHeadImg;
    this.soureType = soureType;
    this.userId = userId;
    this.createTime = createTime;
    this.commentId = commentId;
    this.hadCount = hadCount;
    this.userName = userName;
    this.goodCount = goodCount;
    this.commentModels = commentModels;
  }

  /**
   * Fourteen-argument form: the fifteen-argument form without the reply list, so commentModels
   * also stays null.
   */
  public CommentModel(int dqid, String sex, String areaName, int status, String nickName, String contents, String userHeadImg,
      int soureType, int userId, String createTime, int commentId, int hadCount, String userName, int goodCount) {
    this.dqid = dqid;
    this.sex = sex;
    this.areaName = areaName;
    this.status = status;
    this.nickName = nickName;
    this.contents = contents;
    this.userHeadImg = userHeadImg;
    this.soureType = soureType;
    this.userId = userId;
    this.createTime = createTime;
    this.commentId = commentId;
    this.hadCount = hadCount;
    this.userName = userName;
    this.goodCount = goodCount;
  }

  public String getAreaName() {
    return areaName;
  }

  public String getCccepttime() {
    return cccepttime;
  }

  public int getCommentId() {
    return commentId;
  }

  public List<CommentModel> getCommentModels() {
    return commentModels;
  }

  public String getContents() {
    return contents;
  }

  public String getCreateTime() {
    return createTime;
  }

  public int getDqid() {
    return dqid;
  }

  public int getGoodCount() {
    return goodCount;
  }

  public int getHadCount() {
    return hadCount;
  }

  public String getNickName() {
    return nickName;
  }

  public String getPictures() {
    return pictures;
  }

  public String getSex() {
    return sex;
  }

  public int getSoureType() {
    return soureType;
  }

  public int getStatus() {
    return status;
  }

  public String getUserHeadImg() {
    return userHeadImg;
  }

  public int getUserId() {
    return userId;
  }

  /**
   * Alias of getUserHeadImg; both read userHeadImg.
   */
  public String getUserImg() {
    return userHeadImg;
  }

  public String getUserName() {
    return userName;
  }

  public int getUserType() {
    return userType;
  }

  public void setAreaName(String areaName) {
    this.areaName = areaName;
  }

  public void setCccepttime(String cccepttime) {
    this.cccepttime = cccepttime;
  }

  public void setCommentId(int commentId) {
    this.commentId = commentId;
  }

  /**
   * Replaces the reply list reference, and hadCount is not updated with it.
   */
  public void setCommentModels(List<CommentModel> commentModels) {
    this.commentModels = commentModels;
  }

  public void setContents(String contents) {
    this.contents = contents;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setDqid(int dqid) {
    this.dqid = dqid;
  }

  public void setGoodCount(int goodCount) {
    this.goodCount = goodCount;
  }

  public void setHadCount(int hadCount) {
    this.hadCount = hadCount;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setPictures(String pictures) {
    this.pictures = pictures;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public void setSoureType(int soureType) {
    this.soureType = soureType;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setUserHeadImg(String userHeadImg) {
    this.userHeadImg = userHeadImg;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  /**
   * Alias of setUserHeadImg that writes the same field, so whichever call comes last wins.
   */
  public void setUserImg(String userHeadImg) {
    this.userHeadImg = userHeadImg;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }

}
