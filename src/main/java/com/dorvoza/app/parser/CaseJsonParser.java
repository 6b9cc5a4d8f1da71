/*
 * Turns server JSON replies into the app's model objects: case lists and details, events, comments
 * with their replies, top questions and articles. Each parser branches on head.code. Only code 1
 * leads to reading body. Any other code is copied, with head.msg, into the caller's JsonResult
 * before null is returned; parseCaseDetail is the exception and returns null without touching the
 * result. Most list parsers also store body.count as the total count before walking body.tag, so
 * callers read the returned list and the JsonResult together. Every image path placed into a
 * Picture gets the same fixed host prefix.
 */
package com.dorvoza.app.parser;

import com.dorvoza.app.model.Articlein;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.model.CaseAfterModel;
import com.dorvoza.app.model.CaseBeforeModel;
import com.dorvoza.app.model.CommentModel;
import com.dorvoza.app.model.EventModel;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.model.Picture;
import com.dorvoza.app.model.QuestionTopModel;
import com.dorvoza.app.util.StringChecks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods are static and share no state; results go back through the return value and through
 * changes to the passed JsonResult.
 */
public class CaseJsonParser {
	
	/**
	 * 解析案例
	 */
	public static List<Case> parseCaseList(JsonResult result,JSONObject item){
		// The catch takes every Exception. A missing key, a wrong type or a bad array element
		// returns null with the stack trace printed. Any count already stored in the JsonResult
		// stays there.
		try {
			List<Case> caseList=new ArrayList<Case>();
			    
			    JSONObject headObj=item.getJSONObject("head");
			    if(headObj.getInt("code")==1){
			    	JSONArray tagArr=item.getJSONObject("body").getJSONArray("tag");
			    	// The total is stored before any element is parsed. If a later element fails,
			    	// the caller is left with a count but a null list.
			    	result.setTotalCount(item.getJSONObject("body").getInt("count"));
					for (int i = 0; i < tagArr.length(); i++) {
					   JSONObject caseObj = tagArr.getJSONObject(i);
					   Case aCase=new Case();
					   aCase.setcID(caseObj.getInt("cid"));
					   aCase.setcName(caseObj.getString("cname"));
					   aCase.setId(caseObj.getInt("id"));
					   aCase.setNickName(caseObj.getString("nickname"));
					   aCase.setTitle(caseObj.getString("title"));
					   aCase.setPublishTime(caseObj.getString("createtime"));
					   aCase.setCountcoment(caseObj.getInt("answercount"));
					   String img=caseObj.getString("pictures");
					   // Pictures arrive as one comma-separated string. For "a.jpg,b.jpg" the
					   // split gives two paths and so two Picture entries. String.split drops
					   // trailing empty strings, so "a.jpg," gives one. When the check reports the
					   // string empty, the case gets an empty picture list rather than null.
					   String imgPaths[]=StringChecks.isNullOrEmpty(img) ? new String[0] : img.split(",");
						List pics=new ArrayList();
						for(int j=0;j<imgPaths.length;j++){
							Picture picture=new Picture();
							// Only the URL is set; these entries carry no intro or state, unlike
							// the picture arrays read by the detail parsers.
							picture.setPictureUrl("http://img.example"+imgPaths[j].toString());
							pics.add(picture);
						}
						aCase.setPicList(pics);
						caseList.add(aCase);
					}
					return caseList;
			    }else{
			    	result.setCode(headObj.getInt("code"));
			    	result.setMsg(headObj.getString("msg"));
			    	return null;
			    }

				
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
	}
	
	/**
	 * Same envelope as parseCaseList, but uid and uname fill the cID and cName fields, and neither
	 * nickname nor answer count is read.
	 */
	public static List<Case> parseUserCaseList(JsonResult result,JSONObject item){
		try {
			List<Case> caseList=new ArrayList<Case>();
                if(item.toString()=="")
                	return null;
			    JSONObject headObj=item.getJSONObject("head");
			    if(headObj.getInt("code")==1){
			    	JSONArray tagArr=item.getJSONObject("body").getJSONArray("tag");
			    	result.setTotalCount(item.getJSONObject("body").getInt("count"));
					for (int i = 0; i < tagArr.length(); i++) {
					   JSONObject caseObj = tagArr.getJSONObject(i);
					   Case aCase=new Case();
					   aCase.setId(caseObj.getInt("id"));
					   aCase.setcID(caseObj.getInt("uid"));
					   aCase.setcName(caseObj.getString("uname"));
					   aCase.setPublishTime(caseObj.getString("createtime"));
					   aCase.setTitle(caseObj.getString("title"));
					   String img=caseObj.getString("pictures");
					   List pics=new ArrayList();

					   if(!StringChecks.isNullOrEmpty(img)){
							String imgPaths[]=img.split(",");
							for(int j=0;j<imgPaths.length;j++){
								Picture picture=new Picture();
								picture.setPictureUrl("http://img.example"+imgPaths[j].toString());
								pics.add(picture);
							}
					   }
					   aCase.setPicList(pics);
					   
					   caseList.add(aCase);
					}
					return caseList;
			    }else{
			    	result.setCode(headObj.getInt("code"));
			    	result.setMsg(headObj.getString("msg"));
			    }

				
			} catch (JSONException e) {
				// Only JSONException is caught here. Any other runtime exception thrown while
				// parsing reaches the caller instead of becoming a null return.
				e.printStackTrace();
			}
			return null;
	}
	
	
	/**
	 * Matches parseCaseList except that nickname is not read and every exception is swallowed with
	 * no log and no change to the JsonResult. A null here gives no hint of the cause unless
	 * head.code was not 1.
	 */
	public static List<Case> parseCaseListQuiet(JsonResult result,JSONObject item){
		 
		List<Case> caseList=new ArrayList<Case>();
		try {
             
			if(item.toString()=="")
				return null;
            JSONObject headObj=item.getJSONObject("head");
            if(headObj.getInt("code")==1){
            	JSONArray tagArr=item.getJSONObject("body").getJSONArray("tag");
            	result.setTotalCount(item.getJSONObject("body").getInt("count"));
				for (int i = 0; i < tagArr.length(); i++) {
				   JSONObject caseObj = tagArr.getJSONObject(i);
				   Case aCase=new Case();
				   aCase.setcID(caseObj.getInt("cid"));
				   aCase.setcName(caseObj.getString("cname"));
				   aCase.setId(caseObj.getInt("id"));
				   aCase.setTitle(caseObj.getString("title"));
				   aCase.setPublishTime(caseObj.getString("createtime"));
				   aCase.setCountcoment(caseObj.getInt("answercount"));
				   String img=caseObj.getString("pictures");
				   List pics=new ArrayList();
				   if(!StringChecks.isNullOrEmpty(img)){
						String imgPaths[]=img.split(",");
						for(int j=0;j<imgPaths.length;j++){
							Picture picture=new Picture();
							picture.setPictureUrl("http://img.example"+imgPaths[j].toString());
							pics.add(picture);
						}
				   }
				   
					aCase.setPicList(pics);
					caseList.add(aCase);
				}
				return caseList;
            }else{
            	result.setCode(headObj.getInt("code"));
            	result.setMsg(headObj.getString("msg"));
            }

			
		} catch (Exception e) {
		  
		}
		// Reached after a non-1 code, with code and msg copied, or after any exception.
		return null;
	
	}
	
	
	
	
	/**
	 * 解析活动
	 */
	public static List<EventModel> parseEventList(JsonResult result,JSONObject item){
		try {
			if("" == item.toString()){
				result.setCode(-1);
				result.setMsg("返回数据为空，请检查");
				return null;}
			List<EventModel> eventList=new ArrayList<EventModel>();
		    
		    JSONObject headObj=item.getJSONObject("head");
		    if(headObj.getInt("code")==1){
		    	JSONArray tagArr=item.getJSONObject("body").getJSONArray("tag");
		    	result.setTotalCount(item.getJSONObject("body").getInt("count"));
				for (int i = 0; i < tagArr.length(); i++) {
				   JSONObject eventObj = tagArr.getJSONObject(i);
				   EventModel event=new EventModel();
			  
				   event.setActivitybegintime(eventObj.getString("activitybegintime"));
				   event.setId(eventObj.getInt("id"));
				   event.setActivitytitle(eventObj.getString("activitytitle"));
				   event.setActivityurl(eventObj.getString("activityurl"));
				   event.setActivityimg(eventObj.getString("activityimg"));
				   event.setActivitycontent(eventObj.getString("activitycontent"));
				   event.setActivitybegintime(eventObj.getString("activitybegintime"));
				   event.setActivityendtime(eventObj.getString("activityendtime"));
				   event.setActivitystatus(eventObj.getInt("activitystatus"));
				   event.setCreatetime(eventObj.getString("createtime"));
				   event.setIsrecommend(eventObj.getInt("isrecommend"));
					eventList.add(event);
				}
				return eventList;
		    }else{
		    	result.setCode(headObj.getInt("code"));
		    	result.setMsg(headObj.getString("msg"));
		    }
		} catch (Exception e) {
			// A parse failure is written into the JsonResult as code -1 with a fixed message, so
			// callers see a code even when the reply itself could not be read.
			result.setCode(-1);
			result.setMsg("解析异常");
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 解析案例
	 */
	public static Case parseCaseDetail(JsonResult result,JSONObject item){
		try{
			if(StringChecks.isNullOrEmpty(item.toString()))
				return null;
			JSONObject headObj=item.getJSONObject("head");
			// There is no else branch. A non-1 code returns null without copying head.code or
			// head.msg, and exceptions are also swallowed silently.
			if(headObj.getInt("code")==1){
				JSONObject object=item.getJSONObject("body");
				result.setTotalCount(object.getInt("countcoment"));
				Case currentcase=new Case();
				currentcase.setAftercon(object.getString("aftercon"));
				currentcase.setBeforecon(object.getString("beforecon"));
				currentcase.setNickName(object.getString("nickname"));
				currentcase.setHeadImg(object.getString("headimg"));
				currentcase.setSex(object.getString("sex"));
				currentcase.setProject(object.getString("project"));
				currentcase.sethName(object.getString("hname"));
				currentcase.setAge(object.getString("ages"));
				currentcase.setDname(object.getString("dname"));
				currentcase.setPricescope(object.getString("pricescope"));
				currentcase.setTitle(object.getString("title"));
				currentcase.setAreaName(object.getString("areaname"));
				currentcase.setContent(object.getString("content"));
				currentcase.setIsTalent(object.getInt("istalent"));
				currentcase.setId(object.getInt("id"));
				currentcase.setPublishTime(object.getString("time"));
				currentcase.setcID(object.getInt("clientid"));
				currentcase.setCountcoment(object.getInt("countcoment"));
				currentcase.setCountclick(object.getInt("countclick"));
				currentcase.sethID(object.getInt("hospitalid"));
				// pList gets all before pictures, then all after pictures. With 2 before and 3
				// after entries it holds 5 Pictures in that order; the same data is also kept
				// split in the typed before and after lists.
				List pList = new ArrayList();
				JSONArray beforList = object.getJSONArray("beforeclientpicture");
				JSONArray afterList = object.getJSONArray("afterclientpicture");
				List<CaseBeforeModel> before = new ArrayList<CaseBeforeModel>();
				for(int i = 0; i < beforList.length(); i++){
					Picture picture = new Picture();
					JSONObject picObj = beforList.getJSONObject(i);
					// Each element must carry picture, status and intro; a missing one throws and
					// the whole case becomes null.
					CaseBeforeModel caseModel = new CaseBeforeModel("http://img.example"+picObj.getString("picture"), picObj.getString("status"), picObj.getString("intro"));
					before.add(caseModel);
					picture.setPictureIntro(picObj.getString("intro"));
					picture.setPictureState(picObj.getString("status"));
					picture.setPictureUrl("http://img.example"+picObj.getString("picture"));
					pList.add(picture);
				}
				List<CaseAfterModel> after = new ArrayList<CaseAfterModel>();
				for(int i = 0; i < afterList.length(); i++){
					Picture picture = new Picture();
					JSONObject picObj = afterList.getJSONObject(i);
					picture.setPictureIntro(picObj.getString("intro"));
					picture.setPictureState(picObj.getString("status"));
					picture.setPictureUrl("http://img.example"+picObj.getString("picture"));
					pList.add(picture);
					CaseAfterModel caseModel = new CaseAfterModel("http://img.example"+picObj.getString("picture"), picObj.getString("status"), picObj.getString("intro"));
					after.add(caseModel);
				}
				currentcase.setCaseAfter(after);
				currentcase.setCaseBefore(before);
				currentcase.setPicList(pList);
				return currentcase;
				

			}
		}catch(Exception e){
			
		}
		return null;
		
	}
	
	//客户端 
	
	public static List<Case> parseClientCaseList(JsonResult result,JSONObject jsonObject){
		try{
			List<Case> caseList = new ArrayList<Case>();
			JSONObject headObj = jsonObject.getJSONObject("head");
			if(headObj.getInt("code") == 1){
				JSONObject bodyObj = jsonObject.getJSONObject("body");
				JSONArray tagObj = bodyObj.getJSONArray("tag");
				result.setTotalCount(bodyObj.getInt("count"));
				for(int i = 0; i < tagObj.length(); i++){
					JSONObject item = tagObj.getJSONObject(i);
					Case currentCase = new Case();
					currentCase.setcID(item.getInt("clientid"));
					currentCase.setcName(item.getString("cname"));
					currentCase.setContent(item.getString("content"));
					currentCase.setId(item.getInt("id"));
					currentCase.setNickName(item.getString("nickname"));
					currentCase.setTitle(item.getString("title"));
					currentCase.setPublishTime(item.getString("time"));
					currentCase.setCountcoment(item.getInt("countcoment"));
					List pList = new ArrayList();
					JSONArray pictList = item.getJSONArray("clientpicture");
					for(int d = 0; d < pictList.length(); d++){
						Picture picture = new Picture();
						JSONObject picitem = pictList.getJSONObject(d);
						picture.setPictureIntro(picitem.getString("intro"));
						picture.setPictureUrl("http://img.example" + picitem.getString("picture"));
						picture.setPictureState(picitem.getString("status"));
						pList.add(picture);
					}
					currentCase.setPicList(pList);
					caseList.add(currentCase);
				}
				return caseList;
			}else{
				result.setCode(headObj.getInt("code"));
				result.setMsg(headObj.getString("msg"));
			}
			
		}catch(JSONException e){
			// Only JSONException lands here; it marks the JsonResult with -1 and a fixed message.
			e.printStackTrace();
			result.setCode(-1);
			result.setMsg("解析错误");
		}
		return null;
	}
	/**
	 * Like parseClientCaseList, but it also reads the isrecase flag and takes pictures from two
	 * arrays, both of which must be present.
	 */
	public static List<Case> parseReCaseList(JsonResult result,JSONObject jsonObject){
		try{
			List<Case> caseList = new ArrayList<Case>();
			JSONObject headObj = jsonObject.getJSONObject("head");
			if(headObj.getInt("code") == 1){
				JSONObject bodyObj = jsonObject.getJSONObject("body");
				JSONArray tagObj = bodyObj.getJSONArray("tag");
				result.setTotalCount(bodyObj.getInt("count"));
				for(int i = 0; i < tagObj.length(); i++){
					JSONObject item = tagObj.getJSONObject(i);
					Case currentCase = new Case();
					currentCase.setcID(item.getInt("clientid"));
					currentCase.setcName(item.getString("cname"));
					currentCase.setContent(item.getString("content"));
					currentCase.setId(item.getInt("id"));
					currentCase.setIsReCase(item.getInt("isrecase"));
					currentCase.setNickName(item.getString("nickname"));
					currentCase.setTitle(item.getString("title"));
					currentCase.setPublishTime(item.getString("time"));
					currentCase.setCountcoment(item.getInt("countcoment"));
					List pList = new ArrayList();
					JSONArray pictList = item.getJSONArray("beforeclientpicture");
					JSONArray aftList = item.getJSONArray("afterclientpicture");
					// Before pictures are appended first and after pictures second into one list.
					// The list does not record which array an entry came from.
					for(int d = 0; d < pictList.length(); d++){
						Picture picture = new Picture();
						JSONObject picitem = pictList.getJSONObject(d);
						picture.setPictureIntro(picitem.getString("intro"));
						picture.setPictureUrl("http://img.example" + picitem.getString("picture"));
						picture.setPictureState(picitem.getString("status"));
						pList.add(picture);
					}
					for(int d = 0; d < aftList.length(); d++){
						Picture picture = new Picture();
						JSONObject afterItem = aftList.getJSONObject(d);
						picture.setPictureIntro(afterItem.getString("intro"));
						picture.setPictureUrl("http://img.example"+afterItem.getString("picture"));
						picture.setPictureState(afterItem.getString("status"));
						pList.add(picture);
					}
					currentCase.setPicList(pList);
					caseList.add(currentCase);
				}
				return caseList;
			}else{
				result.setCode(headObj.getInt("code"));
				result.setMsg(headObj.getString("msg"));
			}
		}catch(Exception e){
			// Any exception becomes code -1 with a fixed message, and no stack trace is printed.
			result.setCode(-1);
			result.setMsg("解析错误");
		}
		
		return null;
	}
	
	/**
	 * 解析单个案例
	 */
	public static Case parseSingleCase(JsonResult result,JSONObject item){
		// When the check reports the serialized JSON empty, null is returned with the JsonResult
		// untouched. Otherwise body is one case object: content comes from the contents key and
		// pictures from a comma-separated string, and no total count is set.
		if(!StringChecks.isNullOrEmpty(item.toString())){
			try{
				JSONObject headObj=item.getJSONObject("head");
			    if(headObj.getInt("code")==1){
			    	JSONObject bodyObj=item.getJSONObject("body");

				   Case aCase=new Case();
				   aCase.setcID(bodyObj.getInt("cid"));
				   aCase.setcName(bodyObj.getString("cname"));
				   aCase.setId(bodyObj.getInt("id"));
				   aCase.setNickName(bodyObj.getString("nickname"));
				   aCase.setHeadImg(bodyObj.getString("headimg"));
				   aCase.setPublishTime(bodyObj.getString("createtime"));
				   aCase.setContent(bodyObj.getString("contents"));
				   aCase.setTitle(bodyObj.getString("title"));
				   String img=bodyObj.getString("pictures");
				   aCase.setSex(bodyObj.getString("sex"));
					List pics=new ArrayList();

					   if(!StringChecks.isNullOrEmpty(img)){
							String imgPaths[]=img.split(",");
							for(int j=0;j<imgPaths.length;j++){
								Picture picture=new Picture();
								picture.setPictureUrl("http://img.example"+imgPaths[j].toString());
								pics.add(picture);
							}
					   }
						aCase.setPicList(pics);
					
					
					 return aCase;
			    }else{
			    	result.setMsg(headObj.getString("msg"));
			    	result.setCode(headObj.getInt("code"));
			    }
			}catch(Exception e){
				e.printStackTrace();
				// Parse failures print the trace and set code -1 with a message.
				result.setCode(-1);
				result.setMsg("解析Json错误");
			}
		}
		return null;
	}
	/**
	 * 解析评论及子评论列表
	 * */
	public static List<CommentModel> parseCommentList(JsonResult result,JSONObject jsonObject){
		try{
			if("" == jsonObject.toString()){
				result.setCode(-1);
				result.setMsg("返回JSON为空");
				return null;
			}
			List<CommentModel> modelList = new ArrayList<CommentModel>();
			JSONObject headObj = jsonObject.getJSONObject("head");
			if(headObj.getInt("code") == 1){
				JSONObject bodyObj = jsonObject.getJSONObject("body");
				result.setTotalCount(bodyObj.getInt("count"));
				JSONArray tagObj = bodyObj.getJSONArray("tag");
				
				
				for(int i = 0; i < tagObj.length(); i++){
					JSONObject item = tagObj.getJSONObject(i);
					// getJSONArray throws when childcomment is missing or not an array, so every
					// top-level comment must carry the key; an empty array just leaves subList
					// empty.
					JSONArray subArray = item.getJSONArray("childcomment");
					List<CommentModel> subList =  new ArrayList<CommentModel>();
					if(subArray != null)
						if(subArray.length() > 0){
							for(int m = 0; m < subArray.length(); m++){
								JSONObject childObj = subArray.getJSONObject(m);
								subList.add(new CommentModel(childObj.getInt("artid"), childObj.getString("sex"), childObj.getString("areaname"), childObj.getInt("isanonymous"), childObj.getString("nickname"), childObj.getString("commentart"), childObj.getString("headimg"), childObj.getInt("businesstype"), childObj.getInt("commentuserid"), childObj.getString("commenttime"), childObj.getInt("id"), childObj.getInt("countbad"), childObj.getString("cloginname"), childObj.getInt("countgood")));
							}
						}
					// The reply list is built before its parent so it can be passed as the
					// constructor's last argument.
					modelList.add(new CommentModel(item.getInt("artid"), item.getString("sex"), item.getString("areaname"), item.getInt("isanonymous"), item.getString("nickname"), item.getString("commentart"), item.getString("headimg"), item.getInt("businesstype"), item.getInt("commentuserid"), item.getString("commenttime"), item.getInt("id"), item.getInt("countbad"), item.getString("cloginname"), item.getInt("countgood"),subList));
				}
				
				return modelList;
			}else{
				result.setCode(headObj.getInt("code"));
				result.setMsg(headObj.getString("msg"));
			}
			
		}catch (Exception e) {

		}
		
		// Reached after a non-1 code or any exception. Exceptions leave no trace in the
		// JsonResult.
		return null;
	}
	/**
	 * 问题Top列表
	 * */
	public static ArrayList<QuestionTopModel> parseQuestionTopList(JsonResult result,JSONObject jsonObject){
		try{
			ArrayList<QuestionTopModel> qtopList = new ArrayList<QuestionTopModel>();
			JSONObject headObj = jsonObject.getJSONObject("head");
			if(headObj.getInt("code") == 1){
				JSONArray tagObj = jsonObject.getJSONArray("body");
				for(int i = 0; i < tagObj.length(); i++){
					JSONObject item = tagObj.getJSONObject(i);
					qtopList.add(new QuestionTopModel(item.getInt("id"), item.getString("title"), item.getString("content"), item.getString("createtime")));
				}
				return qtopList;
			}else{
				result.setCode(headObj.getInt("code"));
				result.setMsg(headObj.getString("msg"));
			}
			
		}catch(JSONException e){
			e.printStackTrace();
			// A parse failure sets only the message; the code in the JsonResult keeps whatever it
			// held before.
			result.setMsg("解析有誤");
			return null;
		}
		return null;
	}
	
	
	/**
	 * 解析问答评论及追问列表
	 * */
	public static List<CommentModel> parseDoctorCommentList(JsonResult result,JSONObject jsonObject){
		try{
			if(StringChecks.isNullOrEmpty(jsonObject.toString()))
				return null;
			JSONObject headObj = jsonObject.getJSONObject("head");
			if(headObj.getInt("code") == 1){
				JSONObject bodyObj = jsonObject.getJSONObject("body");
				result.setTotalCount(bodyObj.getInt("count"));
				JSONArray tagObj = bodyObj.getJSONArray("tag");
				List<CommentModel> modelList = new ArrayList<CommentModel>();
				// optJSONObject(0) is null when tag is empty or its first element is not an
				// object. For example, tag [] returns null even though body.count was already
				// stored, so callers get null rather than an empty list.
				if(tagObj.optJSONObject(0) == null)
					return null;
				for(int i = 0; i < tagObj.length(); i++){
					JSONObject item = tagObj.getJSONObject(i);
					List<CommentModel> subList =  new ArrayList<CommentModel>();
					JSONArray subArray = item.getJSONArray("qadoctorreasklist");
					// Only the first follow-up is tested. An empty array leaves subList empty,
					// while a later non-object element makes getJSONObject throw and the whole
					// list returns null.
					if(subArray.optJSONObject(0) != null){
							for(int m = 0; m < subArray.length(); m++){
								JSONObject childObj = subArray.getJSONObject(m);
								subList.add(new CommentModel(childObj.getInt("dqid"), childObj.getString("sex"), childObj.getString("areaname"), childObj.getInt("status"), childObj.getString("nickname"), childObj.getString("contents"), childObj.getString("headimg"), childObj.getString("cccepttime"), childObj.getInt("souretype"), childObj.getInt("userid"), childObj.getString("pictures"), childObj.getInt("usertype"), childObj.getString("createtime"), childObj.getInt("id"), childObj.getInt("badcount"), childObj.getString("name"), childObj.getInt("goodcount")));
							}
					}
					modelList.add(new CommentModel(item.getInt("dqid"), item.getString("sex"), item.getString("areaname"), item.getInt("status"), item.getString("nickname"), item.getString("contents"), item.getString("headimg"), item.getString("cccepttime"), item.getInt("souretype"), item.getInt("userid"), item.getString("pictures"), item.getInt("usertype"), item.getString("createtime"), item.getInt("id"), item.getInt("badcount"), item.getString("name"), item.getInt("goodcount"), subList));
				}
				return modelList;
			}else{
				result.setCode(headObj.getInt("code"));
				result.setMsg(headObj.getString("msg"));
			}
		}catch(Exception e){
			e.printStackTrace();
			// Sets only the message, as parseQuestionTopList does.
			result.setMsg("解析有誤");
		}
		return null;
	}
	/**
	 * Each article keeps imgurl both as the raw string and split into prefixed Picture entries.
	 */
	public static List<Articlein> parseArticleList(JsonResult result,JSONObject jsonObject){
		try{
		JSONObject headObj = jsonObject.getJSONObject("head");
		List<Articlein> articles = new ArrayList<Articlein>();
		if(headObj.getInt("code") == 1){
			// body.tag is read only on success, so a failure reply without a body keeps the server's msg.
			JSONArray tagArr = jsonObject.getJSONObject("body").getJSONArray("tag");
			result.setTotalCount(jsonObject.getJSONObject("body").getInt("count"));
			for(int i = 0; i < tagArr.length(); i++){
				// A cast is used instead of getJSONObject. A non-object element throws
				// ClassCastException, which the JSONException handler below does not catch, so it
				// reaches the caller.
				JSONObject articleObj = (JSONObject) tagArr.get(i);
				Articlein art = new Articlein();
				art.setId(articleObj.getInt("id"));
				art.setSeecount(articleObj.getInt("seecount"));
				art.setImgurl(articleObj.getString("imgurl"));
				art.setIsreartcle(articleObj.getInt("isreartcle"));
				art.setTitle(articleObj.getString("title"));
				art.setPublishtime(articleObj.getString("publishtime"));
				art.setLastedupdatedate(articleObj.getString("lastedupdatedate"));
				// Empty pieces are skipped one by one. "".split(",") yields one empty string, and
				// ",a.jpg" yields "" and "a.jpg"; in both cases only non-empty paths become
				// Pictures.
				String imgs[] = articleObj.getString("imgurl").split(",");
				List pList = new ArrayList();
				for(int j = 0; j < imgs.length; j++){
					Picture picture = new Picture();
					if(!imgs[j].equals("")){
						picture.setPictureUrl("http://img.example"+imgs[j]);
						pList.add(picture);
					}
				}
				art.setPicList(pList);
				
				articles.add(art);
			}
			return articles;
		}else{
			result.setCode(headObj.getInt("code"));
			result.setMsg(headObj.getString("msg"));
		}
		}catch(JSONException e){
			e.printStackTrace();
			result.setMsg("解析有誤");
		}
		return null;
	}

}
