/*
 * Describes one hospital as a flat bean: identity, descriptive text, licence and company details,
 * rating and activity counters, and a picture list, each field reached only through its own getter
 * and setter. It extends BaseBean and adds no computation, so every count and flag is exactly what
 * a caller last stored, and no field is derived from another.
 */
package com.dorvoza.app.model;

import java.util.List;

/**
 * @description 医院
 * @category Model
 *
 */
public class Hospital extends BaseBean
{
	/**
	 * This constant only affects behaviour if BaseBean makes the class Serializable; in that case,
	 * changing it makes previously serialized Hospital objects fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	// 医院ID
	private int hid;
	// 医院名称
	private String hname;
	// 图片
	private String picture;
	// 地址
	private String address;
	// 医院等级
	private String hospitalLevel;
	// 医院类型
	private String hospitalType;
	/**
	 * issure is a String kept separately from the boolean issurenew below; setting one never
	 * updates the other, so callers must decide which to read.
	 */
	private String issure;
	/** 是否认证医院**/
	private boolean issurenew;
	// 介绍
	private String intro;
	// 业务范围
	private String businessscope;
	// 营业执照
	private String license;
	// 消费者评论数
	private int countofcomment;
	// 关注数
	private int countofoperation;
	// 好评数
	private int countgood;
	// 差评数
	private int countbad;
	// 咨询数
	private int qanum;
	// 创建时间
	private String creattime;
	/**
	 * regmoney is an int, so amounts beyond Integer.MAX_VALUE cannot be stored, and no unit is
	 * fixed here.
	 */
	private int regmoney;
	//法人
	private String legalperson;
	private String companyNumber;
	//擅长项目介绍
	private String goodProject;
	//案例数
	private int casenum;
	//星级
	private int starcount;
	
	// 预约次数
	private int appointmentCount;
	
	// 医院图集
	private List<Picture> picList;
	/**
	 * Static accessor for the class constant, not a per-instance property; it returns the same
	 * value for every Hospital.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}
	public String getAddress()
	{
		return address;
	}
	public int getAppointmentCount()
	{
		return appointmentCount;
	}
	public String getBusinessscope()
	{
		return businessscope;
	}
	public int getCasenum()
	{
		return casenum;
	}
	public String getCompanyNumber()
	{
		return companyNumber;
	}
	/**
	 * Nothing ties countgood plus countbad to countofcomment; each counter is set on its own and
	 * may disagree with the others.
	 */
	public int getCountbad()
	{
		return countbad;
	}
	public int getCountgood()
	{
		return countgood;
	}
	public int getCountofcomment()
	{
		return countofcomment;
	}
	public int getCountofoperation()
	{
		return countofoperation;
	}
	public String getCreattime()
	{
		return creattime;
	}
	public String getGoodProject()
	{
		return goodProject;
	}
	public int getHid()
	{
		return hid;
	}
	public String getHname()
	{
		return hname;
	}
	public String getHospitalLevel()
	{
		return hospitalLevel;
	}
	public String getHospitalType()
	{
		return hospitalType;
	}
	public String getIntro()
	{
		return intro;
	}
	public String getIssure()
	{
		return issure;
	}
	/**
	 * Uses the get prefix rather than is; JavaBeans introspection accepts either for a boolean, so
	 * the property is still named issurenew.
	 */
	public boolean getIssurenew()
	{
		return issurenew;
	}
	public String getLegalperson()
	{
		return legalperson;
	}
	public String getLicense()
	{
		return license;
	}
	/**
	 * Returns the held list reference itself, not a copy, so changes made by the caller show up in
	 * this Hospital; it is null until setPicList is called.
	 */
	public List<Picture> getPicList()
	{
		return picList;
	}
	public String getPicture()
	{
		return picture;
	}
	public int getQanum()
	{
		return qanum;
	}
	public int getRegmoney()
	{
		return regmoney;
	}
	public int getStarcount()
	{
		return starcount;
	}
	public void setAddress(String address)
	{
		this.address = address;
	}
	public void setAppointmentCount(int appointmentCount)
	{
		this.appointmentCount = appointmentCount;
	}
	public void setBusinessscope(String businessscope)
	{
		this.businessscope = businessscope;
	}
	public void setCasenum(int casenum)
	{
		this.casenum = casenum;
	}
	public void setCompanyNumber(String companyNumber)
	{
		this.companyNumber = companyNumber;
	}
	public void setCountbad(int countbad)
	{
		this.countbad = countbad;
	}
	public void setCountgood(int countgood)
	{
		this.countgood = countgood;
	}
	public void setCountofcomment(int countofcomment)
	{
		this.countofcomment = countofcomment;
	}
	public void setCountofoperation(int countofoperation)
	{
		this.countofoperation = countofoperation;
	}
	public void setCreattime(String creattime)
	{
		this.creattime = creattime;
	}
	public void setGoodProject(String goodProject)
	{
		this.goodProject = goodProject;
	}
	public void setHid(int hid)
	{
		this.hid = hid;
	}
	public void setHname(String hname)
	{
		this.hname = hname;
	}
	public void setHospitalLevel(String hospitalLevel)
	{
		this.hospitalLevel = hospitalLevel;
	}
	public void setHospitalType(String hospitalType)
	{
		this.hospitalType = hospitalType;
	}
	public void setIntro(String intro)
	{
		this.intro = intro;
	}
	public void setIssure(String issure)
	{
		this.issure = issure;
	}
	public void setIssurenew(boolean issurenew)
	{
		this.issurenew = issurenew;
	}
	public void setLegalperson(String legalperson)
	{
		this.legalperson = legalperson;
	}
	public void setLicense(String license)
	{
		this.license = license;
	}
	public void setPicList(List<Picture> picList)
	{
		this.picList = picList;
	}
	public void setPicture(String picture)
	{
		this.picture = picture;
	}
	public void setQanum(int qanum)
	{
		this.qanum = qanum;
	}
	public void setRegmoney(int regmoney)
	{
		this.regmoney = regmoney;
	}
	public void setStarcount(int starcount)
	{
		this.starcount = starcount;
	}
}
