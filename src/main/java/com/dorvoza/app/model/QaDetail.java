/*
 * Declares ten private fields, including contents, user details and status codes, with no
 * constructor or accessor methods.
 */
package com.dorvoza.app.model;

public class QaDetail {
	private String areaname;
	private String cccepttime;
	private String contents;
	private int dqid;
	private String headimg;
	private String nickname;
	private String sex;
	private int souretype;
	private int status;
	private int userid;
}
