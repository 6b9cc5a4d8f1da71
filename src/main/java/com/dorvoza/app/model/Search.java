/*
 * Groups four result lists (cases, doctors, hospitals and projects), each null until its setter
 * runs.
 */
package com.dorvoza.app.model;

import java.util.List;

public class Search {
	private List<Case> caseList;
	private List<Doctor> doctorList;
	private List<Hospital> hospitalList;
	private List<Project> projectList;
	/**
	 * Getters return the stored list references, not copies, so a caller modifying one changes
	 * what this Search holds.
	 */
	public List<Case> getCaseList() {
		return caseList;
	}
	public List<Doctor> getDoctorList() {
		return doctorList;
	}
	public List<Hospital> getHospitalList() {
		return hospitalList;
	}
	public List<Project> getProjectList() {
		return projectList;
	}
	public void setCaseList(List<Case> caseList) {
		this.caseList = caseList;
	}
	public void setDoctorList(List<Doctor> doctorList) {
		this.doctorList = doctorList;
	}
	public void setHospitalList(List<Hospital> hospitalList) {
		this.hospitalList = hospitalList;
	}
	public void setProjectList(List<Project> projectList) {
		this.projectList = projectList;
	}
	
	
}
