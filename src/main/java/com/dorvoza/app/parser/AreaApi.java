/*
 * Fetches the open-city list over HTTP and parses it into Area objects, reporting failures through
 * the passed JsonResult. getAreaList returns the list on success and null otherwise, leaving code
 * -1 and a message in jr.
 */
package com.dorvoza.app.parser;

import com.dorvoza.app.model.Area;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaApi {
    public AreaApi() {
    }

    public List<Area> getAreaList(JsonResult jr) {
        try {
            // The request runs synchronously through HttpClient, which yields an empty string for
            // non-200 replies and I/O errors; a thrown timeout lands in the catch below.
            String jsonText = new HttpClient().requestText(ApiUrls.openCityListUrl);
            if (!"".equals(jsonText)) {
                JSONObject jo = new JSONObject(jsonText);

                JSONObject head = jo.getJSONObject("head");
                int code = head.getInt("code");
                if (code == 1) {
                    List<Area> list = new ArrayList<Area>();
                    JSONObject body = jo.getJSONObject("body");
                    // The total is taken from body.count rather than counted from the tag array.
                    jr.setTotalCount(body.getInt("count"));
                    JSONArray array = body.getJSONArray("tag");
                    for (int i = 0; i < array.length(); i++) {
                        Area area = new Area();
                        JSONObject jsonArea = array.getJSONObject(i);
                        area.setAbbreviation(jsonArea.getString("abbreviation"));
                        area.setAid(jsonArea.getInt("aid"));
                        area.setAreaName(jsonArea.getString("areaname"));
                        area.setFirstWord(jsonArea.getString("word"));
                        list.add(area);
                    }
                    return list;
                } else {
                    jr.setCode(-1);
                    jr.setMsg("返回数据为空");
                }
            } else {
                jr.setCode(-1);
                jr.setMsg("返回数据为空");
            }
        } catch (Exception ex) {
            jr.setCode(-1);
            jr.setMsg("数据解析异常");
            ex.printStackTrace();
        }
        return null;
    }


}
