/*
 * Stand-in API methods for tourists, users and their settings (part of the API stand-in, see ApiServer).
 */
package com.dorvoza.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class AccountApi {

	static void register(final ApiServer s) {
		s.on("si.tourists.create", call -> {
			JsonObject tourist = new JsonObject();
			// Tourists and users share one id range, as they share the cID parameter.
			int uid = Math.max(s.nextId("tourists", "uid"), s.nextId("users", "cid"));
			tourist.addProperty("uid", uid);
			tourist.addProperty("appnumber", call.get("appnumber"));
			s.table("tourists").add(tourist);
			return ApiServer.ok(new JsonPrimitive(uid));
		});
		s.on("si.user.concernproject", call -> {
			JsonObject row = new JsonObject();
			row.addProperty("cid", call.getInt("CID", 0));
			row.addProperty("projecthopeid", call.get("Projecthopeid"));
			s.table("concerns").add(row);
			return ApiServer.head(1, "关注成功");
		});
	}
}
