/*
 * Holds pid, pname, pictrues and wapurl, set together by the constructor and read or replaced by
 * plain accessors; it extends BaseBean.
 */
package com.dorvoza.app.model;

public class DoctorGoodAtModel extends BaseBean{
	private int pid;
	private String pname;
	private String pictrues;
	private String wapurl;
	/**
	 * Being the only constructor, it suppresses the default no-argument one, so callers must
	 * supply all four values.
	 */
	public DoctorGoodAtModel(int pid, String pname, String pictrues,
			String wapurl) {
		super();
		this.pid = pid;
		this.pname = pname;
		this.pictrues = pictrues;
		this.wapurl = wapurl;
	}
	public String getPictrues() {
		return pictrues;
	}
	public int getPid() {
		return pid;
	}
	public String getPname() {
		return pname;
	}
	public String getWapurl() {
		return wapurl;
	}
	public void setPictrues(String pictrues) {
		this.pictrues = pictrues;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public void setWapurl(String wapurl) {
		this.wapurl = wapurl;
	}
}
