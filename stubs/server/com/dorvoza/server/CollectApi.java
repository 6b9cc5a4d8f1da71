/*
 * Stand-in API methods for a user's own lists: what they collected, what they published and what
 * they took part in (part of the API stand-in, see ApiServer). Collections are the rows
 * {"cid","collecttype","id","tags"} written by the detail screens' collect calls; participation is
 * read from what the user did through the other calls (answers, comments, collections, questions).
 */
package com.dorvoza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class CollectApi {

	static void register(final ApiServer s) {
		s.on("si.user.collect", call -> {
			int cid = call.getInt("cID", 0);
			int type = call.getInt("CollectType", 0);
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (int id : collected(s, cid, type)) {
				JsonObject item = type == 5 ? collectedQuestion(s.find("questions", "id", id))
						: type == 2 ? s.find("cases", "id", id) : type == 4 ? s.find("doctors", "did", id) : null;
				if (item != null) {
					rows.add(item);
				}
			}
			return ApiServer.ok(ApiServer.page(rows, call));
		});
		s.on("si.user.mycase", call -> {
			int cid = call.getInt("cID", 0);
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject c : ApiServer.newestFirst(s.where("cases", "clientid", cid), "time")) {
				JsonObject row = c.deepCopy();
				JsonArray pictures = new JsonArray();
				pictures.addAll(pictures(c, "beforeclientpicture"));
				pictures.addAll(pictures(c, "afterclientpicture"));
				row.add("clientpicture", pictures);
				rows.add(row);
			}
			return ApiServer.ok(ApiServer.page(rows, call));
		});
		s.on("si.user.mypartakelist", call -> {
			int cid = call.getInt("cID", 0);
			int type = call.getInt("MyPartkeType", 0);
			List<JsonObject> rows = new ArrayList<JsonObject>();
			if (type == 5) {
				// questions the user answered (usertype 1: a user; 2 is a doctor)
				for (int id : ids(s.where("answers", "usertype", 1), "userid", cid, "dqid")) {
					add(rows, s.find("questions", "id", id));
				}
			} else if (type == 2) {
				// diaries the user commented on (replies are comments rows too)
				for (int id : ids(s.rows("comments"), "commentuserid", cid, "artid")) {
					add(rows, s.find("cases", "id", id));
				}
			} else if (type == 4) {
				// doctors the user asked: their latest question to each
				for (JsonObject q : ApiServer.newestFirst(s.rows("questions"), "createtime")) {
					JsonObject doctor = q.get("cid").getAsInt() == cid && q.has("did") ? s.find("doctors", "did", q.get("did").getAsInt()) : null;
					if (doctor != null && !contains(rows, "did", doctor.get("did").getAsInt())) {
						JsonObject row = doctor.deepCopy();
						row.add("qaid", q.get("id"));
						row.add("qatitle", q.get("title"));
						rows.add(row);
					}
				}
			} else if (type == 1) {
				// articles the user collected
				for (int id : collected(s, cid, 1)) {
					add(rows, s.find("articles", "id", id));
				}
			}
			return ApiServer.ok(ApiServer.page(rows, call));
		});
	}

	/** The ids a user collected of a type, newest first, each once. */
	private static Set<Integer> collected(ApiServer s, int cid, int type) {
		return ids(s.where("collections", "collecttype", type), "cid", cid, "id");
	}

	/** The values of idKey in the rows whose userKey is the user, newest (last) first, each once. */
	private static Set<Integer> ids(List<JsonObject> rows, String userKey, int cid, String idKey) {
		Set<Integer> out = new LinkedHashSet<Integer>();
		for (int i = rows.size() - 1; i >= 0; i--) {
			JsonObject row = rows.get(i);
			if (row.has(userKey) && row.get(userKey).getAsInt() == cid && row.has(idKey)) {
				out.add(row.get(idKey).getAsInt());
			}
		}
		return out;
	}

	/** A collected question in the shape of the collection list: id, uid, uname, createtime, title, pictures. */
	private static JsonObject collectedQuestion(JsonObject q) {
		if (q == null) {
			return null;
		}
		JsonObject row = new JsonObject();
		row.add("id", q.get("id"));
		row.add("uid", q.get("cid"));
		row.addProperty("uname", ApiServer.str(q, "cname"));
		row.addProperty("createtime", ApiServer.str(q, "createtime"));
		row.addProperty("title", ApiServer.str(q, "title"));
		row.addProperty("pictures", ApiServer.str(q, "pictures"));
		return row;
	}

	private static JsonArray pictures(JsonObject c, String key) {
		return c.has(key) ? c.getAsJsonArray(key) : new JsonArray();
	}

	private static void add(List<JsonObject> rows, JsonObject row) {
		if (row != null) {
			rows.add(row);
		}
	}

	private static boolean contains(List<JsonObject> rows, String key, int value) {
		for (JsonObject row : rows) {
			if (row.get(key).getAsInt() == value) {
				return true;
			}
		}
		return false;
	}
}
