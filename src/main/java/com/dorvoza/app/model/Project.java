/*
 * Describes a project as a flat bean with descriptive strings, ordering and counter ints, and a
 * listChild of further Project objects, which lets projects form a tree. The two constructors
 * either leave every field at its default or set only pid and pname; every other value is stored
 * and returned unchanged by its own accessor, and no field is derived from another.
 */
package com.dorvoza.app.model;

import java.util.List;

/**
 * @description 项目
 * @category Model
 */
public class Project extends BaseBean
{
	/**
	 * As in Hospital, this constant only matters if BaseBean makes the class Serializable; in that
	 * case, changing it breaks loading of previously serialized Project objects.
	 */
	private static final long serialVersionUID = 1L;
	// 项目ID
	private int pid;
	// 项目名称
	private String pname;
	// 项目图片
	private String pictrues;
	// 项目简介
	private String intro;
	// 项目类型
	private String ptype;
	// 手术时长
	private String duration;
	// 项目价格
	private String pricescope;
	// 恢复时间
	private String recoverdate;
	// 处理方式
	private String technicalmeans;
	// 项目优点
	private String advantages;
	// 项目缺点
	private String disadvantages;
	private String professional;
	// 手术适合人群
	private String population;
	private String title;
	// 顺序
	private int orderid;
	// 添加时间
	private String addtime;
	// 是否有效
	private int enabled;
	// 别名
	private String alias;
	// 关键字
	private String keywords;
	// 备注
	private String meta;
	// 操作人ID
	private int operatorid;
	// 项目类型ID
	private int ptypeid;
	// 关注次数
	private int browsequantity;
	// 案例数量
	private int casecount;
	// 项目详细简介
	private String IntroDetails;
	// 子项目
	private List<Project> listChild;
	
	
	// 无参构造器
	public Project() {}
	// 有参构造器
	public Project(int pid, String pname)
	{
		// Only pid and pname are set here; every other field keeps its default (null for Strings
		// and listChild, 0 for ints), so callers reading children must handle null.
		this.pid = pid;
		this.pname = pname;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getAdvantages() {
		return advantages;
	}

	public String getAlias() {
		return alias;
	}

	public int getBrowsequantity() {
		return browsequantity;
	}

	public int getCasecount() {
		return casecount;
	}

	public String getDisadvantages() {
		return disadvantages;
	}

	public String getDuration() {
		return duration;
	}

	/**
	 * enabled is an int rather than a boolean, so any value is stored as given, and an unset
	 * project reads 0.
	 */
	public int getEnabled() {
		return enabled;
	}

	public String getIntro() {
		return intro;
	}

	public String getIntroDetails() {
		return IntroDetails;
	}

	public String getKeywords() {
		return keywords;
	}

	/**
	 * Returns the stored child list itself, not a copy, so edits through it change this project's
	 * children; each child may carry its own listChild, giving any depth of nesting.
	 */
	public List<Project> getListChild() {
		return listChild;
	}

	public String getMeta() {
		return meta;
	}

	public int getOperatorid() {
		return operatorid;
	}

	/**
	 * orderid is stored as given; this class does not sort listChild or any other list by it.
	 */
	public int getOrderid() {
		return orderid;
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

	public String getPopulation() {
		return population;
	}

	public String getPricescope() {
		return pricescope;
	}

	public String getProfessional() {
		return professional;
	}

	public String getPtype() {
		return ptype;
	}

	public int getPtypeid() {
		return ptypeid;
	}

	public String getRecoverdate() {
		return recoverdate;
	}

	public String getTechnicalmeans() {
		return technicalmeans;
	}

	public String getTitle() {
		return title;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAdvantages(String advantages) {
		this.advantages = advantages;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setBrowsequantity(int browsequantity) {
		this.browsequantity = browsequantity;
	}

	public void setCasecount(int casecount) {
		this.casecount = casecount;
	}

	public void setDisadvantages(String disadvantages) {
		this.disadvantages = disadvantages;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEnabled(int enabled) {
		this.enabled = enabled;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIntroDetails(String introDetails) {
		IntroDetails = introDetails;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setListChild(List<Project> listChild) {
		this.listChild = listChild;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public void setOperatorid(int operatorid) {
		this.operatorid = operatorid;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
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

	public void setPopulation(String population) {
		this.population = population;
	}

	public void setPricescope(String pricescope) {
		this.pricescope = pricescope;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public void setPtypeid(int ptypeid) {
		this.ptypeid = ptypeid;
	}

	public void setRecoverdate(String recoverdate) {
		this.recoverdate = recoverdate;
	}

	public void setTechnicalmeans(String technicalmeans) {
		this.technicalmeans = technicalmeans;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	
}
