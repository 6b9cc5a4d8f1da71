// Stand-in for the RongCloud IM client types: the chat user record and the connect callback
// that RongIM.connect reports to. Nothing here talks to a chat server.
package io.rong.imlib;

public class RongIMClient {

	public static class UserInfo {
		public final String userId;
		public final String name;
		public final String portraitUri;

		public UserInfo(String userId, String name, String portraitUri) {
			this.userId = userId;
			this.name = name;
			this.portraitUri = portraitUri;
		}
	}

	public interface ConnectCallback {
		enum ErrorCode {
			TOKEN_INCORRECT
		}

		void onSuccess(String userId);

		void onError(ErrorCode errorCode);
	}
}
