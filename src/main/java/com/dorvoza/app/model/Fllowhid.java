/*
 * Bundles doctorid with doctorName and hid with hname, alongside fhid, dealstatus and two
 * comenttype codes, all plain fields with paired accessors and no logic.
 */
package com.dorvoza.app.model;

public class Fllowhid {
	/**
	 * comenttyped and comenttypeh are separate int codes; both default to 0.
	 */
	private int comenttyped;
	private int comenttypeh;
	private int dealstatus;
	/**
	 * The name fields are set separately from their ids, so nothing keeps doctorName matching
	 * doctorid or hname matching hid.
	 */
	private String doctorName;
	private int doctorid;
	private int fhid;
	private int hid;
	private String hname;
	public int getComenttyped() {
		return comenttyped;
	}
	public int getComenttypeh() {
		return comenttypeh;
	}
	public int getDealstatus() {
		return dealstatus;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public int getDoctorid() {
		return doctorid;
	}
	public int getFhid() {
		return fhid;
	}
	public int getHid() {
		return hid;
	}
	public String getHname() {
		return hname;
	}
	public void setComenttyped(int comenttyped) {
		this.comenttyped = comenttyped;
	}
	public void setComenttypeh(int comenttypeh) {
		this.comenttypeh = comenttypeh;
	}
	public void setDealstatus(int dealstatus) {
		this.dealstatus = dealstatus;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public void setDoctorid(int doctorid) {
		this.doctorid = doctorid;
	}
	public void setFhid(int fhid) {
		this.fhid = fhid;
	}
	public void setHid(int hid) {
		this.hid = hid;
	}
	public void setHname(String hname) {
		this.hname = hname;
	}
}
