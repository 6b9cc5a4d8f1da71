/*
 * Builds and shows the app's custom dialogs: a two-button or single-button confirm dialog, a sex
 * picker, a feedback form and a comment form. Each builder inflates a layout into a non-cancelable
 * DialogStyle dialog and wires listeners from this package that either report to a DialogCallback
 * or submit text. It then sizes the window to 80% of the screen width (the height in landscape),
 * shows it and returns it. The comment flow shares static state: the show methods store their
 * context in appContext, and SubmitCommentTask later toasts through it and notifies the
 * ReplyInterface given to setReplyListener.
 */
package com.dorvoza.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.listener.ReplyInterface;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.parser.CaseApi;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.SystemSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 弹出框工具类
 * 
 */
public class DialogUtil {
	/**
	 * The sex picker's option listeners set this to the chosen label before calling onConfirm; it
	 * stays null until one is chosen.
	 */
	public static String sex = null;
	/**
	 * Context of the last comment or feedback dialog shown; SubmitCommentTask toasts through it
	 * after that dialog is gone.
	 */
	public static Context appContext;
	/**
	 * Optional; it is notified only after a successful comment.
	 */
	private static ReplyInterface replyListener;
	

	// 获取屏幕的宽度px
	public static int getScreenWidth(Context context) {
		// The context must be an Activity, or the cast throws ClassCastException.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	/**
	 * 回调方法
	 * 
	 */
	public interface DialogCallback {
		/**
		 * Called for confirm, OK or either sex choice.
		 */
		void onConfirm();

		/**
		 * Called by the cancel buttons.
		 */
		void onCancel();
	}
	
	public static Dialog showCommentDialog(Context context, HttpUtils httpUtils){
		appContext = context;
		return buildCommentDialog(context, httpUtils);
	}
	
	public static Dialog showResultCommentDialog(Context context, JsonResult result,int sourceType, int targetId,
			int ownerId, int ownerType){
		// Stored for SubmitCommentTask, which toasts after this dialog has closed; a later show
		// call replaces it.
		appContext = context;
		return buildResultCommentDialog(context, result, sourceType, targetId,ownerId, ownerType);
	}

	public static Dialog showSexDialog(Context context,
			DialogCallback callback) {
		return buildSexDialog(context, callback, 1);
	}

	private static Dialog buildSexDialog(Context context,
			final DialogCallback callback, int type) {
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		// Not cancelable, so the back key and outside taps do nothing; only its own buttons close
		// it.
		dialog.setCancelable(false);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_choose_sex, null);
		dialog.setContentView(contentView);
		TextView male = (TextView) contentView.findViewById(R.id.sex_tv_man);
		TextView female = (TextView) contentView.findViewById(R.id.sex_tv_woman);
		
		TextView cancel = (TextView) contentView.findViewById(R.id.sex_cancel);
		
		
		// Cancel reports onCancel, and each sex option sets DialogUtil.sex and reports onConfirm,
		// all with no delay.
		cancel.setOnClickListener(new SexCancelClickListener(dialog,callback));
		female.setOnClickListener(new FemaleClickListener(dialog,callback));
		male.setOnClickListener(new MaleClickListener(dialog,callback));

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape uses 80% of the height: 1080 px gives 1080/10*8 = 864 px, and because the
			// division comes first, 1085 px also gives 864.
			lp.width = (getScreenHeight(context) / 10) * 8;
		} else {
			lp.width = (getScreenWidth(context) / 10) * 8;
		}
		dialogWindow.setAttributes(lp);
		dialog.show();
		return dialog;
	}

	public static Dialog showConfirmDialog(Context context, String title,
			String toast, DialogCallback callback) {
		// Always passes type 1, so the two-button layout is used.
		return buildConfirmDialog(context, title, toast, callback, 1);
	}

	private static Dialog buildConfirmDialog(Context context, String title,
			String toast, final DialogCallback callback, int type) {
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setCancelable(false);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog, null);
		dialog.setContentView(contentView);
		// 标题
		((TextView) contentView.findViewById(R.id.point)).setText(title);
		// 内容
		((TextView) contentView.findViewById(R.id.toast)).setText(toast);
		// double
		if (type != 2) {
			// 隐藏单一确定按钮
			contentView.findViewById(R.id.ok).setVisibility(View.GONE);
			// 显示两个操作按钮
			contentView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
		}

		// All three buttons get listeners even though only one set is visible. Each closes the
		// dialog and calls back 200 ms later: cancel with onCancel, confirm and OK with onConfirm.
		contentView.findViewById(R.id.cancel).setOnClickListener(
				new CancelDelayClickListener(dialog, callback));
		contentView.findViewById(R.id.confirm).setOnClickListener(
				new ConfirmDelayClickListener(dialog, callback));
		contentView.findViewById(R.id.ok).setOnClickListener(
				new OkDelayClickListener(dialog, callback));
		// 获取dialog所在的窗体
		Window dialogWindow = dialog.getWindow();
		// 获取窗体的属性
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 取屏幕高度的80%作dialog的宽
			lp.width = (getScreenHeight(context) / 10) * 8;
		} else {
			// 取屏幕宽度的80%作dialog的宽
			lp.width = (getScreenWidth(context) / 10) * 8;
		}

		// 设置窗体属性
		dialogWindow.setAttributes(lp);
		// 显示dialog
		dialog.show();
		return dialog;
	}
	/***
	 * 设置回复监听
	 */
	public static void setReplyListener(ReplyInterface listener){
		// Static, so one listener serves every comment dialog, and a new call replaces the old
		// one.
		replyListener = listener;
	}

	// 获取屏幕的高度
	public static int getScreenHeight(Context context) {
		// Like getScreenWidth, this needs an Activity context.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return displayMetrics.heightPixels;
	}
	
	/**
	 * 意见反馈
	 */
	@SuppressLint("InflateParams")
	private static Dialog buildCommentDialog(final Context context,HttpUtils httpUtils){
		final Dialog mDialog = new Dialog(context, R.style.DialogStyle);
		mDialog.setCancelable(false);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_edit, null);
		mDialog.setContentView(contentView);
		
		ImageView dismiss = (ImageView) contentView.findViewById(R.id.dialog_iv_close);
		final TextView submit = (TextView) contentView.findViewById(R.id.dialog_tv_submit);
		final EditText content = (EditText) contentView.findViewById(R.id.dialog_et_content);
		
		/*****************自定义所需要的内容********************/
		TextView textView = (TextView) contentView.findViewById(R.id.edit_dialog_title);
		// The feedback form reuses the edit layout and only retitles it; the result comment form
		// keeps the layout's own title.
		textView.setText("意见反馈");
		
		// Submit posts the feedback over HTTP; the watcher only restyles the submit button
		// according to whether the text is blank.
		submit.setOnClickListener(new SubmitCommentListener(content, context, httpUtils, mDialog));
		dismiss.setOnClickListener(new DismissListener(mDialog));
		content.addTextChangedListener(new CommentTextWatcher(submit, context));
		
		
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.width = (getScreenHeight(context) / 10) * 8;
		} else {
			lp.width = (getScreenWidth(context) / 10) * 8;
		}
		dialogWindow.setAttributes(lp);
		mDialog.show();
		return mDialog;
	}
	
	@SuppressLint("InflateParams")
	private static Dialog buildResultCommentDialog(final Context context,JsonResult result,int sourceType, int targetId,int ownerId, int ownerType){
		final Dialog mDialog = new Dialog(context, R.style.DialogStyle);
		mDialog.setCancelable(false);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_edit, null);
		mDialog.setContentView(contentView);
		
		ImageView dismiss = (ImageView) contentView.findViewById(R.id.dialog_iv_close);
		final TextView submit = (TextView) contentView.findViewById(R.id.dialog_tv_submit);
		final EditText content = (EditText) contentView.findViewById(R.id.dialog_et_content);
		
		
		// Submit starts a SubmitCommentTask with these ids and closes the dialog at once.
		submit.setOnClickListener(new SubmitResultCommentListener(content, context, result, sourceType,
				targetId, ownerId, ownerType, mDialog));
		dismiss.setOnClickListener(new DismissClickListener(mDialog));
		content.addTextChangedListener(new ResultCommentTextWatcher(submit, context));
		
		
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.width = (getScreenHeight(context) / 10) * 8;
		} else {
			lp.width = (getScreenWidth(context) / 10) * 8;
		}
		dialogWindow.setAttributes(lp);
		mDialog.show();
		return mDialog;
	}
	
	/**
	 * Sends one comment through CaseApi off the UI thread and reports the outcome on the UI
	 * thread. execute must get the comment text as its first parameter.
	 */
	static class SubmitCommentTask extends AsyncTask<String, Integer, Boolean> {
		private CaseApi service = new CaseApi();
		private JsonResult result;
		private int sourceType;
		private int targetId;
		private int ownerId;
		private int ownerType;
		

		public SubmitCommentTask(JsonResult result, int sourceType,int targetId, int ownerId, int ownerType) {
			super();
			this.result = result;
			this.sourceType = sourceType;
			this.targetId = targetId;
			this.ownerId = ownerId;
			this.ownerType = ownerType;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// The reply time is the device's local clock, formatted as year-month-day
			// hours:minutes:seconds on a 24-hour clock.
			String replytime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault()).format(new Date());
			// Arguments go to addComment in its order: the comment text fourth, a fixed 0 eighth,
			// and the value of SystemSettings.getCurrentId last.
			return service.addComment(result, sourceType, targetId, params[0], ownerId, replytime, ownerType, 0, SystemSettings.getInstance().getCurrentId(MebApplication.appContext));
		}

		@Override
		protected void onPostExecute(Boolean response) {
			super.onPostExecute(response);
			// On success a fixed string resource is shown and replyChange is called if a listener
			// is set; on failure the toast shows result.getMsg().
			if(response) {
				CommonHelper.getInstance().showToast(appContext, appContext.getResources().getString(R.string.comment_success));
				//回调
				if(null != replyListener)
					replyListener.replyChange();
			}
			else CommonHelper.getInstance().showToast(appContext, result.getMsg());
		}
		
	}
}
