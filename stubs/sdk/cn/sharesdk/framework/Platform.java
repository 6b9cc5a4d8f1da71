// Stand-in for ShareSDK's Platform: reaches no third-party service and opens no screen. Signing
// in (showUser) stores a user id derived from the platform name and the device's ANDROID_ID in
// the PlatformDb and reports onComplete with an empty result (no profile data). Follows and
// shares are kept in public static lists a test can read, then reported as complete. Every
// callback is posted to the main looper.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class Platform {
	public static final int ACTION_FOLLOWING_USER = 6;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	/** Accounts handed to followFriend, in call order. */
	public static final List<String> followedFriends = new ArrayList<String>();
	/** ShareParams handed to share, in call order; sharedPlatformNames holds the platform of each. */
	public static final List<ShareParams> sharedParams = new ArrayList<ShareParams>();
	public static final List<String> sharedPlatformNames = new ArrayList<String>();

	public static class ShareParams {
		public final HashMap<String, Object> params;

		public ShareParams() {
			this(new HashMap<String, Object>());
		}

		public ShareParams(HashMap<String, Object> params) {
			this.params = params;
		}

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}
	}

	protected final Context context;
	private PlatformActionListener listener;

	protected Platform(Context context) {
		this.context = context;
	}

	public abstract String getName();

	public PlatformDb getDb() {
		return PlatformDb.of(getName());
	}

	/** True once showUser has signed this platform in on this device. */
	public boolean isValid() {
		String userId = getDb().getUserId();
		return userId != null && userId.length() > 0;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * The flag is ignored in this stub and changes nothing, unlike ShareSDK, where passing true
	 * turns off sign-in through the platform's own app so that authorization goes through a web
	 * page instead.
	 */
	public void SSOSetting(boolean disableSSO) {
	}

	public void showUser(String account) {
		// The account argument is ignored here, unlike ShareSDK, which fetches that user's
		// profile, or the signed-in user's when it is null.
		String device = context == null ? null
				: Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		getDb().putUserId(getName() + "_" + (device == null ? "device" : device));
		complete(ACTION_USER_INFOR);
	}

	public void followFriend(String account) {
		followedFriends.add(account);
		complete(ACTION_FOLLOWING_USER);
	}

	public void share(ShareParams shareParams) {
		sharedParams.add(shareParams);
		sharedPlatformNames.add(getName());
		complete(ACTION_SHARE);
	}

	private void complete(final int action) {
		final PlatformActionListener target = listener;
		if (target == null) return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				target.onComplete(Platform.this, action, new HashMap<String, Object>());
			}
		});
	}
}
