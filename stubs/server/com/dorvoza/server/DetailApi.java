/*
 * Stand-in API methods for the detail screens: questions and their answers, diaries and their
 * comments, comment likes and reports, collections, doctors, hospitals, user pages and follows
 * (part of the API stand-in, see ApiServer). Comments and replies live in "comments" (a reply's
 * parentid is the comment it answers; childcomment is built from them when listed), likes in
 * "likes", reports in "reports", collections in "collections" and follows in "follows".
 */
package com.dorvoza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class DetailApi {

	static void register(final ApiServer s) {
		s.on("si.qa.doctorquestionsinfo", call -> {
			JsonObject question = s.find("questions", "id", call.getInt("dqid", 0));
			return question == null ? ApiServer.fail(0, "该问题不存在") : ApiServer.ok(question);
		});
		s.on("si.qa.doctoranswerlist", call -> ApiServer.ok(ApiServer.page(s.where("answers", "dqid", call.getInt("dqid", 0)), call)));
		s.on("si.sns.caseinfo", call -> {
			JsonObject diary = s.find("cases", "id", call.getInt("cID", 0));
			if (diary == null) {
				return ApiServer.fail(0, "该日记不存在");
			}
			diary.addProperty("countclick", diary.get("countclick").getAsInt() + 1);
			return ApiServer.ok(diary);
		});
		s.on("si.sns.casecommentlist", call -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject comment : s.where("comments", "artid", call.getInt("cID", 0))) {
				if (comment.get("parentid").getAsInt() == 0) {
					JsonObject row = comment.deepCopy();
					JsonArray children = new JsonArray();
					for (JsonObject child : s.where("comments", "parentid", comment.get("id").getAsInt())) {
						children.add(child);
					}
					row.add("childcomment", children);
					rows.add(row);
				}
			}
			return ApiServer.ok(ApiServer.page(rows, call));
		});
		s.on("si.sns.addcasecomment", call -> {
			String text = call.get("CommentArt");
			if (text == null || text.isEmpty()) {
				return ApiServer.fail(0, "评论内容不能为空");
			}
			int cid = call.getInt("commentUserId", 0);
			JsonObject user = s.find("users", "cid", cid);
			JsonObject comment = new JsonObject();
			comment.addProperty("id", s.nextId("comments", "id"));
			comment.addProperty("artid", call.getInt("ArtId", 0));
			comment.addProperty("artbelongid", call.getInt("ArtBelongId", 0));
			comment.addProperty("commentuserid", cid);
			for (String key : new String[] { "nickname", "cloginname", "sex", "areaname" }) {
				comment.addProperty(key, user == null ? "" : ApiServer.str(user, key));
			}
			comment.addProperty("headimg", MineApi.avatarPath(user));
			comment.addProperty("isanonymous", user == null ? 1 : 0);
			comment.addProperty("commentart", text);
			comment.addProperty("businesstype", call.getInt("BusinessType", 2));
			comment.addProperty("commenttime", call.get("commentTime"));
			comment.addProperty("countgood", 0);
			comment.addProperty("countbad", 0);
			comment.addProperty("parentid", call.getInt("parentId", 0));
			comment.add("childcomment", new JsonArray());
			s.table("comments").add(comment);
			JsonObject diary = s.find("cases", "id", call.getInt("ArtId", 0));
			if (diary != null) {
				diary.addProperty("countcoment", diary.get("countcoment").getAsInt() + 1);
			}
			return ApiServer.head(1, "评论成功");
		});
		s.on("si.common.commentgoodorbad", call -> {
			int cid = call.getInt("cID", 0);
			int opId = call.getInt("OpID", 0);
			int good = call.getInt("OpResult", 1) == 1 ? 1 : 0;
			// Diary comments count countgood/countbad, answers goodcount/badcount.
			JsonObject row = s.find("comments", "id", opId);
			String key = good == 1 ? "countgood" : "countbad";
			if (row == null) {
				row = s.find("answers", "id", opId);
				key = good == 1 ? "goodcount" : "badcount";
			}
			if (row == null) {
				return ApiServer.fail(0, "该评论不存在");
			}
			for (JsonObject like : s.where("likes", "opid", opId)) {
				if (like.get("cid").getAsInt() == cid) {
					return ApiServer.fail(0, "您已经评价过了");
				}
			}
			JsonObject like = new JsonObject();
			like.addProperty("cid", cid);
			like.addProperty("opid", opId);
			like.addProperty("opresult", good == 1 ? 1 : 2);
			s.table("likes").add(like);
			row.addProperty(key, row.get(key).getAsInt() + 1);
			return ApiServer.ok(row.get(key));
		});
		s.on("si.common.casereport", call -> {
			int uid = call.getInt("uId", 0);
			int type = call.getInt("type", 0);
			for (JsonObject report : s.where("reports", "caseid", call.getInt("caseId", 0))) {
				if (report.get("uid").getAsInt() == uid && report.get("type").getAsInt() == type) {
					return ApiServer.fail(0, "您已经举报过了");
				}
			}
			JsonObject report = new JsonObject();
			report.addProperty("uid", uid);
			report.addProperty("caseid", call.getInt("caseId", 0));
			report.addProperty("type", type);
			s.table("reports").add(report);
			return ApiServer.head(1, "举报成功");
		});
		s.on("si.user.usercollectstate", call -> ApiServer.ok(new JsonPrimitive(collection(s, call, "ID") == null ? 0 : 1)));
		s.on("si.common.collect", call -> {
			if (collection(s, call, "CollectID") != null) {
				return ApiServer.fail(0, "已经收藏过了");
			}
			JsonObject row = new JsonObject();
			row.addProperty("cid", call.getInt("cID", 0));
			row.addProperty("collecttype", call.getInt("CollectType", 0));
			row.addProperty("id", call.getInt("CollectID", 0));
			row.addProperty("tags", call.get("Tags"));
			s.table("collections").add(row);
			return ApiServer.head(1, "收藏成功");
		});
		s.on("si.usercollect.delete", call -> {
			JsonObject row = collection(s, call, "ID");
			if (row == null) {
				return ApiServer.fail(0, "没有收藏该项");
			}
			s.table("collections").remove(row);
			JsonObject reply = ApiServer.ok(new JsonPrimitive(1));
			reply.getAsJsonObject("head").addProperty("msg", "取消收藏成功");
			return reply;
		});
		s.on("si.doctor.details", call -> {
			JsonObject doctor = s.find("doctors", "did", call.getInt("did", 0));
			if (doctor == null) {
				return ApiServer.fail(0, "该医生不存在");
			}
			JsonObject row = doctor.deepCopy();
			row.addProperty("casenum", s.where("cases", "did", row.get("did").getAsInt()).size());
			return ApiServer.ok(tag(row));
		});
		s.on("si.doctor.caselist", call -> ApiServer.ok(
				ApiServer.page(ApiServer.newestFirst(s.where("cases", "did", call.getInt("did", 0)), "time"), call)));
		s.on("si.hospital.details", call -> {
			JsonObject hospital = s.find("hospitals", "hid", call.getInt("hid", 0));
			if (hospital == null) {
				return ApiServer.fail(0, "该医院不存在");
			}
			JsonObject row = hospital.deepCopy();
			row.addProperty("casenum", s.where("cases", "hospitalid", row.get("hid").getAsInt()).size());
			return ApiServer.ok(tag(row));
		});
		s.on("si.hospital.caselist", call -> ApiServer.ok(
				ApiServer.page(ApiServer.newestFirst(s.where("cases", "hospitalid", call.getInt("hid", 0)), "time"), call)));
		s.on("si.user.info", call -> {
			JsonObject user = s.find("users", "cid", call.getInt("cID", 0));
			if (user == null) {
				return ApiServer.fail(0, "该用户不存在");
			}
			JsonObject body = user.deepCopy();
			body.remove("pwd");
			body.addProperty("headimg", MineApi.avatarPath(user));
			return ApiServer.ok(body);
		});
		s.on("si.user.userfocus", call -> {
			int cid = call.getInt("cID", 0);
			int fid = call.getInt("fID", 0);
			if (s.find("users", "cid", fid) == null) {
				return ApiServer.fail(0, "该用户不存在");
			}
			for (JsonObject follow : s.where("follows", "cid", cid)) {
				if (follow.get("fid").getAsInt() == fid) {
					return ApiServer.fail(0, "您已经关注过了");
				}
			}
			JsonObject follow = new JsonObject();
			follow.addProperty("cid", cid);
			follow.addProperty("fid", fid);
			s.table("follows").add(follow);
			return ApiServer.head(1, "关注成功");
		});
	}

	/** The calling user's collection of the item named by idKey and CollectType, or null. */
	private static JsonObject collection(ApiServer s, ApiServer.Call call, String idKey) {
		for (JsonObject row : s.where("collections", "cid", call.getInt("cID", 0))) {
			if (row.get("collecttype").getAsInt() == call.getInt("CollectType", 0)
					&& row.get("id").getAsInt() == call.getInt(idKey, 0)) {
				return row;
			}
		}
		return null;
	}

	/** A one-row body as the detail parsers read it: {"count":1,"tag":[row]}. */
	private static JsonObject tag(JsonObject row) {
		JsonArray tag = new JsonArray();
		tag.add(row);
		JsonObject body = new JsonObject();
		body.addProperty("count", 1);
		body.add("tag", tag);
		return body;
	}
}
