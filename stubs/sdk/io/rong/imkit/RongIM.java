// Stand-in for the RongCloud IM kit: opens no screens and reaches no server. It keeps what the
// app hands it (init context, user info provider, connect token, started chats) in public static
// fields a test can read, and answers connect at once with a user id derived from the token.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class RongIM {

	public interface GetUserInfoProvider {
		RongIMClient.UserInfo getUserInfo(String userId);
	}

	/** A private chat the app asked to open. */
	public static class PrivateChat {
		public final String targetId;
		public final String title;
		/** What the user info provider gave for targetId when the chat was started (may be null). */
		public final RongIMClient.UserInfo targetInfo;

		PrivateChat(String targetId, String title, RongIMClient.UserInfo targetInfo) {
			this.targetId = targetId;
			this.title = title;
			this.targetInfo = targetInfo;
		}
	}

	public static Context initContext;
	public static GetUserInfoProvider userInfoProvider;
	public static String lastConnectToken;
	public static int conversationListStarts;
	public static final List<PrivateChat> privateChats = new ArrayList<PrivateChat>();

	private static RongIM instance;

	public static void init(Context context) {
		initContext = context;
		instance = new RongIM();
	}

	/** Null until init has run, as callers check. */
	public static RongIM getInstance() {
		return instance;
	}

	public static void setGetUserInfoProvider(GetUserInfoProvider provider, boolean cacheUserInfo) {
		userInfoProvider = provider;
	}

	public static void connect(String token, RongIMClient.ConnectCallback callback) {
		lastConnectToken = token;
		if (token == null || token.length() == 0) {
			callback.onError(RongIMClient.ConnectCallback.ErrorCode.TOKEN_INCORRECT);
			return;
		}
		callback.onSuccess("rong-" + Integer.toHexString(token.hashCode()));
	}

	public void startConversationList(Context context) {
		conversationListStarts++;
	}

	public void startPrivateChat(Context context, String targetId, String title) {
		RongIMClient.UserInfo targetInfo = userInfoProvider == null ? null : userInfoProvider.getUserInfo(targetId);
		privateChats.add(new PrivateChat(targetId, title, targetInfo));
	}
}
