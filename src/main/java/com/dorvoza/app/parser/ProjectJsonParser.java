/*
 * Parses project ids and names from the "tag" array of a JSON envelope into the static projects
 * list and returns that list.
 */
package com.dorvoza.app.parser;

import com.dorvoza.app.model.Project;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目json解析类
 */
public class ProjectJsonParser {
	/**
	 * Each call replaces this with a new list, so a list returned earlier does not change.
	 */
	public static List<Project> projects =null;
    
	/**
	 * 解析项目数据
	 * @param jsonobj
	 * @return 已解析完成的List<Project>集合项。
	 */
	public static List<Project> parseProjects(JSONObject jsonobj){
		
		try {
			// Because the list is created first, a non-1 code returns it empty, and a
			// JSONException partway through returns the items added before it.
			projects = new ArrayList<Project>();
			JSONObject headObj = jsonobj.getJSONObject("head");
			int code = headObj.getInt("code");
			if(code==1){
				JSONObject bodyObj = jsonobj.getJSONObject("body");
				JSONArray tagArr = bodyObj.getJSONArray("tag");
				for(int i=0;i<tagArr.length();i++){
					JSONObject projectObj = tagArr.getJSONObject(i);
					int pid = projectObj.getInt("pid");
					String pname = projectObj.getString("pname");
					Project project = new Project(pid,pname);
					projects.add(project);
				}
				return projects;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return projects;
	}
}
