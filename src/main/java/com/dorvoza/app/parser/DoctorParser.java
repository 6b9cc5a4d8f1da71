/*
 * Static parsers that turn doctor and case JSON replies into model objects. Each checks head.code
 * first: 1 means the body is read, while any other value has its code and message copied into the
 * passed JsonResult and null returned. The list parsers read body.tag element by element and
 * record body.count as the total; parseDoctorDetail reads only the first tag element, with the
 * full profile and its good-at project list. The methods differ in which exceptions they catch and
 * whether they guard a null JSONObject.
 */
package com.dorvoza.app.parser;

import com.dorvoza.app.model.Case;
import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.model.DoctorGoodAtModel;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.model.Picture;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorParser
{
    /**
     * 获取医生详细信息
     *
     * @param jsonObject 医生详细信息json串
     * @return Doctor
     */
    public static Doctor parseDoctorDetail(JSONObject jsonObject, JsonResult jr)
    {
        try
        {
            // A null object sets code -1 and returns null without reaching the JSON calls.
            if (jsonObject != null)
            {
                JSONObject head = jsonObject.getJSONObject("head");
                if (head.getInt("code") == 1)
                {

                    // Only the first element of body.tag is read; an empty tag array throws and is
                    // reported as code -1 through the catch.
                    JSONObject object = jsonObject.getJSONObject("body").getJSONArray("tag").getJSONObject(0);
                    Doctor doctor = new Doctor();
                    doctor.setDid(object.getInt("did"));
                    doctor.setDname(object.getString("dname"));
                    doctor.setSex(object.getString("dsex"));
                    doctor.setDtitle(object.getString("dtitle"));
                    doctor.setDpicture(object.getString("dtitle"));
                    doctor.setDpicture(object.getString("dpicture"));
                    doctor.setIsrecommend(object.getString("isrecommend"));
                    doctor.setHid(object.getInt("hid"));
                    doctor.setHname(object.getString("hname"));
                    doctor.setStarcount(object.getInt("starcount"));
                    doctor.setGoodatproject(object.getString("goodatproject"));
                    doctor.setIntro(object.getString("intro"));
                    doctor.setAreaName(object.getString("areaname"));
                    doctor.setEducation(object.getInt("deducation"));
                    doctor.setTitlename(object.getString("titlename"));
                    doctor.setCasenum(object.getInt("casenum"));
                    doctor.setQanum(object.getInt("qanum"));
                    doctor.setCountofoperation(object.getInt("countofoperation"));
                    // Each goodatprojectlist element becomes a DoctorGoodAtModel built from its
                    // pid, pname, pictrues and wapurl keys in that constructor order; the list
                    // starts with capacity 0 and grows as needed.
                    JSONArray array = object.getJSONArray("goodatprojectlist");
                    List<DoctorGoodAtModel> list = new ArrayList<DoctorGoodAtModel>(0);
                    for (int i = 0; i < array.length(); i++)
                    {
                        JSONObject temp = array.getJSONObject(i);
                        list.add(new DoctorGoodAtModel(temp.getInt("pid"), temp.getString("pname"), temp.getString("pictrues"), temp.getString("wapurl")));
                    }
                    doctor.setGoodatprojectlist(list);
                    return doctor;
                }
                else
                {
                    jr.setCode(head.getInt("code"));
                    jr.setMsg(head.getString("msg"));
                }

            }
            else
            {
                jr.setCode(-1);
                jr.setMsg("请求异常");
            }

        }
        catch (Exception e)
        {
            // Any exception, such as a missing key or wrong value type anywhere in the profile,
            // lands here as code -1 and null, so a partly filled Doctor is never returned.
            jr.setCode(-1);
            jr.setMsg("请求异常");
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 解析JSON获得doctor对象集合
     *
     * @param jsonObject doctor数据json
     * @return List<Doctor>医生集合
     */
    public static List<Doctor> parseDoctorList(JsonResult jr, JSONObject jsonObject)
    {
        // The list is created before the try but returned only when head.code is 1; every other
        // path returns null.
        List<Doctor> list = new ArrayList<Doctor>();
        try
        {
            JSONObject head = jsonObject.getJSONObject("head");
            if (head.getInt("code") == 1)
            {
                JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("tag");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // The total is rewritten with the same body.count on each pass, so it is set
                    // only when tag has at least one element; an empty tag leaves jr's total
                    // unchanged and returns an empty list.
                    jr.setTotalCount(jsonObject.getJSONObject("body").getInt("count"));
                    // The Doctor constructor takes did, dname, dtitle, dpicture, isrecommend, hid,
                    // hname, starcount, dsex and goodatproject in that order; reordering either
                    // side swaps same-typed fields without any compile error.
                    list.add(new Doctor(object.getInt("did"), object.getString("dname"), object.getString("dtitle"), object.getString("dpicture"), object.getString("isrecommend"), object.getInt("hid"), object.getString("hname"), object.getInt("starcount"), object.getString("dsex"), object.getString("goodatproject")));
                }
                return list;
            }
            else
            {
                jr.setCode(head.getInt("code"));
                jr.setMsg(head.getString("msg"));
            }

        }
        catch (JSONException e)
        {
            // Only JSONException is caught; it is printed and jr is left as it was, so the caller
            // sees null with jr unchanged.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析JSON获得doctor对象集合
     * @param jr 解析数据返回值
     * @param jsonObject doctor数据json
     * @param type 为2时从数据中读取医院名称
     * @param hospitalName type不为2时使用的医院名称
     * @return List<Doctor>医生集合
     */
    public static List<Doctor> parseQaDoctorList(JsonResult jr, JSONObject jsonObject,int type,String hospitalName)
    {
        try
        {
            List<Doctor> list = new ArrayList<Doctor>();
            JSONObject head = jsonObject.getJSONObject("head");
            if (head.getInt("code") == 1)
            {
                JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("tag");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // As in parseDoctorList, the total is set inside the loop, so an empty tag
                    // array leaves it unchanged.
                    jr.setTotalCount(jsonObject.getJSONObject("body").getInt("count"));
                    Doctor doctor = new Doctor();
                    doctor.setCountofcomment(object.getInt("countofcomment"));
                    doctor.setDid(object.getInt("did"));
                    doctor.setDname(object.getString("dname"));
                    doctor.setDpicture(object.getString("dpicture"));
                    doctor.setDtitle(object.getString("dtitle"));
                    doctor.setHid(object.getInt("hid"));
                    // With type 2 each doctor's hospital name comes from its own hname key; any
                    // other type puts the caller's hospitalName on every doctor, and hname need
                    // not be present then.
                    if(type==2){
                        doctor.setHname(object.getString("hname"));
                    }else{
                        doctor.setHname(hospitalName);
                    }
                    
                    doctor.setIsrecommend(object.getString("isrecommend"));
                    doctor.setStarcount(object.getInt("starcount"));
                    doctor.setGoodatproject(object.getString("goodatproject"));
                    doctor.setSex(object.getString("dsex"));
                    // The qaid, qanum, qatitle and countofcomment keys are required on every
                    // element; one missing key fails the whole list.
                    doctor.setQaid(object.getInt("qaid"));
                    doctor.setQanum(object.getInt("qanum"));
                    doctor.setQatitle(object.getString("qatitle"));
                    list.add(doctor);
                }
                return list;
            }
            else
            {
                jr.setCode(head.getInt("code"));
                jr.setMsg(head.getString("msg"));
            }

        }
        catch (JSONException e)
        {
            // A JSON error puts code -1 and the exception's own message into jr, rather than a
            // fixed text.
            e.printStackTrace();
            jr.setCode(-1);
            jr.setMsg(e.getMessage());
        }
        return null;
    }

    /**
     * 解析案子列表json数据成list集合
     *
     * @param jsonObject 案子列表json数据
     * @return List<Case> 案子集合
     */
    public static List<Case> parseCaseListWithPictures(JSONObject jsonObject, JsonResult jr)
    {
        try
        {
            // Unlike CaseApi.parseCaseList, this static version guards a null object and prints
            // exceptions, but reads the same case fields and builds pictures the same way.
            if (jsonObject != null)
            {
                List<Case> caseList = new ArrayList<Case>();
                JSONObject head = jsonObject.getJSONObject("head");
                if (head.getInt("code") == 1)
                {
                    JSONArray array = jsonObject.getJSONObject("body").getJSONArray("tag");
                    // body.count is read before the loop here, so the total is set even when tag
                    // is empty.
                    jr.setTotalCount(jsonObject.getJSONObject("body").getInt("count"));
                    for (int i = 0; i < array.length(); i++)
                    {
                        JSONObject object = array.getJSONObject(i);
                        Case aCase = new Case();
                        aCase.setcName(object.getString("cname"));
                        aCase.setContent(object.getString("content"));
                        aCase.setId(object.getInt("id"));
                        
                        aCase.setcID(object.getInt("clientid"));  
                        aCase.setIsReCase(object.getInt("isrecase"));
                        aCase.setNickName(object.getString("nickname"));
                        aCase.setTitle(object.getString("title"));
                        aCase.setPublishTime(object.getString("time"));
                        aCase.setCountcoment(object.getInt("countcoment"));
                        // Before pictures precede after pictures in the single list; a missing
                        // beforeclientpicture or afterclientpicture array throws, and the whole
                        // result becomes null with code -1.
                        List<Picture> pictureList = new ArrayList<Picture>();
                        JSONArray beforeTemp = object.getJSONArray("beforeclientpicture");
                        JSONArray afterTemp = object.getJSONArray("afterclientpicture");
                        for (int n = 0; n < beforeTemp.length(); n++)
                        {

                            Picture picture = new Picture();
                            JSONObject temp = beforeTemp.getJSONObject(n);
                            picture.setPictureIntro(temp.getString("intro"));
                            picture.setPictureUrl("http://img.example" + temp.getString("picture"));
                            picture.setPictureState(temp.getString("status"));
                            pictureList.add(picture);
                        }
                        for (int n = 0; n < afterTemp.length(); n++)
                        {

                            Picture picture = new Picture();
                            JSONObject temp = afterTemp.getJSONObject(n);
                            picture.setPictureIntro(temp.getString("intro"));
                            picture.setPictureUrl("http://img.example" + temp.getString("picture"));
                            picture.setPictureState(temp.getString("status"));
                            pictureList.add(picture);
                        }
                        aCase.setPicList(pictureList);
                        caseList.add(aCase);

                    }
                    return caseList;
                }
                else
                {
                    jr.setCode(head.getInt("code"));
                    jr.setMsg(head.getString("msg"));
                }

            }
            else
            {
                // A null object is reported with the same code and message as a parse failure.
                jr.setCode(-1);
                jr.setMsg("数据解析异常");
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            jr.setCode(-1);
            jr.setMsg("数据解析异常");
        }
        return null;
    }


}
