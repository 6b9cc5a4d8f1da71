/*
 * Holds one notification: ids for the message, reply, sender and recipient, send and read times,
 * state and category codes, the text, and a nickname, head image, sex and talent code. No
 * constructor is declared, so the default one leaves every int at 0 and every String null until
 * its setter runs.
 */
package com.dorvoza.app.model;

/**
 * @description 消息通知实体模型
 * 
 */
public class Message
{
	/**  消息ID **/
	private int msgID;
	/**  回复ID **/
	private int replyid;
	/**  发送时间 **/
	private String sendTime;
	/**  阅读时间 **/
	private String readTime;	
	/**  消息状态  **/
	private int state;	
	/**  消息类型   **/
	private int category;	
	/**  消息具体内容**/
	private String text;	
	/**  消息来源用户ID**/
	private int fromuserid;	
	/**  消息发送给指定的用户**/
	private int touserid;
	/**  咨询人昵称**/
	private String nickName;	
	/**  咨询人头像**/
	private String headImg;	
	/**  咨询人性别**/
	private String sex;	
	/** 医生认证类型 **/
	private int talent;		
	
	/**
	 * category and state are raw ints; their allowed values are not defined here, and an unset
	 * field reads 0.
	 */
	public int getCategory()
	{
		return category;
	}
	public int getFromuserid()
	{
		return fromuserid;
	}
	public String getHeadImg()
	{
		return headImg;
	}
	public int getMsgID()
	{
		return msgID;
	}
	public String getNickName()
	{
		return nickName;
	}
	/**
	 * readTime is a String kept independently of state, with no parsing; nothing here keeps the
	 * two consistent.
	 */
	public String getReadTime()
	{
		return readTime;
	}
	public int getReplyid()
	{
		return replyid;
	}
	public String getSendTime()
	{
		return sendTime;
	}
	public String getSex()
	{
		return sex;
	}
	public int getState()
	{
		return state;
	}
	public int getTalent()
	{
		return talent;
	}
	public String getText()
	{
		return text;
	}
	/**
	 * fromuserid and touserid are stored independently; nothing checks that they differ or are
	 * non-zero.
	 */
	public int getTouserid()
	{
		return touserid;
	}
	public void setCategory(int category)
	{
		this.category = category;
	}
	public void setFromuserid(int fromuserid)
	{
		this.fromuserid = fromuserid;
	}
	public void setHeadImg(String headImg)
	{
		this.headImg = headImg;
	}
	public void setMsgID(int msgID)
	{
		this.msgID = msgID;
	}
	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}
	public void setReadTime(String readTime)
	{
		this.readTime = readTime;
	}
	public void setReplyid(int replyid)
	{
		this.replyid = replyid;
	}
	public void setSendTime(String sendTime)
	{
		this.sendTime = sendTime;
	}
	public void setSex(String sex)
	{
		this.sex = sex;
	}
	public void setState(int state)
	{
		this.state = state;
	}
	public void setTalent(int talent)
	{
		this.talent = talent;
	}
	public void setText(String text)
	{
		this.text = text;
	}
	public void setTouserid(int touserid)
	{
		this.touserid = touserid;
	}
	
}
