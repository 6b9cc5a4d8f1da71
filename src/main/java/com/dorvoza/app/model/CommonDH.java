/*
 * Model for an id and name pair, plus static helpers that read server replies. isResponseOK checks
 * the reply head and json2Banner fills a JsonResult with banner entries. jsonToHomeList picks one
 * of two case parsers by the shape of the first list entry and stores its rows. Both fillers write
 * into the JsonResult they were given and return it.
 */
package com.dorvoza.app.model;

import com.dorvoza.app.parser.CaseApi;
import com.dorvoza.app.parser.CaseJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An id and name pair (project, doctor, hospital), also used for a home banner, where name holds
 * the picture path and wapUrl the page it links to.
 */
public class CommonDH extends BaseBean
{
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String wapUrl;

	public int getId()
	{
		return id;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public String getWapUrl()
	{
		return wapUrl;
	}
	public void setWapUrl(String wapUrl)
	{
		this.wapUrl = wapUrl;
	}

	/**
	 * True when the reply's head.code is 1.
	 */
	public static boolean isResponseOK(JSONObject json)
	{
		try
		{
			// Any failure is caught and reported as false, such as a null reply, a missing head or
			// a code that is not a number.
			return json.getJSONObject("head").getInt("code") == 1;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Reads si.common.adslist, body:[{adpicture,adurl}], into result's banner list: adpicture as
	 * the name, adurl as the wapUrl. A reply that cannot be read leaves the list null.
	 */
	public static JsonResult json2Banner(JSONObject json, JsonResult result)
	{
		try
		{
			// A body without a JSON array, or any entry missing adpicture or adurl, throws and
			// drops the whole list, not just that entry.
			JSONArray bannerList = json.getJSONArray("body");
			List<CommonDH> banners = new ArrayList<CommonDH>();
			for (int i = 0; i < bannerList.length(); i++)
			{
				JSONObject object = bannerList.getJSONObject(i);
				CommonDH banner = new CommonDH();
				banner.setName(object.getString("adpicture"));
				banner.setWapUrl(object.getString("adurl"));
				banners.add(banner);
			}
			// On success only the banner list is set; code and msg keep what they held before.
			result.setBannerItems(banners);
		}
		catch (Exception e)
		{
			result.setCode(-1);
			result.setMsg("解析错误");
			result.setBannerItems(null);
		}
		return result;
	}

	/**
	 * Reads a home list into result's position items: a case list (si.sns.caselist, entries with
	 * beforeclientpicture) through CaseApi.parseCaseList, a question list
	 * (si.qa.doctorquestionslist, entries with pictures) through CaseJsonParser.parseCaseListQuiet.
	 * A reply that cannot be read gives an empty list.
	 */
	public static JsonResult jsonToHomeList(JSONObject json, JsonResult result)
	{
		JSONObject body = json.optJSONObject("body");
		JSONArray tag = body == null ? null : body.optJSONArray("tag");
		JSONObject first = tag == null ? null : tag.optJSONObject(0);
		List<Case> items;
		// A missing body, tag or first entry falls through to parseCaseListQuiet, because the opt
		// calls give null rather than throwing.
		if (first != null && first.has("beforeclientpicture"))
		{
			items = new CaseApi().parseCaseList(result, json);
		}
		else
		{
			items = CaseJsonParser.parseCaseListQuiet(result, json);
		}
		result.setPositionItems(items == null ? new ArrayList<Case>() : items);
		return result;
	}
}
