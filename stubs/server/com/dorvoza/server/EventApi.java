/*
 * Stand-in API methods for the events tab: the article list and the event and article details
 * (part of the API stand-in, see ApiServer). The event list itself is answered by HomeApi.
 */
package com.dorvoza.server;

import com.google.gson.JsonObject;

import java.util.List;

class EventApi {

	static void register(final ApiServer s) {
		s.on("si.articlein.list", call -> {
			int area = call.getInt("aID", 0);
			List<JsonObject> rows = area == 0 ? s.rows("articles") : s.where("articles", "aid", area);
			return ApiServer.ok(ApiServer.page(ApiServer.newestFirst(rows, "publishtime"), call));
		});
		s.on("si.activity.detailed", call -> {
			JsonObject event = s.find("events", "id", call.getInt("acID", 0));
			return event == null ? ApiServer.fail(0, "活动不存在") : ApiServer.ok(event);
		});
		s.on("si.articlein.detailed", call -> {
			JsonObject article = s.find("articles", "id", call.getInt("arID", 0));
			if (article == null) {
				return ApiServer.fail(0, "文章不存在");
			}
			article.addProperty("seecount", article.get("seecount").getAsInt() + 1);
			return ApiServer.ok(article);
		});
	}
}
