/*
 * Builds a full Client profile, including two project lists, from a "head"/"body" JSON envelope.
 * fetchClient requests the user-info URL for one client id and then applies the same key-to-field
 * mapping that parseClient applies to an already parsed object. The two mappings have to change
 * together. Both methods return the Client only for head code 1. In any other case they write a
 * code and message into the caller's JsonResult and return null.
 */
package com.dorvoza.app.parser;

import com.dorvoza.app.model.Client;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.model.Project;
import com.dorvoza.app.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消费者解析类
 * 解析消费者数据
 */
public class ClientJsonParser {
	
	public Client fetchClient(JsonResult jsonResult,int cid){
		try {
			String url = ApiUrls.userInfoUrl+"&cID="+cid;
			String jstr = new HttpClient().requestText(url);
			// An empty response skips parsing and records code -1 with an empty-data message.
			if(!"".equals(jstr)){
				JSONObject job = new JSONObject(jstr);
				JSONObject headObj = job.getJSONObject("head");
				int code = headObj.getInt("code");
				if(code==1){
					Client client = null;
					JSONObject bodyObj = job.getJSONObject("body");
					client = new Client();
					// "areaname" fills both the city and the area name.
					client.setcCity(bodyObj.getString("areaname"));
					client.setAreaName(bodyObj.getString("areaname"));
					client.setCid(bodyObj.getInt("cid"));
					client.setcSex(bodyObj.getString("sex"));
					client.setcAgeScope(bodyObj.getString("age"));
					client.setHeadImg(bodyObj.getString("headimg"));
					client.setcNickName(bodyObj.getString("nickname"));
					// cname is optional and becomes an empty string when missing; every other body
					// key is required, and one missing key ends in the catch with code -1.
					client.setcName(bodyObj.optString("cname"));
					client.setIsTalent(bodyObj.getInt("istalent"));
					client.setAid(bodyObj.getInt("aid"));
					client.setEmail(bodyObj.getString("email"));
					client.setcIntro(bodyObj.getString("meta"));
					client.setcAge(bodyObj.getInt("theage"));
					client.setSignature(bodyObj.getString("signature"));
					// Each element of the hope and past arrays becomes a Project holding only pid
					// and pname, in server order; for example a hope array of two entries gives a
					// two-item list, and an empty array gives an empty list, not null.
					List<Project> hopeProject = new ArrayList<Project>();
					List<Project> pastProject = new ArrayList<Project>();
					JSONArray hopeArr = bodyObj.getJSONArray("projecthopecollection");
					for(int i=0;i<hopeArr.length();i++){
						Project project = new Project();
						JSONObject tagObj = hopeArr.getJSONObject(i);
						project.setPid(tagObj.getInt("pid"));
						project.setPname(tagObj.getString("pname"));
						hopeProject.add(project);
					}
					JSONArray pastArr = bodyObj.getJSONArray("projectpastcollection");
					for(int i=0;i<pastArr.length();i++){
						Project project = new Project();
						JSONObject tagObj = pastArr.getJSONObject(i);
						project.setPid(tagObj.getInt("pid"));
						project.setPname(tagObj.getString("pname"));
						pastProject.add(project);
					}
					
					client.setHopeProject(hopeProject);
					client.setPastProject(pastProject);
					
					return client;
				}else{
					// A non-1 head code is passed through unchanged together with the server's
					// message.
					jsonResult.setCode(headObj.getInt("code"));
					jsonResult.setMsg(headObj.getString("msg"));
				}
			}else{
				jsonResult.setCode(-1);
				jsonResult.setMsg("返回数据为空");
			}
			
		} catch (Exception e) {
			jsonResult.setCode(-1);
			jsonResult.setMsg("解析接口异常");
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 解析Client
	 * @param jsonobj
	 * @return 
	 */
	public Client parseClient(JsonResult jsonResult, JSONObject jsonobj){
		// Reads the same keys in the same order as fetchClient, and on success leaves jsonResult
		// unwritten.
		try {
			JSONObject headObj = jsonobj.getJSONObject("head");
			int code = headObj.getInt("code");
			if(code==1){
				Client client = null;
				JSONObject bodyObj = jsonobj.getJSONObject("body");
				client = new Client();
				client.setcCity(bodyObj.getString("areaname"));
				client.setAreaName(bodyObj.getString("areaname"));
				client.setCid(bodyObj.getInt("cid"));
				client.setcSex(bodyObj.getString("sex"));
				client.setcAgeScope(bodyObj.getString("age"));
				client.setHeadImg(bodyObj.getString("headimg"));
				client.setcNickName(bodyObj.getString("nickname"));
				client.setcName(bodyObj.optString("cname"));
				client.setIsTalent(bodyObj.getInt("istalent"));
				client.setAid(bodyObj.getInt("aid"));
				client.setEmail(bodyObj.getString("email"));
				client.setcIntro(bodyObj.getString("meta"));
				client.setcAge(bodyObj.getInt("theage"));
				client.setSignature(bodyObj.getString("signature"));
				List<Project> hopeProject = new ArrayList<Project>();
				List<Project> pastProject = new ArrayList<Project>();
				// Both project arrays are required, so a missing key fails the whole parse instead
				// of producing a Client without projects.
				JSONArray hopeArr = bodyObj.getJSONArray("projecthopecollection");
				for(int i=0;i<hopeArr.length();i++){
					Project project = new Project();
					JSONObject tagObj = hopeArr.getJSONObject(i);
					project.setPid(tagObj.getInt("pid"));
					project.setPname(tagObj.getString("pname"));
					hopeProject.add(project);
				}
				JSONArray pastArr = bodyObj.getJSONArray("projectpastcollection");
				for(int i=0;i<pastArr.length();i++){
					Project project = new Project();
					JSONObject tagObj = pastArr.getJSONObject(i);
					project.setPid(tagObj.getInt("pid"));
					project.setPname(tagObj.getString("pname"));
					pastProject.add(project);
				}
				
				client.setHopeProject(hopeProject);
				client.setPastProject(pastProject);
				
				return client;
			}else{
				jsonResult.setCode(headObj.getInt("code"));
				jsonResult.setMsg(headObj.getString("msg"));
			}
			
		} catch (Exception e) {
			jsonResult.setCode(-1);
			jsonResult.setMsg("解析接口异常");
			e.printStackTrace();
		}
		return null;
	}
	
	
}
