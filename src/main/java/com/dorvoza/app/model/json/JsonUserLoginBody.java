/*
 * Read-only login body: every field has a getter and none has a setter, so the values come only
 * from how the object was filled.
 */
package com.dorvoza.app.model.json;

/**
 * Body of the oauth login reply: the user's id and profile fields as the server sends them.
 */
public class JsonUserLoginBody
{
	private int cid;
	private String nickname;
	private String cname;
	private String headimg;
	/**
	 * age and sex arrive as strings, while cid, aid and istalent are whole numbers.
	 */
	private String age;
	private String sex;
	private String signature;
	private String areaname;
	private int aid;
	private int istalent;
	public int getCid()
	{
		return cid;
	}
	public String getNickname()
	{
		return nickname;
	}
	public String getCname()
	{
		return cname;
	}
	public String getHeadimg()
	{
		return headimg;
	}
	public String getAge()
	{
		return age;
	}
	public String getSex()
	{
		return sex;
	}
	public String getSignature()
	{
		return signature;
	}
	public String getAreaname()
	{
		return areaname;
	}
	public int getAid()
	{
		return aid;
	}
	public int getIstalent()
	{
		return istalent;
	}
}
