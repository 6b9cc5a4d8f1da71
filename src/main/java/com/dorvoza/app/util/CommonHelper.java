/*
 * Gathers app-wide helpers reached through one shared instance from getInstance: pixel conversion,
 * phone and email checks, network and device queries, activity launches, toasts, loading dialogs,
 * sharing and a customer-service entry. The collect methods build GET URLs from an ApiUrls base,
 * the item id and type, and the current user id from SystemSettings. They then add a Volley
 * JsonObjectRequest to the caller's RequestQueue, and replies go to separate listener classes that
 * receive this helper as owner. The collect, cancel and status callbacks sit in static fields, so
 * each setter replaces the previous callback for every caller.
 */
package com.dorvoza.app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.UserIndexActivity;
import com.dorvoza.app.activity.WapViewActivity;
import com.dorvoza.app.image.MyImagePagerActivity;
import com.dorvoza.app.listener.CancelCollectInterface;
import com.dorvoza.app.listener.CollectInterface;
import com.dorvoza.app.listener.CollectStatusInterface;
import com.dorvoza.app.model.Picture;
import com.dorvoza.app.onekeyshare.ShareParams;
import com.dorvoza.app.widget.LoadingDialog;
import com.mechat.mechatlibrary.MCOnlineConfig;
import com.mechat.mechatlibrary.a_2;
import com.mechat.mechatlibrary.q;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonHelper {
	/**
	 * Created on the first getInstance call; being public and static, other code can also read or
	 * replace it directly.
	 */
	public static CommonHelper instance;

	public static CommonHelper getInstance() {
		if (instance == null) {
			instance = new CommonHelper();
		}
		return instance;
	}

	/**
	 * 将dp转化为像素
	 * 
	 * @param context
	 * @param dp
	 * @return
	 */
	public int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10 dp at
		// density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 检测当前手机号码
	 * 
	 * @param phoneNumber
	 * @return
	 */
	public boolean isValidPhone(String phoneNumber) {
		// The whole string must match: 11 digits starting with 1 and then 3, 5 or 8, so
		// "13812345678" passes and "14812345678" fails; a null argument throws
		// NullPointerException.
		return phoneNumber.matches("[1][358]\\d{9}");
	}

	/**
	 * 检测当前是否有网络
	 * 
	 * @param context
	 * @return
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager m = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = m.getActiveNetworkInfo();
		// With no active network the result is false, without asking about availability.
		return info != null ? info.isAvailable() : false;
	}

	/**
	 * 检测是否有已连接的网络
	 * 
	 * @param context
	 * @return
	 */
	public boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			// Returns true on the first network in the CONNECTED state; a null manager, a null
			// array or no connected entry all give false.
			NetworkInfo[] infos = manager.getAllNetworkInfo();
			if (infos != null) {
				for (int i = 0; i < infos.length; i++) {
					if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * 获得当前版本
	 * 
	 * @param context
	 * @return
	 */
	public String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		PackageManager packageManager = context.getPackageManager();
		// A missing package raises NameNotFoundException, which is passed on to the caller instead
		// of being caught.
		PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		return packageInfo.versionName;
	}

	public void shareContent(Context context, String title, String content) {
		// The SDK is initialised on every share, before the parameters are built and shown.
		ShareSDK.initSDK(context);
		ShareParams sp = new ShareParams();
		sp.setTitle(title);
		sp.setText(content);
		// The same content string serves as both the body text and the shared link URL.
		sp.setUrl(content);
		sp.setImageUrl("https://mmbiz.qlogo.cn/mmbiz/CWOgHYibNsiciboSu2WvIheeib9YmDMzDicxicnWNorJPZyHzQZUicXN8VM2J9F3pN6UCxJiaFJo0r3riaibCvkQRzr4pAtA/0");
		sp.show(context);
	}

	/**
	 * 获得androidId
	 * 
	 * @param context
	 * @return
	 */
	public String getAndroidId(Context context) {
		return android.provider.Settings.System.getString(context.getContentResolver(), "android_id");
	}

	/**
	 * 获得屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

	/**
	 * 获得设备ID
	 * 
	 * @param context
	 * @return
	 */
	public String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public ImageView createPictureView(Context context, String imgUrl, int index, List<Picture> imagePages) {
		LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Integer division happens before multiplying, so a 1085 px wide screen gives 108 * 8 =
		// 864; width and height are equal, making a square about 80% of the screen width.
		layoutParamsText.width = getScreenWidth(context) / 10 * 8;
		layoutParamsText.height = getScreenWidth(context) / 10 * 8;
		layoutParamsText.setMargins(0, 0, 0, 5);
		layoutParamsText.gravity = Gravity.CENTER;

		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(layoutParamsText);
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoader.getInstance().displayImage(imgUrl, imageView);
		// Tapping the image opens the pager on the whole list, starting at this picture's index.
		imageView.setOnClickListener(new ImageClickListener(this, context, imagePages, index));
		return imageView;
	}

	public void deleteCollect(Context context, int collectId, int collectType, RequestQueue mQueue) {
		// The base URL already carries a query string, so every parameter is appended with "&";
		// all values are ints and need no encoding.
		String url = ApiUrls.deleteUserCollectUrl + "&ID=" + collectId + "&cID=" + SystemSettings.getInstance()
		        .getCurrentId(context) + "&CollectType=" + collectType;
		// Success is handled by DeleteCollectListener with the caller's context, while failures
		// are silently dropped by EmptyErrorListener.
		JsonObjectRequest jsObj = new JsonObjectRequest(url, null, new DeleteCollectListener(this, context),
		        new EmptyErrorListener(this));
		mQueue.add(jsObj);
	}

	/**
	 * The three callback fields are static and package-visible, so they are shared by every user
	 * of the class in the process.
	 */
	static CancelCollectInterface cancelListener;

	public static void setCancelCollectListener(CancelCollectInterface callBack) {
		cancelListener = callBack;
	}

	static CollectInterface collectListener;

	public static void setCollectListener(CollectInterface callBack) {
		collectListener = callBack;
	}

	public String extractKeys(String content) {
		// 取出每个逗号分隔项中“=”之前的部分
		String[] arr = content.split(",");
		StringBuffer sb = new StringBuffer();
		if (arr.length > 0) {
			for (int i = 0; i < arr.length; i++) {
				if (i < (arr.length - 1)) {
					sb.append(arr[i].split("=")[0] + ",");
				} else {
					sb.append(arr[i].split("=")[0]);
				}
			}
			return sb.toString();
		} else {
			return "暂无数据";
		}
	}

	static CollectStatusInterface statusListener;

	public static void setCollectStatusListener(CollectStatusInterface callBack) {
		statusListener = callBack;
	}

	public void openUserIndex(Context context, int clientId) {
		Intent intent = new Intent(context, UserIndexActivity.class);
		intent.putExtra("client_id", clientId);
		context.startActivity(intent);
		// Applies the ActivityTransition animation right after starting the activity, the same way
		// openWapView does.
		ActivityTransition.getInstance().applyTransition(true, context);
	}

	public void showLoadingDialog(Context context, final LoadingDialog progress) {
		LoadingDialog dialog;
		// Shows the supplied dialog, or creates one when none is given. A created dialog is not
		// returned, so the caller can pass only a dialog it supplied to dismissLoadingDialog.
		if (progress == null) {
			dialog = LoadingDialog.createLoadingDialog(context);
		} else {
			dialog = progress;
		}
		dialog.show();
	}

	public void openWapView(Context context, String wapUrl) {
		Intent intent = new Intent(context, WapViewActivity.class);
		intent.putExtra("wap_url", wapUrl);
		context.startActivity(intent);
		ActivityTransition.getInstance().applyTransition(true, context);
	}

	public void openImagePager(Context context, List<Picture> imagePages, int position) {
		Intent intent = new Intent(context, MyImagePagerActivity.class);
		// The cast requires a Serializable List implementation such as ArrayList, otherwise a
		// ClassCastException is thrown here; the Picture elements are serialized along with it.
		intent.putExtra("image_pager_images", (Serializable) imagePages);
		intent.putExtra("image_pager_position", position);
		context.startActivity(intent);
	}

	@SuppressLint("InflateParams")
	public void showToast(Context context, String msg) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root means layout parameters on the layout's root element are not
		// applied; the lint suppression above is for this call.
		View layout = inflater.inflate(R.layout.custom_toast, null);
		TextView toast_msg = (TextView) layout.findViewById(R.id.toast_message);
		toast_msg.setText(msg);
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		// Anchored to the bottom of the screen and raised 300 px from it.
		toast.setGravity(Gravity.BOTTOM, 0, 300);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * 创建text
	 * 
	 * @param context
	 * @return
	 */
	public TextView createTextView(Context context, String txt) {
		TextView tv = new TextView(context);
		tv.setText(txt);
		tv.setTextColor(context.getResources().getColor(R.color.black_real));
		// The size is in scaled pixels, while the 10 left margin below is in raw pixels.
		tv.setTextSize(18);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 0, 0);
		tv.setLayoutParams(params);
		return tv;
	}

	public void queryCollectState(Context context, int collectType, int collectId, RequestQueue mQueue) {
		// Replies go to the collect-state listener; errors are ignored.
		String url = ApiUrls.userCollectStateUrl + "&ID=" + collectId + "&CollectType=" + collectType + "&cID="
		        + SystemSettings.getInstance().getCurrentId(context);
		JsonObjectRequest jsObj = new JsonObjectRequest(url, null, new CollectStateListener(this),
		        new EmptyErrorListener(this));
		mQueue.add(jsObj);
	}

	public void dismissLoadingDialog(final LoadingDialog progress) {
		// 如果当前有进度开关，则将其关掉
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	/**
	 * tags is URL-encoded into the query. Caching lets Volley answer an
	 * identical URL from its cache.
	 */
	public void addCollectWithTags(Context context, int collectType, int collectId, RequestQueue mQueue, String tags) {
		String url = ApiUrls.collectUrl + "&CollectType=" + collectType + "&CollectID=" + collectId + "&cID="
		        + SystemSettings.getInstance().getCurrentId(context) + "&Tags=" + Uri.encode(tags);
		// Unlike the other collect requests, a failure here shows the Volley error message as a
		// toast.
		JsonObjectRequest jsObj = new JsonObjectRequest(url, null, new AddCollectListener(this,
		        context), new ErrorToastListener(this, context));
		jsObj.setShouldCache(true);
		mQueue.add(jsObj);
	}

	public boolean isValidEmail(String strEmail) {
		String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	/**
	 * Fills one map with the stored profile from SystemSettings and another with three labelled
	 * entries, then hands both to the library. The context is finally cast to Activity for the
	 * transition, so a non-Activity context throws ClassCastException.
	 */
	public void openCustomerService(Context context) {
		MCOnlineConfig config = new MCOnlineConfig();
		config.a("示例安卓客户端");
		q user = new q();
		Map<String, String> params = new HashMap<String, String>();
		params.put("realName", SystemSettings.getInstance().getNickName(context));
		params.put("address", SystemSettings.getInstance().getAreaName(context));
		params.put("age", SystemSettings.getInstance().getAgeRange(context));
		params.put("avatar", SystemSettings.getInstance().getHeadImg(context));
		params.put("appUserId", SystemSettings.getInstance().getCurrentId(context) + "");
		params.put("tel", SystemSettings.getInstance().getTel(context));
		params.put("sex", SystemSettings.getInstance().getSex(context));
		// The QQ id is added only for log type 2 and the weibo id only for log type 4; any other
		// type adds neither.
		if (SystemSettings.getInstance().getLogType(context) == 2) {
			params.put("QQ", SystemSettings.getInstance().getQqOpenId(context));
		}
		if (SystemSettings.getInstance().getLogType(context) == 4) {
			params.put("weibo", SystemSettings.getInstance().getSinaUserIdStr(context));
		}
		params.put("appUserName", SystemSettings.getInstance().getUserName(context));
		params.put("appNickName", SystemSettings.getInstance().getNickName(context));
		Map<String, String> customInfoParams = new HashMap<String, String>();
		customInfoParams.put("客户录单", "http://crm.example/home/mq?fromClientId=" + SystemSettings.getInstance()
		        .getCurrentId(context) + "&sourceUrl=android");
		customInfoParams.put("用户来源", "Android客户端");
		customInfoParams.put("推广来源", "Android客户端");
		user.a(context, params, customInfoParams, null);
		a_2.a().a(config);
		((Activity) context).overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}
}
