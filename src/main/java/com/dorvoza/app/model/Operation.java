/*
 * Groups the arrangeddate, number and yusuan strings, the fid, tid and uid ints, and two lists,
 * one of Fllowhid and one of Project, behind plain getters and setters with no logic.
 */
package com.dorvoza.app.model;

import java.util.List;

public class Operation {
	private String arrangeddate;
	private int fid;
	/**
	 * Both list getters return the stored reference, not a copy, and return null until the
	 * matching setter runs, so callers should check before iterating.
	 */
	private List<Fllowhid> listFllowHid;
	private List<Project> listProject;
	private String number;
	private int tid;
	private int uid;
	private String yusuan;
	public String getArrangeddate() {
		return arrangeddate;
	}
	public int getFid() {
		return fid;
	}
	public List<Fllowhid> getListFllowHid() {
		return listFllowHid;
	}
	public List<Project> getListProject() {
		return listProject;
	}
	public String getNumber() {
		return number;
	}
	public int getTid() {
		return tid;
	}
	public int getUid() {
		return uid;
	}
	public String getYusuan() {
		return yusuan;
	}
	public void setArrangeddate(String arrangeddate) {
		this.arrangeddate = arrangeddate;
	}
	public void setFid(int fid) {
		this.fid = fid;
	}
	public void setListFllowHid(List<Fllowhid> listFllowHid) {
		this.listFllowHid = listFllowHid;
	}
	public void setListProject(List<Project> listProject) {
		this.listProject = listProject;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public void setYusuan(String yusuan) {
		this.yusuan = yusuan;
	}
	
}
