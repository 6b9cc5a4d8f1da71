/*
 * Mutable holder that the parsers fill and the list screens read back.
 */
package com.dorvoza.app.model;

import java.util.List;

/**
 * Result of parsing one server reply: head.code and head.msg, the list total (body.count) and
 * the lists the home screen reads. msg starts empty, so "" means the server gave no message.
 */
public class JsonResult
{
	private int code;
	private String msg = "";
	/**
	 * The list handlers compare this with their adapter's count to decide whether load more stays
	 * on.
	 */
	private int totalCount;
	/**
	 * json2Banner leaves this null when a banner reply cannot be read.
	 */
	private List<CommonDH> bannerItems;
	/**
	 * Set by jsonToHomeList and null until then.
	 */
	private List<Case> positionItems;

	public void setCode(int code)
	{
		this.code = code;
	}
	public String getMsg()
	{
		return msg;
	}
	public void setMsg(String msg)
	{
		this.msg = msg;
	}
	public int getTotalCount()
	{
		return totalCount;
	}
	public void setTotalCount(int totalCount)
	{
		this.totalCount = totalCount;
	}
	public List<CommonDH> getBannerItems()
	{
		return bannerItems;
	}
	public void setBannerItems(List<CommonDH> bannerItems)
	{
		this.bannerItems = bannerItems;
	}
	public List<Case> getPositionItems()
	{
		return positionItems;
	}
	public void setPositionItems(List<Case> positionItems)
	{
		this.positionItems = positionItems;
	}
}
