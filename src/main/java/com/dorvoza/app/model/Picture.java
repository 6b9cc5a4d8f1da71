/*
 * Holds one picture's URL, intro text and state string; it extends BaseBean and serves as the
 * element type of Hospital's picList.
 */
package com.dorvoza.app.model;

/**
 * 
 * @description 图集
 * @category Model
 *
 */
public class Picture extends BaseBean
{

	private static final long serialVersionUID = 1L;
	// 图片地址
	private String pictureUrl;
	// 图片介绍
	private String pictureIntro;
	// 状态
	private String pictureState;
	
	public String getPictureIntro()
	{
		return pictureIntro;
	}
	/**
	 * pictureState is a free String; no set of allowed states is enforced here.
	 */
	public String getPictureState()
	{
		return pictureState;
	}
	public String getPictureUrl()
	{
		return pictureUrl;
	}
	public void setPictureIntro(String pictureIntro)
	{
		this.pictureIntro = pictureIntro;
	}
	public void setPictureState(String pictureState)
	{
		this.pictureState = pictureState;
	}
	public void setPictureUrl(String pictureUrl)
	{
		this.pictureUrl = pictureUrl;
	}
	
	
}
