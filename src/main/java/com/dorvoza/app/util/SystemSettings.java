/*
 * Persists the logged-in user's profile, login type, third-party ids, selected project and several
 * start-up and publishing flags in one private SharedPreferences file named "system_setting",
 * through a lazily created singleton. Every method opens that file afresh from the Context it is
 * given, and nothing is cached in the object, so the instance carries no state of its own. Setters
 * write through an Editor and call commit, which writes to storage synchronously on the calling
 * thread; the boolean it returns is ignored. Values are linked through shared keys: getCurrentId
 * combines "cid" and "uid", and clearUserSession wipes the file and then rewrites a chosen few
 * values.
 */
package com.dorvoza.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SystemSettings {
	/**
	 * Public and writable, and null until the first getInstance call creates the object.
	 */
	public static SystemSettings instance = null;
	
	/**
	 * The lazy check is not synchronized, so two threads could each build an instance. This does
	 * no harm because the object holds no state and all data lives in the preferences file.
	 */
	public static SystemSettings getInstance() {
		if (instance == null) {
			instance = new SystemSettings();
		}
		return instance;
	}
	
	/**
	 * 设置Uid
	 * @param uid  用户uid
	 */
	public void setUid(int uid, Context context){
		// Each setter follows the same pattern: open the file, take one Editor, put the values and
		// commit them as one batch, so readers never see half of a multi-key update.
		SharedPreferences settings = context.getSharedPreferences("system_setting",Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("uid", uid);
    	editor.commit();
	}
	
	/**
	 * 设置登录用户的基本信息
	 * @param context
	 * @param cid 服务端为用户生成的id
	 * @param nickName 用户昵称
	 * @param userName 用户名
	 * @param sex 性别
	 * @param signature 签名
	 * @param areaName 区域
	 * @param areaId 区域id
	 */
	public void setBasicUserInfo(Context context, int cid, String nickName,String userName, String sex, String signature, String areaName, int areaId) {
		// Writes userName but not headImg or isLogin. Calling this alone therefore leaves
		// isLogin() at whatever value it had before.
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("cid", cid);
    	editor.putString("nickName", nickName);
    	editor.putString("userName", userName);
    	editor.putString("sex", sex);
    	editor.putString("signature", signature);
    	editor.putString("areaName", areaName);
    	editor.putInt("areaId", areaId);
    	editor.putBoolean("isUpdateClient", true);
    	editor.commit();
    }
	
	/**
	 * 登录用户信息
	 * @param context
	 * @param cid 服务端为用户生成的id
	 * @param nickName 用户昵称
	 * @param headImg 用户头像
	 * @param ageRange 年龄范围
	 * @param sex 性别
	 * @param signature 签名
	 * @param areaName 区域
	 * @param areaId 区域id
	 * @param isTalent 是否是达人
	 * @param logType 登录类型 ,1 是自有帐号，2  是qq,4,新浪,3 微信
	 */
	public void setLoginInfo(Context context, int cid, String nickName, String headImg, String ageRange, String sex, String signature, String areaName, int areaId, int isTalent,int logType) {
		// Stores the login type under "LogType" and sets "IsLogSelf" to true whatever logType is
		// passed. It does not write userName or tel, so any earlier values of those keys survive.
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("cid", cid);
    	editor.putString("nickName", nickName);
    	editor.putString("headImg", headImg);
    	editor.putString("ageRange", ageRange);
    	editor.putString("sex", sex);
    	editor.putString("signature", signature);
    	editor.putString("areaName", areaName);
    	editor.putInt("areaId", areaId);
    	editor.putInt("isTalent", isTalent);
    	// This is the flag isLogin() reads. It stays true until clearUserSession wipes the file.
    	editor.putBoolean("isLogin", true);
    	editor.putInt("LogType", logType);        //1 是自有帐号，2  是qq,4,新浪,3 微信
    	editor.putBoolean("IsLogSelf", true);
    	editor.commit();
    }
	
	/**
	 * 登录用户信息
	 * @param context
	 * @param cid 服务端为用户生成的id
	 * @param nickName 用户昵称
	 * @param userName 用户名
	 * @param headImg 用户头像
	 * @param ageRange 年龄范围
	 * @param sex 性别
	 * @param signature 签名
	 * @param areaName 区域
	 * @param areaId 区域id
	 * @param isTalent 是否是达人
	 * @param tel 手机号
	 */
	public void setFullUserInfo(Context context, int cid, String nickName,String userName, String headImg, String ageRange, String sex, String signature, String areaName, int areaId, int isTalent, String tel) {
		// Covers the same keys as setLoginInfo, plus userName and tel, but leaves "LogType" and
		// "IsLogSelf" untouched. An earlier login type therefore persists through this update.
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("cid", cid);
    	editor.putString("nickName", nickName);
    	editor.putString("userName", userName);
    	editor.putString("headImg", headImg);
    	editor.putString("ageRange", ageRange);
    	editor.putString("sex", sex);
    	editor.putString("signature", signature);
    	editor.putString("areaName", areaName);
    	editor.putInt("areaId", areaId);
    	editor.putInt("isTalent", isTalent);
    	editor.putBoolean("isLogin", true);
    	editor.putString("tel", tel);
    	editor.commit();
    }
	
	/**
	 * 设置用户头像
	 * @param context
	 * @param headImg 用户头像
	 */
	public void setHeadImg(Context context, String headImg){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putString("headImg", headImg);
    	editor.commit();
	}
	
	/**
	 * 设置第三方id存储位置 
	 * @param context  
	 * @param id
	 * @param type 2 代表QQ,4 表示新浪,3 表示微信
	 */
	public void setThirdPartyOpenId(Context context,String id, int type){
		// Only types 2, 4 and 3 map to a key. Any other type, for example 1, puts nothing, and the
		// commit that follows writes an empty batch.
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	if (type==2) {//qq 
    		editor.putString("qqOpenID", id);
		}else if (type==4) {//新浪
			editor.putString("sinaUserIdstr", id);
		}else if (type==3) {//微信
			editor.putString("weChatOpenID", id);
		}
    	editor.commit();
	}
	
	/**
	 * 设置项目 
	 * @param context  
	 * @param projectName 项目名称
	 * @param projectId 项目ID
	 */
	public void setProject(Context context,String projectName, String projectId){
		// The project id is kept as a string, and getProjectId returns "" when none has been
		// stored.
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
		editor.putString("projectname", projectName);
		editor.putString("projectid", projectId);
    	editor.commit();
	}
	
	/**
	 * 设置是否是找回密码 
	 * @param context  
	 * @param isFindPwd 是否是找回密码
	 */
	public void setFindPwd(Context context, boolean isFindPwd){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putBoolean("isFindPwd", isFindPwd);
    	editor.commit();
	}
	
	/**
	 * 获得是否是找回密码标记
	 * @param context
	 * @return
	 */
	public boolean isFindPwd(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		// Returns false until setFindPwd has written the flag.
		return settings.getBoolean("isFindPwd", false);
	}
	
	/**
	 * 设置自有帐号用户名、密码 
	 * @param context  
	 * @param userName 用户名
	 * @param userPwd 密码 (not stored, as nothing reads it back; one stored earlier is removed)
	 */
	public void setLoginCredentials(Context context,String userName, String userPwd){
		// Marks the account as self-owned by writing LogType 1 and IsLogSelf true, and stores the
		// user name. The userPwd argument is never written. Any "userPwd" value stored earlier is
		// removed in the same commit.
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("LogType", 1);//1 是自有帐号，2  是qq,4,新浪,3 微信
    	editor.putBoolean("IsLogSelf", true);
    	editor.putString("userName", userName);
    	editor.remove("userPwd");
    	editor.commit();
	}
	/**
	 * 获取用户uid  
	 * @return
	 */
	public int getUid(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		// Returns 0 when no uid has ever been stored, and also after clearUserSession if the saved
		// uid was 0.
		return settings.getInt("uid", 0);
	}
	
	/**
	 * 获取手机号  
	 * @return
	 */
	public String getTel(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getString("tel", "");
	}
	
	
	/**
	 * 获取当前用户id，没有cid时使用uid  
	 * @return
	 */
	public int getCurrentId(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		// A cid of 0 counts as absent, whether it was never stored or stored as 0, and the uid is
		// used instead. For example, with no cid and uid 57 the result is 57; with cid 12 and uid
		// 57 it is 12; with neither stored it is 0. After clearUserSession removes cid, this falls
		// back to the uid that survives the wipe.
		int cid = settings.getInt("cid", 0);
		if (cid==0) {
			cid = settings.getInt("uid", 0);
		}
		return cid;
	}

	/**
	 * 获取登录标记 
	 * @param context
	 * @return
	 */
	public boolean isLogin(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		// Returns false on a fresh install or after clearUserSession, because both leave "isLogin"
		// unset.
		return settings.getBoolean("isLogin", false);
	}
	/**
	 * 是否选择了项目  
	 * @param context
	 * @return
	 */
	public boolean isSelectProject(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getBoolean("isselectproject", false);
	}
	
	/**
	 * 设置是否选择了项目  
	 * @param context
	 * @param isSelect
	 */
	public void setSelectProject(Context context,boolean isSelect){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isselectproject", isSelect);
		editor.commit();
	}
	
	/**
	 * 是否获得了项目  
	 * @param context
	 * @return
	 */
	public boolean isGetProject(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		// Unlike the other flags, this one defaults to true, so it reports true until
		// setGetProject(false) is written, and again after clearUserSession removes the key.
		return settings.getBoolean("isgetproject", true);
	}
	
	/**
	 * 设置是否获得了项目  
	 * @param context
	 * @param isGet
	 */
	public void setGetProject(Context context,boolean isGet){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isgetproject", isGet);
		editor.commit();
	}
	
	/**
	 * 项目名称  
	 * @param context
	 * @return
	 */
	public String getProjectName(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getString("projectname", "");
	}
	
	/**
	 * 项目ID  
	 * @param context
	 * @return
	 */
	public String getProjectId(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getString("projectid", "");
	}
	
	/**
	 * 得到登录类型 
	 * @param context
	 * @return
	 */
	public int getLogType(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		// Returns -1 when unset, which keeps the unset state apart from the stored values 1 to 4.
		return settings.getInt("LogType", -1);
	}
	
	/**
	 * 得到第三方登录QQ的OpenID
	 * @param context
	 * @return
	 */
	public String getQqOpenId(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getString("qqOpenID", "");
	}
	
	/**
	 * 得到第三方登录新浪的用户id
	 * @param context
	 * @return
	 */
	public String getSinaUserIdStr(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getString("sinaUserIdstr", "");
	}
	
	/**
	 * 得到用户名称 
	 * @param context
	 * @return
	 */
	public String getUserName(Context context) {
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		// Written by setBasicUserInfo, setFullUserInfo and setLoginCredentials; returns "" when
		// none of them has run.
		return settings.getString("userName", "");
	}
	
	/**
	 * 获得用户昵称
	 * @param context
	 * @return
	 */
	public String getNickName(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getString("nickName", "");
	}
	
	/**
	 * 获得年龄范围
	 * @param context
	 * @return
	 */
	public String getAgeRange(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getString("ageRange", "");
	}
	
	/**
	 * 获得区域
	 * @param context
	 * @return
	 */
	public String getAreaName(Context context) {
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getString("areaName", "");
	}
	/**
	 * 获得区域Id
	 * @param context
	 * @return
	 */
	public int getAreaId(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		// Falls back to 189 rather than 0 when no areaId has been stored, including after
		// clearUserSession.
		return settings.getInt("areaId", 189);
	}
	
	/**
	 * 得到性别
	 * @param context
	 * @return
	 */
	public String getSex(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getString("sex", "");
	}
	
	/**
	 * 得到头像
	 * @param context
	 * @return
	 */
	public String getHeadImg(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		// Written by setLoginInfo, setFullUserInfo and setHeadImg.
		return settings.getString("headImg", "");
	}
	
	/**
	 * 设置已经不是第一次启动   
	 * @param context  
	 */
	public void markNotFirstStart(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putBoolean("isFirstStart", false);
    	editor.commit();
	}
	
	/**
	 * 是否是第一次启动   
	 * @param context
	 * @return
	 */
	public boolean isFirstStart(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install reports a first start until markNotFirstStart runs.
		// clearUserSession calls markNotFirstStart, so this stays false after a logout.
		return settings.getBoolean("isFirstStart", true);
	}
	
	/**
	 * 设置是否已经打开了关注微博   
	 * @param context  
	 */
	public void setFocusWeiBo(Context context, boolean isOpen){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putBoolean("isFocusWeiBo", isOpen);
    	editor.commit();
	}
	
	/**
	 * 是否已经打开了关注微博   
	 * @param context
	 * @return
	 */
	public boolean isFocusWeiBo(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getBoolean("isFocusWeiBo", false);
	}
	
	
	/**
	 * 清除登陆相关信息，保留项目和uid  
	 * @param context
	 */
	public void clearUserSession(Context context){
		// The order matters. Project id, project name and uid are read before the clear, because
		// once the commit runs they are gone. Editor.clear then removes every key, including cid,
		// isLogin, LogType, tel, the third-party ids and all flags. Four separate setters then
		// restore isFirstStart as false, isselectproject as true, the saved uid and the saved
		// project, each with its own commit. As a result, isGetProject returns to its default of
		// true and getAreaId to 189.
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		String projectId = getProjectId(context);
		String projectName = getProjectName(context);
		int uid = getUid(context);
		// The clear is committed at once, before the restoring setters run, so their writes are
		// not wiped by it.
		editor.clear();
		editor.commit();
		markNotFirstStart(context);
		// isselectproject is set to true here even if it was false before the wipe.
		setSelectProject(context, true);
		setUid(uid, context);
		setProject(context, projectName, projectId);
	}

	/**
	 * 给案例设置是否是重新选的一个项目
	 * @param context
	 * @param isSelect
	 */
	public void setPublishSelectProject(Context context, boolean isSelect){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Read back by isPublishSelectProject, which defaults to false when this has never been
		// written.
		editor.putBoolean("is_publish_select_project", isSelect);
		editor.commit();
	}
	/**
	 * 得到案例里是否是重新选的一个项目
	 * @param context
	 * @return
	 */
	public boolean isPublishSelectProject(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getBoolean("is_publish_select_project", false);
	}

	/**
	 * 给案例设置是否是重新选的一个医院
	 * @param context
	 * @param isSelect
	 */
	public void setPublishSelectHospital(Context context, boolean isSelect){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Read back by isPublishSelectHospital, which defaults to false when unset.
		editor.putBoolean("is_publish_select_hospital", isSelect);
		editor.commit();
	}
	/**
	 * 得到案例是否是重新选择的一个医院
	 * @param context
	 * @return
	 */
	public boolean isPublishSelectHospital(Context context){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		return settings.getBoolean("is_publish_select_hospital", false);
	}

	/**
	 * 给案例设置是否是选择的一个医生
	 * @param context
	 * @param isSelect
	 */
	public void setPublishSelectDoctor(Context context, boolean isSelect){
		SharedPreferences settings = context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("is_publish_select_doctor", isSelect);
		editor.commit();
	}

	/**
	 * 根据设备标识得到帐号标识，取不到时使用Android ID
	 * @param context
	 * @return
	 */
	public String getAccountIdentifier(Context context){
		// The device id is tried first. Only when it comes back as the empty string is the Android
		// id fetched and returned in its place.
		String accountIdentifier = CommonHelper.getInstance().getDeviceId(context);
		if(accountIdentifier.equals("")){
			accountIdentifier = CommonHelper.getInstance().getAndroidId(context);
		}
		return accountIdentifier;
	}
}
