/*
 * Stand-in API methods for publishing questions and diaries and for the pickers they use (projects,
 * open cities, hospitals of a city, doctors of a hospital). Part of the API stand-in, see ApiServer.
 */
package com.dorvoza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class PublishApi {

	static void register(final ApiServer s) {
		s.on("si.user.publishquestion", call -> {
			int id = s.nextId("questions", "id");
			int cid = call.getInt("cid", 0);
			JsonObject q = author(s, cid);
			q.addProperty("id", id);
			q.addProperty("cid", cid);
			q.addProperty("title", call.get("Title"));
			q.addProperty("contents", text(call, "Content"));
			q.addProperty("createtime", now());
			q.addProperty("answercount", 0);
			q.addProperty("pictures", String.join(",", store(s, call, "/Picture/QA/q" + id)));
			// The Q&A list filters by category (root project), the picked project is kept beside it.
			q.addProperty("pid", rootOf(s, call.getInt("ProjectId", 0)));
			q.addProperty("projectid", call.getInt("ProjectId", 0));
			q.addProperty("hospitalid", call.getInt("HospitalId", 0));
			q.addProperty("did", call.getInt("DoctorId", 0));
			q.addProperty("istop", 0);
			s.table("questions").add(q);
			return ApiServer.ok(new JsonPrimitive(true));
		});
		s.on("si.user.publishcase", call -> {
			int id = s.nextId("cases", "id");
			int cid = call.getInt("ArtBelongId", 0);
			JsonObject c = author(s, cid);
			c.addProperty("id", id);
			c.addProperty("clientid", cid);
			JsonObject user = s.find("users", "cid", cid);
			c.addProperty("ages", user == null ? "" : ApiServer.str(user, "age"));
			c.addProperty("areaname", user == null ? "" : ApiServer.str(user, "areaname"));
			c.addProperty("istalent", user == null ? 0 : user.get("istalent").getAsInt());
			c.addProperty("title", call.get("Title"));
			c.addProperty("content", text(call, "Content"));
			c.addProperty("time", now());
			c.addProperty("countcoment", 0);
			c.addProperty("countclick", 0);
			c.addProperty("isrecase", 0);
			// The diary list filters by category (root project); "project" keeps the picked name.
			c.addProperty("projectid", rootOf(s, call.getInt("ProjectId", 0)));
			c.addProperty("project", text(call, "Project"));
			c.addProperty("hospitalid", call.getInt("HospitalId", 0));
			c.addProperty("hname", text(call, "HospitalName"));
			c.addProperty("did", call.getInt("DoctorId", 0));
			c.addProperty("dname", text(call, "DoctorName"));
			c.addProperty("pricescope", "");
			c.addProperty("aftercon", "");
			c.addProperty("beforecon", "");
			c.add("beforeclientpicture", new JsonArray());
			JsonArray after = new JsonArray();
			for (String path : store(s, call, "/Picture/Case/c" + id)) {
				JsonObject p = new JsonObject();
				p.addProperty("picture", path);
				p.addProperty("status", "1");
				p.addProperty("intro", "");
				after.add(p);
			}
			c.add("afterclientpicture", after);
			s.table("cases").add(c);
			return ApiServer.ok(new JsonPrimitive(true));
		});
		s.on("si.common.projectthreelevel", call -> ApiServer.ok(s.table("projects")));
		s.on("si.common.opencitylist", call -> {
			JsonObject body = new JsonObject();
			body.addProperty("count", s.table("opencities").size());
			body.add("tag", s.table("opencities"));
			return ApiServer.ok(body);
		});
		s.on("si.hospital.list", call -> {
			int aid = call.getInt("aID", 0);
			return ApiServer.ok(ApiServer.page(aid == 0 ? s.rows("hospitals") : s.where("hospitals", "aid", aid), call));
		});
		s.on("si.hospital.doctor", call -> ApiServer.ok(ApiServer.page(s.where("doctors", "hid", call.getInt("hid", 0)), call)));
	}

	/** The author fields of a row, copied from the user with this id (empty when there is none). */
	private static JsonObject author(ApiServer s, int cid) {
		JsonObject user = s.find("users", "cid", cid);
		JsonObject row = new JsonObject();
		for (String key : new String[] { "cname", "nickname", "sex" }) {
			row.addProperty(key, user == null ? "" : ApiServer.str(user, key));
		}
		row.addProperty("headimg", MineApi.avatarPath(user));
		return row;
	}

	/** Keeps each uploaded postFile as an image under base_n.jpg and returns the paths. */
	private static List<String> store(ApiServer s, ApiServer.Call call, String base) {
		List<String> paths = new ArrayList<String>();
		List<byte[]> files = call.files.get("postFile");
		for (int i = 0; files != null && i < files.size(); i++) {
			String path = base + "_" + (i + 1) + ".jpg";
			s.images.put(path, files.get(i));
			paths.add(path);
		}
		return paths;
	}

	/** The root project (category) a project of any level belongs to, or 0. */
	private static int rootOf(ApiServer s, int pid) {
		for (JsonObject root : s.rows("projects")) {
			if (contains(root, pid)) {
				return root.get("pid").getAsInt();
			}
		}
		return 0;
	}

	private static boolean contains(JsonObject project, int pid) {
		if (project.get("pid").getAsInt() == pid) {
			return true;
		}
		if (project.has("childprojectentity")) {
			for (JsonElement child : project.getAsJsonArray("childprojectentity")) {
				if (contains(child.getAsJsonObject(), pid)) {
					return true;
				}
			}
		}
		return false;
	}

	private static String text(ApiServer.Call call, String key) {
		return call.get(key) == null ? "" : call.get(key);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
