/*
 * Stand-in API methods for the user's own area: profile and avatar edits, the area list for the
 * place wheels, and feedback (part of the API stand-in, see ApiServer). A profile edit changes the
 * user's row in "users"; an uploaded avatar is kept in the images map under
 * /Picture/Client/Default/<name> and its name becomes the user's "headimg" (the app puts that
 * folder in front of it). Feedback goes to "feedback" ({"content","sourcetype"}).
 */
package com.dorvoza.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

class MineApi {

	static final String AVATAR_FOLDER = "/Picture/Client/Default/";

	/**
	 * A user's avatar as a path under AVATAR_FOLDER ("" for none): the form that the detail, comment
	 * and user pages put behind their image host. The user's own replies carry the bare name.
	 */
	static String avatarPath(JsonObject user) {
		String name = user == null ? "" : ApiServer.str(user, "headimg");
		return name.isEmpty() ? "" : AVATAR_FOLDER + name;
	}

	static void register(final ApiServer s) {
		s.on("si.user.editinfo", call -> {
			JsonObject user = s.find("users", "cid", call.getInt("cID", 0));
			if (user == null) {
				return ApiServer.fail(0, "该用户不存在");
			}
			copy(call, "Nickname", user, "nickname");
			copy(call, "cName", user, "cname");
			copy(call, "sex", user, "sex");
			copy(call, "Signature", user, "signature");
			String age = call.get("age");
			if (age != null && age.matches("\\d+")) {
				user.addProperty("theage", Integer.parseInt(age));
			} else {
				copy(call, "age", user, "age");
			}
			JsonObject city = findCity(s, call.getInt("aID", 0));
			if (city != null) {
				user.addProperty("aid", city.get("aid").getAsInt());
				user.addProperty("areaname", ApiServer.str(city, "areaname"));
			}
			List<byte[]> files = call.files.get("postFile");
			if (files != null && !files.isEmpty()) {
				String name = "c" + user.get("cid").getAsInt() + "_" + System.nanoTime() + ".jpg";
				s.images.put(AVATAR_FOLDER + name, files.get(0));
				user.addProperty("headimg", name);
			}
			return ApiServer.head(1, "修改成功");
		});
		s.on("si.common.arealist", call -> {
			JsonObject body = new JsonObject();
			body.addProperty("count", s.table("areas").size());
			body.add("tag", s.table("areas"));
			return ApiServer.ok(body);
		});
		s.on("si.feedback.add", call -> {
			String content = call.get("Content");
			if (content == null || content.isEmpty()) {
				return ApiServer.fail(0, "反馈内容不能为空");
			}
			JsonObject row = new JsonObject();
			row.addProperty("content", content);
			row.addProperty("sourcetype", call.getInt("SourceType", 0));
			s.table("feedback").add(row);
			JsonObject reply = ApiServer.head(1, "感谢您的反馈");
			reply.add("body", new JsonPrimitive(s.table("feedback").size()));
			return reply;
		});
	}

	/** Sets the user's field from the call's parameter when the call has it. */
	private static void copy(ApiServer.Call call, String param, JsonObject user, String field) {
		String value = call.get(param);
		if (value != null) {
			user.addProperty(field, value);
		}
	}

	/** The city (an entry of a province's arealist) with the given aid, or null. */
	static JsonObject findCity(ApiServer s, int aid) {
		for (JsonObject province : s.rows("areas")) {
			for (com.google.gson.JsonElement city : province.getAsJsonArray("arealist")) {
				if (city.getAsJsonObject().get("aid").getAsInt() == aid) {
					return city.getAsJsonObject();
				}
			}
		}
		return null;
	}
}
