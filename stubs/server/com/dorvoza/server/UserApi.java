/*
 * Stand-in API methods for signing users in and up: password and third-party log in, IM tokens,
 * verification codes, register, find and change the password (part of the API stand-in, see
 * ApiServer). Users live in the "users" table; codes sent to a phone in "validcodes"
 * ({"phone","code"}), IM tokens in "tokens" ({"cid","token"}). A password the server makes (on
 * register or find password, as a text message would carry it) is the user's "pwd".
 */
package com.dorvoza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Random;

class UserApi {

	private static final Random random = new Random();

	static void register(final ApiServer s) {
		s.on("si.user.userlogin", call -> {
			JsonObject user = findUser(s, "tel", call.get("lname"));
			if (user == null) {
				return ApiServer.fail(0, "该用户不存在");
			}
			if (!ApiServer.str(user, "pwd").equals(call.get("lpwd"))) {
				return ApiServer.fail(0, "密码错误");
			}
			JsonObject body = profile(user, "cname", "cloginname", "cbirthday", "tel", "sex", "age", "headimg",
					"signature", "nickname", "areaname");
			body.addProperty("aid", user.get("aid").getAsInt());
			body.addProperty("istalent", user.get("istalent").getAsInt());
			return ApiServer.ok(body);
		});
		s.on("si.user.gettoken", call -> {
			int cid = call.getInt("uid", 0);
			if (s.find("users", "cid", cid) == null) {
				return ApiServer.fail(0, "该用户不存在");
			}
			JsonObject row = s.find("tokens", "cid", cid);
			if (row == null) {
				row = new JsonObject();
				row.addProperty("cid", cid);
				row.addProperty("token", "im-" + cid + "-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE));
				s.table("tokens").add(row);
			}
			return ApiServer.ok(row.get("token"));
		});
		s.on("si.user.oauthlogin", call -> {
			String openid = call.get("openid");
			if (openid == null || openid.isEmpty()) {
				return ApiServer.fail(0, "授权信息不完整");
			}
			JsonObject user = findUser(s, "openid", openid);
			if (user == null) {
				user = newUser(s, "", "");
				user.addProperty("openid", openid);
				user.addProperty("logintype", call.getInt("loginType", 0));
			}
			JsonObject body = profile(user, "nickname", "cname", "headimg", "age", "sex", "signature", "areaname");
			// The app stores and shows this avatar as it comes: a whole address.
			String avatar = MineApi.avatarPath(user);
			body.addProperty("headimg", avatar.isEmpty() ? "" : "http://img.example" + avatar);
			body.addProperty("aid", user.get("aid").getAsInt());
			body.addProperty("istalent", user.get("istalent").getAsInt());
			return ApiServer.ok(body);
		});
		s.on("si.common.validcode", call -> {
			String phone = call.get("PhoneNumber");
			if (phone == null || !phone.matches("1\\d{10}")) {
				return ApiServer.fail(0, "手机号码不正确");
			}
			int code = 100000 + random.nextInt(900000);
			JsonArray codes = s.table("validcodes");
			for (int i = codes.size() - 1; i >= 0; i--) {
				if (ApiServer.str(codes.get(i).getAsJsonObject(), "phone").equals(phone)) {
					codes.remove(i);
				}
			}
			JsonObject row = new JsonObject();
			row.addProperty("phone", phone);
			row.addProperty("code", code);
			codes.add(row);
			return ApiServer.ok(new JsonPrimitive(code));
		});
		s.on("si.user.register", call -> {
			String phone = call.get("phonenumber");
			if (phone == null || !phone.matches("1\\d{10}")) {
				return ApiServer.fail(0, "手机号码不正确");
			}
			if (findUser(s, "tel", phone) != null) {
				return ApiServer.fail(0, "该手机号已注册");
			}
			JsonObject user = newUser(s, phone, newPassword());
			JsonObject body = profile(user, "cname", "cloginname", "cbirthday", "tel", "sex", "age", "headimg",
					"signature", "nickname");
			body.addProperty("are", ApiServer.str(user, "areaname"));
			body.addProperty("aid", user.get("aid").getAsInt());
			body.addProperty("istalent", user.get("istalent").getAsInt());
			return ApiServer.ok(body);
		});
		s.on("si.user.findpwd", call -> {
			String account = call.get("PhoneOrEmail");
			JsonObject user = findUser(s, "tel", account);
			if (user == null && account != null && account.contains("@")) {
				user = findUser(s, "email", account);
			}
			if (user == null) {
				return ApiServer.fail(0, "该账号不存在");
			}
			user.addProperty("pwd", newPassword());
			return ApiServer.head(1, "新密码已发送，请查收");
		});
		s.on("si.user.edituserpwd", call -> {
			JsonObject user = s.find("users", "cid", call.getInt("cID", 0));
			if (user == null) {
				return ApiServer.fail(0, "该用户不存在");
			}
			if (!ApiServer.str(user, "pwd").equals(call.get("oPwd"))) {
				return ApiServer.fail(0, "原密码错误");
			}
			String newPwd = call.get("nPwd");
			if (newPwd == null || newPwd.isEmpty()) {
				return ApiServer.fail(0, "新密码不能为空");
			}
			user.addProperty("pwd", newPwd);
			return ApiServer.head(1, "修改成功");
		});
	}

	/** The user whose text field key equals value, or null. */
	static JsonObject findUser(ApiServer s, String key, String value) {
		if (value == null || value.isEmpty()) {
			return null;
		}
		for (JsonObject user : s.rows("users")) {
			if (ApiServer.str(user, key).equals(value)) {
				return user;
			}
		}
		return null;
	}

	/** Adds a user in the seed's row shape; a nickname is given as the server names new users. */
	private static JsonObject newUser(ApiServer s, String tel, String pwd) {
		int cid = Math.max(s.nextId("users", "cid"), s.nextId("tourists", "uid"));
		JsonObject user = new JsonObject();
		user.addProperty("cid", cid);
		user.addProperty("tel", tel);
		user.addProperty("pwd", pwd);
		user.addProperty("cname", "");
		user.addProperty("cloginname", tel);
		user.addProperty("nickname", "用户" + cid);
		user.addProperty("sex", "");
		user.addProperty("age", "");
		user.addProperty("theage", 0);
		user.addProperty("headimg", "");
		user.addProperty("signature", "");
		user.addProperty("aid", 0);
		user.addProperty("areaname", "");
		user.addProperty("istalent", 0);
		user.addProperty("email", "");
		user.addProperty("meta", "");
		user.addProperty("cbirthday", "");
		user.add("projecthopecollection", new JsonArray());
		user.add("projectpastcollection", new JsonArray());
		s.table("users").add(user);
		return user;
	}

	/** A numeric password of six digits, as a text message would carry it. */
	private static String newPassword() {
		return String.valueOf(100000 + random.nextInt(900000));
	}

	private static JsonObject profile(JsonObject user, String... keys) {
		JsonObject body = new JsonObject();
		body.addProperty("cid", user.get("cid").getAsInt());
		for (String key : keys) {
			body.addProperty(key, ApiServer.str(user, key));
		}
		return body;
	}
}
