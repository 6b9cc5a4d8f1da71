/*
 * Stand-in API methods for projects, the home tab and its lists (part of the API stand-in, see ApiServer).
 */
package com.dorvoza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HomeApi {

	static void register(final ApiServer s) {
		s.on("si.common.projectoneall", call -> {
			List<JsonObject> roots = new ArrayList<JsonObject>();
			for (JsonObject p : s.rows("projects")) {
				JsonObject root = new JsonObject();
				root.add("pid", p.get("pid"));
				root.add("pname", p.get("pname"));
				roots.add(root);
			}
			return ApiServer.ok(ApiServer.page(roots, call));
		});
		s.on("si.common.adslist", call -> ApiServer.ok(s.table("ads")));
		s.on("si.activity.list", call -> ApiServer.ok(ApiServer.page(s.rows("events"), call)));
		s.on("si.sns.caselist", call -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			int cid = call.getInt("cID", 0);
			int project = call.getInt("projectid", 0);
			for (JsonObject c : ApiServer.newestFirst(s.rows("cases"), "time")) {
				if ((cid == 0 || c.get("clientid").getAsInt() == cid)
						&& (project == 0 || c.get("projectid").getAsInt() == project)) {
					rows.add(c);
				}
			}
			return ApiServer.ok(ApiServer.page(rows, call));
		});
		s.on("si.qa.doctorquestionslist", call -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			int cid = call.getInt("cID", 0);
			int project = call.getInt("pID", 0);
			for (JsonObject q : ApiServer.newestFirst(s.rows("questions"), "createtime")) {
				if ((cid == 0 || q.get("cid").getAsInt() == cid)
						&& (project == 0 || q.get("pid").getAsInt() == project)) {
					rows.add(q);
				}
			}
			return ApiServer.ok(ApiServer.page(rows, call));
		});
		s.on("si.qa.doctortopquestionslist", call -> {
			JsonArray body = new JsonArray();
			for (JsonObject q : ApiServer.newestFirst(s.rows("questions"), "createtime")) {
				if (q.has("istop") && q.get("istop").getAsInt() == 1) {
					JsonObject top = new JsonObject();
					top.add("id", q.get("id"));
					top.add("title", q.get("title"));
					top.addProperty("content", ApiServer.str(q, "contents"));
					top.add("createtime", q.get("createtime"));
					body.add(top);
				}
			}
			return ApiServer.ok(body);
		});
		s.on("si.doctor.list", call -> {
			int project = call.getInt("pID", 0);
			return ApiServer.ok(ApiServer.page(project == 0 ? s.rows("doctors") : s.where("doctors", "pid", project), call));
		});
	}
}
