/*
 * Turns case-list JSON into Case objects with their pictures, and posts a case comment as a GET
 * request. Both methods report failure by setting a code and message on the passed JsonResult and
 * returning null or false; on success parseCaseList only records the total count on it.
 * parseCaseList works on an already-parsed JSONObject, while addComment makes its own request
 * through HttpClient.
 */
package com.dorvoza.app.parser;

import android.util.Log;

import com.dorvoza.app.model.Case;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.model.Picture;
import com.dorvoza.app.util.ApiUrls;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CaseApi
{

    /**
     * 解析案子列表json数据成list集合
     *
     * @param jsonObject 案子列表json数据
     * @return List<Case> 案子集合
     */
    public List<Case> parseCaseList(JsonResult jr, JSONObject jsonObject)
    {
        try
        {
            List<Case> caseList = new ArrayList<Case>();
            JSONObject head = jsonObject.getJSONObject("head");
            // A head code other than 1 is copied into jr with the server's message; a missing key
            // or wrong value type throws and becomes code -1.
            if (head.getInt("code") == 1)
            {
                // Each element of body.tag becomes one Case; a missing field in any element aborts
                // the whole list and null is returned, so no partial list is handed back.
                JSONArray array = jsonObject.getJSONObject("body").getJSONArray("tag");
                jr.setTotalCount(jsonObject.getJSONObject("body").getInt("count"));
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject object = array.getJSONObject(i);
                    Case aCase = new Case();
                    aCase.setcID(object.getInt("clientid"));
                    aCase.setcName(object.getString("cname"));
                    aCase.setContent(object.getString("content"));
                    aCase.setId(object.getInt("id"));
                    aCase.setIsReCase(object.getInt("isrecase"));
                    aCase.setNickName(object.getString("nickname"));
                    aCase.setTitle(object.getString("title"));
                    aCase.setPublishTime(object.getString("time"));
                    aCase.setCountcoment(object.getInt("countcoment"));
                    // Before pictures are appended first and after pictures follow in the same
                    // list; each picture path is appended to a fixed host prefix to form its URL.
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
        catch (Exception e)
        {
            jr.setCode(-1);
            jr.setMsg("解析错误");
        }
        return null;
    }


    /**
     * Builds the comment request by appending query parameters to the base comment URL and returns
     * true only when the reply's head code is 1.
     */
    public boolean addComment(JsonResult jr, int artId, int artBelongId, String commentArt, int parentId, String commentTime, int businessType, int businessId, int commentUserId)
    {
        try
        {
            // The comment text and time are URL-encoded as UTF-8 so spaces, ampersands and
            // non-ASCII text cannot break the query string; the integer ids need no encoding.
            String commentTemp = URLEncoder.encode(commentArt, "utf-8");
            String timeTemp = URLEncoder.encode(commentTime, "utf-8");
            String url = ApiUrls.snsAddCaseCommentUrl + "&ArtId=%d&ArtBelongId=%d&CommentArt=%s&parentId=%d&commentTime=%s&commentUserId=%d&BusinessType=%d";
            // Arguments follow placeholder order, so commentUserId comes before businessType; with
            // parentId 0, comment user 7 and business type 2 the tail reads
            // &parentId=0&commentTime=…&commentUserId=7&BusinessType=2.
            String request = String.format(url, artId, artBelongId, commentTemp, parentId, timeTemp, commentUserId, businessType);
            Log.e("回复url", request);
            String jsonText = new HttpClient().requestText(request);
            if (jsonText != "")
            {
                JSONObject jo = new JSONObject(jsonText);
                JSONObject head = jo.getJSONObject("head");
                // A non-1 head code passes the server's code and message to jr; a malformed reply
                // throws and is reported as code -1.
                if (head.getInt("code") == 1)
                {
                    return true;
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
                jr.setMsg("返回JSON串为空");
            }
        }
        catch (Exception e)
        {
            jr.setCode(-1);
            jr.setMsg("解析接口异常");
        }
        return false;
    }


}
