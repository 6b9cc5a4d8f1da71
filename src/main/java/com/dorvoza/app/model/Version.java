/*
 * Holds version, ID, appID, appUrl, secretKey and updateTime with plain accessors; nothing here
 * compares versions or parses updateTime.
 */
package com.dorvoza.app.model;

/**
 * @Description: 版本号更新Model
 */
public class Version {
	/** 版本号**/
	private String version;
	/** iD**/
	private int ID;
	/** appId**/
	private int appID;
	/** 下载地址**/
	private String appUrl;
	/** 密钥**/
	private String secretKey;
	/** 更新时间**/
	private String updateTime;
	/**
	 * appID and ID are separate ints; both read 0 until set.
	 */
	public int getAppID() {
		return appID;
	}
	public String getAppUrl() {
		return appUrl;
	}
	public int getID() {
		return ID;
	}
	public String getSecretKey() {
		return secretKey;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getVersion() {
		return version;
	}
	public void setAppID(int appID) {
		this.appID = appID;
	}
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	/**
	 * The parameter iD differs in case from the field ID, so the bare assignment targets the field
	 * without this.
	 */
	public void setID(int iD) {
		ID = iD;
	}
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
