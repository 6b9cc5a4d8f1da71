/*
 * Sends two doctor-related actions as GET requests and reads the head code of the JSON reply.
 * submitOpResult returns the integer body on success and 0 on failure with jr's code and message
 * set; reportCase returns whether the code is 1 and writes a message into jr on every path.
 */
package com.dorvoza.app.parser;

import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;

import org.json.JSONObject;

public class DoctorApi
{
    public int submitOpResult(JsonResult jr, int cid, int opType, int opId, int opResult)
    {

        try
        {
            // Only integers are appended, so no URL encoding is applied.
            String url = ApiUrls.commentGoodOrBadUrl + "&cID=" + cid + "&opType=" + opType + "&OpID=" + opId + "&OpResult=" + opResult;
            String jsonText = new HttpClient().requestText(url);
            if ("" != jsonText)
            {
                JSONObject jo = new JSONObject(jsonText);
                JSONObject head = jo.getJSONObject("head");
                if (head.getInt("code") == 1)
                {
                    return jo.getInt("body");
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
                jr.setMsg("返回数据为空");
            }

        }
        catch (Exception e)
        {
            jr.setCode(-1);
            jr.setMsg("接口调用异常");
        }
        return 0;
    }


    public boolean reportCase(int caseId, int userId, int type, JsonResult jr)
    {
        String url = ApiUrls.caseReportUrl + "&caseId=" + caseId + "&uId=" + userId + "&type=" + type;
        try
        {

            String temp = new HttpClient().requestText(url);
            // An empty or head-less reply throws inside the try, so reportCase returns false with
            // its local error message.
            JSONObject jo = new JSONObject(temp).getJSONObject("head");
            jr.setMsg(jo.getString("msg"));
            return jo.getInt("code") == 1;

        }
        catch (Exception e)
        {
            e.printStackTrace();
            jr.setMsg("解析数据异常！");
        }
        return false;
    }

}
