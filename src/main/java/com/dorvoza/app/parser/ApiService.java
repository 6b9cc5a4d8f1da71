/*
 * Talks to the user endpoints and turns their "head"/"body" JSON envelope into a Client object or
 * a success flag. A head code of 1 is the only success value. On failure a method writes a code
 * and message into the caller's JsonResult, or shows a Toast in getBodyAsString, and returns null
 * or false. login and upload make the network request themselves, while the other methods only
 * read an already parsed JSONObject. Callers share the one instance that getInstance creates.
 */
package com.dorvoza.app.parser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.dorvoza.app.model.Client;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.HttpUploader;
import com.dorvoza.app.util.StringChecks;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>对本地所有的解析类提供统一的方法接口，方便调用。</p>
 */

public class ApiService {
	public static ApiService instance = null;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ApiService getInstance(){
		if(null==instance)
			instance = new ApiService();
		return instance;
	}
	
	/////////////////// Users ////////////////////////
	/**
	 * 登录（获取用户）
	 * @param jsonResult 用于存储返回代码和消息
	 * @param tel 手机号码，用户登录的唯一标识
	 * @param appnumber 应用程序的官方编码，用户区分app.
	 * @return 若验证通过返回用户对象，否则返回null
	 */
	public Client login(JsonResult jsonResult,String tel, String appnumber) {
		
		try {
			
			
			// The phone number and app number are joined into the query string without encoding,
			// and SourceType is always 4.
			String url = ApiUrls.registerUrl+"&phonenumber="+tel+"&appnumber="+appnumber+"&SourceType=4";
			String jstr = new HttpClient().requestText(url);
		
			if(!StringChecks.isNullOrEmpty(jstr)){
				JSONObject jsonobj = new JSONObject(jstr);
				JSONObject headObj = jsonobj.getJSONObject("head");
				// The head code and message are copied before the success check, so after a
				// success jsonResult holds code 1 alongside the returned Client.
				jsonResult.setCode(headObj.getInt("code"));
				jsonResult.setMsg(headObj.getString("msg"));
				if(headObj.getInt("code")==1){
					//过
					JSONObject bodyObj = jsonobj.getJSONObject("body");
					// Every body key read with getInt or getString must be present; a single
					// missing key throws, and the catch turns the outcome into code -1 and null.
					Client client = new Client();
					client.setCid(bodyObj.getInt("cid"));
					client.setcName(bodyObj.getString("cname"));
					client.setcLoginName(bodyObj.getString("cloginname"));
					client.setCbirthday(bodyObj.getString("cbirthday"));
					client.setTel(bodyObj.getString("tel"));
					client.setcSex(bodyObj.getString("sex"));
					client.setcAgeScope(bodyObj.getString("age"));
					client.setHeadImg(bodyObj.getString("headimg"));
					client.setSignature(bodyObj.getString("signature"));
					client.setcNickName(bodyObj.getString("nickname"));
					client.setIsTalent(bodyObj.getInt("istalent"));
					client.setAreaName(bodyObj.getString("are"));
					client.setAid(bodyObj.getInt("aid"));
					return client;
				}
			}else{
				//将jsonResult里的code mMsg两字段设置，
				jsonResult.setCode(-1);
				jsonResult.setMsg("数据解析异数常");
			}
			
		} catch (Exception e) {
			jsonResult.setCode(-1);
			jsonResult.setMsg("数据解析异常");
		}
		// A thrown exception also ends here, with code -1 and a parse-error message.
		return null;
	}
	
	/**
	 * Unlike login, a success leaves jsonResult unwritten, and the head image name is prefixed
	 * with a fixed default-picture folder URL.
	 */
	public Client parseClient(JSONObject json,JsonResult jsonResult){
		
		JSONObject headObj;
		try {
			headObj = json.getJSONObject("head");
			int code = headObj.getInt("code");
			if(code==1){
				Client client = null;
				JSONObject bodyObj = json.getJSONObject("body");
				client = new Client();
				client.setCid(bodyObj.getInt("cid"));
				client.setcName(bodyObj.getString("cname"));
				client.setcLoginName(bodyObj.getString("cloginname"));
				client.setCbirthday(bodyObj.getString("cbirthday"));
				client.setTel(bodyObj.getString("tel"));
				client.setcSex(bodyObj.getString("sex"));
				client.setAid(bodyObj.getInt("aid"));
				client.setcAgeScope(bodyObj.getString("age"));
				client.setHeadImg("http://img.example/Picture/Client/Default/"+bodyObj.getString("headimg"));
				client.setSignature(bodyObj.getString("signature"));
				client.setcNickName(bodyObj.getString("nickname"));
				client.setIsTalent(bodyObj.getInt("istalent"));
				client.setAreaName(bodyObj.getString("areaname"));
				return client;
			}
			jsonResult.setCode(headObj.getInt("code"));
			jsonResult.setMsg(headObj.getString("msg"));
		} catch (Exception e) {
			e.printStackTrace();
			jsonResult.setCode(-1);
			jsonResult.setMsg("数据解析异常");
		}
		
		return null;
	}
	
	/**
	 * 返回body的字符串形式；失败时提示msg并返回null
	 * @param json
	 * @param context
	 * @return
	 */
	@SuppressLint("ShowToast")
	public String getBodyAsString(JSONObject json,Context context){
		String bodyStr = null;
		
		try {
			if(!json.toString().equals("")){
				
				JSONObject headerObj = json.getJSONObject("head");
				if(headerObj.getInt("code")==1){
					// The body must be an integer; any other type makes getInt throw, the
					// exception is only printed, and null comes back with no Toast.
					bodyStr = String.valueOf(json.getInt("body"));
				}else{
					// 显示提示信息
					Toast.makeText(context, headerObj.getString("msg"), Toast.LENGTH_SHORT).show();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bodyStr;
	}
	
	
	public boolean upload(JsonResult jsonresult, Map<String,String> filemaps,List<File> files){
		try {
			
			// Sends the fields and files as one form upload to the edit-user-info endpoint; the
			// method returns true only for head code 1, and then jsonresult is left unwritten.
			String jstr = HttpUploader.uploadForm(ApiUrls.editUserInfoUrl, filemaps, files);
			if(""!=jstr){
				JSONObject job = new JSONObject(jstr);
				JSONObject headObj = job.getJSONObject("head");
				int code = headObj.getInt("code");
				if(code==1)
					return true;
				jsonresult.setCode(headObj.getInt("code"));
				jsonresult.setMsg(headObj.getString("msg"));
			}else{
				jsonresult.setCode(-1);
				jsonresult.setMsg("返回数据为空");
			}
		} catch (Exception e) {
			jsonresult.setCode(-1);
			jsonresult.setMsg("数据解析异常");
		}
		return false;
	}
	
	/**
	 * <p>检测json返回的结果。</p>
	 * 
	 * @param json
	 * @param jsonResult
	 * @return 成功返回true；否则false将错码错误信息
	 */
	public boolean checkResult(JSONObject json, JsonResult jsonResult) {
		boolean flag = false;
		try {
			JSONObject headObj = json.getJSONObject("head");
			int code = headObj.getInt("code");
			// On success only the message is copied and the code keeps its earlier value; a
			// missing key is printed and yields false without touching jsonResult.
			if(code==1){
				flag = true;
				jsonResult.setMsg(headObj.getString("msg"));
			}else{
				jsonResult.setCode(headObj.getInt("code"));
				jsonResult.setMsg(headObj.getString("msg"));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return flag;
	}
}
