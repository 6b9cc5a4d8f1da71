/*
 * Holds a single int, backType, which reads 0 until setBackType is called.
 */
package com.dorvoza.app.model;

/**
 * 我的发现/评论/回复
 *
 */
public class MyCommentBack {
	/**
	 * 评论、回复 类型
	 */
	private int backType;
	public int getBackType() {
		return backType;
	}
	public void setBackType(int backType) {
		this.backType = backType;
	}
	
}
