/*
 * Turns institution-detail and case-list responses into Hospital and Case models. Both static
 * methods first check the head code of the JSON envelope. They then map the body into model
 * objects with picture lists, making each picture URL absolute by putting a fixed image host in
 * front of it. For any other head code they copy that code and message into the caller's
 * JsonResult. A parse failure is caught, printed and reported as code -1, and the method returns
 * null.
 */
package com.dorvoza.app.parser;

import com.dorvoza.app.model.Case;
import com.dorvoza.app.model.Hospital;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.model.Picture;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 机构信息解析
 */
public class HospitalJsonParser {
	
	
	/**
	 *  解析机构信息
	 * @param json
	 * @return
	 */
	public static Hospital parseHospital(JSONObject json,JsonResult jsonresult){
		
		// Any missing key (businessscope aside), wrong value type or empty "tag" array throws
		// here; the catch then sets code -1 with a parse-error message and the method returns null.
		try {
			
			JSONObject jsonHeader = json.getJSONObject("head");
			int code = jsonHeader.getInt("code");
			if(code == 1){
				JSONObject jsonBody = json.getJSONObject("body");
				JSONArray jsonTag = jsonBody.getJSONArray("tag");
				// Only the first element of "tag" becomes a Hospital, and any further elements are
				// ignored.
				JSONObject item = jsonTag.getJSONObject(0);
				if(null != item){
					
					Hospital hospital = new Hospital();
					hospital.setHid(item.getInt("hid"));
					hospital.setHname(item.getString("hname"));
					hospital.setRegmoney(item.getInt("regmoney"));
					hospital.setCreattime(item.getString("creattime"));
					hospital.setLegalperson(item.getString("legalperson"));
					hospital.setLicense(item.getString("license"));
					// businessscope is the one optional key and becomes an empty string when
					// absent.
					hospital.setBusinessscope(item.optString("businessscope"));
					hospital.setIntro(item.getString("intro"));
					hospital.setAddress(item.getString("address"));
					hospital.setCountbad(item.getInt("countbad"));
					hospital.setCountgood(item.getInt("countgood"));
					hospital.setStarcount(item.getInt("starcount"));
					hospital.setGoodProject(item.getString("goodatproject"));
					// org.json's getBoolean accepts a JSON boolean or the strings "true" and
					// "false"; any other value throws.
					hospital.setIssurenew(item.getBoolean("issurenew"));
					hospital.setCasenum(item.getInt("casenum"));
					hospital.setQanum(item.getInt("qanum"));
					hospital.setCountofoperation(item.getInt("countofoperation"));
					hospital.setAppointmentCount(item.getInt("appointmentcount"));
					hospital.setCompanyNumber(item.getString("companynumber"));
					List<Picture> list=new ArrayList<Picture>();
					// Each entry of "pictruellist" adds one Picture, and its "picture" path is
					// appended directly after the host with no separator added.
					JSONArray jsPicArray=item.getJSONArray("pictruellist");
					for(int i=0;i<jsPicArray.length();i++){
						JSONObject picObj = jsPicArray.getJSONObject(i);
						
						Picture picture = new Picture();
						picture.setPictureUrl("http://img.example"+picObj.getString("picture"));
						picture.setPictureIntro(picObj.getString("intro"));
						
						list.add(picture);
					}
					hospital.setPicList(list);
					
					return hospital;
				}else{
					jsonresult.setCode(-1);
					jsonresult.setMsg("未找到相关信息");
				}
			}else{
				jsonresult.setCode(jsonHeader.getInt("code"));
				jsonresult.setMsg(jsonHeader.getString("msg"));
			}
		} catch (Exception e) {
			jsonresult.setCode(-1);
			jsonresult.setMsg("解析数据有误");
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 解析病例信息
	 * @return
	 */
	public static List<Case> parseCases(JSONObject json,JsonResult jsonResult){
		
		
		try {
			
			// A null json records code -1 instead of throwing.
			if(null != json){
				
				JSONObject jsonHeader = json.getJSONObject("head");
				int code = jsonHeader.getInt("code");
				
				if(code == 1){
					
					List<Case> cases = new ArrayList<Case>();
					JSONObject jsonBody = json.getJSONObject("body");
					// The total is stored before any item is parsed, so it stays in jsonResult
					// even when a later item fails and null is returned.
					jsonResult.setTotalCount(jsonBody.getInt("count"));
					JSONArray jsonTag = jsonBody.getJSONArray("tag");
					for (int i = 0; i < jsonTag.length(); i++) {
						
						JSONObject item = jsonTag.getJSONObject(i);
						
						Case newCase = new Case();
						newCase.setId(item.getInt("id"));
						newCase.setcID(item.getInt("clientid"));
						newCase.setTitle(item.getString("title"));
						newCase.setProject(item.getString("project"));
						newCase.setContent(item.getString("content"));
						newCase.setPublishTime(item.getString("time"));
						newCase.setCountclick(item.getInt("countclick"));
						newCase.setCountcoment(item.getInt("countcoment"));
						newCase.setNickName(item.getString("nickname"));
						
						
						// Before and after pictures share one list, before ones first, and only
						// their status string tells them apart; for example two before and three
						// after pictures give five entries, the first two being the before
						// pictures.
						List<Picture> pics = new ArrayList<Picture>();
						JSONArray jsArray_before=item.getJSONArray("beforeclientpicture");
						JSONArray jsArray_after= item.getJSONArray("afterclientpicture");
						
					
						Picture pic=null;
						
						for(int j=0;j<jsArray_before.length();j++){
							JSONObject picObj = jsArray_before.getJSONObject(j);
								
								pic=new Picture();
								pic.setPictureState(picObj.getString("status"));
								pic.setPictureUrl("http://img.example"+picObj.getString("picture"));	
								pic.setPictureIntro(picObj.getString("intro"));
								
								pics.add(pic);
						}
						for(int j=0;j<jsArray_after.length();j++){
							JSONObject picObj = jsArray_after.getJSONObject(j);
							
							pic=new Picture();
							pic.setPictureState(picObj.getString("status"));
							pic.setPictureUrl("http://img.example"+picObj.getString("picture"));	
							pic.setPictureIntro(picObj.getString("intro"));
							
							pics.add(pic);
						}
						
						newCase.setPicList(pics);
						
						cases.add(newCase);
					}
					
					// An empty tag array returns an empty list, with totalCount still taken from
					// "count".
					return cases;
					
				}else{
					jsonResult.setCode(jsonHeader.getInt("code"));
					jsonResult.setMsg(jsonHeader.getString("msg"));
				}
				
			}else{
				
				jsonResult.setCode(-1);
				jsonResult.setMsg("接口调用错误");
			}
			
		} catch (Exception e) {
			jsonResult.setCode(-1);
			jsonResult.setMsg("接口调用错误");
			e.printStackTrace();
		}
		
		return null;
	}
}
