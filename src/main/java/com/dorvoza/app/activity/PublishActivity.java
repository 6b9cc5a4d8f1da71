/*
 * Lets the user compose a post with a title, a description, optional project, hospital and doctor
 * picks, and up to nine images, then uploads it. Picks come back from child screens through
 * onActivityResult, which switches on the result code to fill the id and name fields. The title
 * bar's right button checks the input and builds a parameter map based on publishType. UploadTask
 * then compresses each selected image into uploadFiles on a background thread and posts the form
 * with those files. selectedUris is the list the grid adapter shows, and the adapter is rebuilt
 * after every change so the grid redraws.
 */
package com.dorvoza.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.PostImageAdapter;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.json.JsonSubmitModel;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CaptureFileFactory;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.HttpUploader;
import com.dorvoza.app.util.ImageCompressor;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The image list, the selected ids and names, and the upload file list all live on the activity,
 * so the popup, the task and the listeners read and write this one state.
 */
public class PublishActivity extends BaseActivity {

	private LinearLayout imageLayout;
	private EditText doctorEt;
	private EditText hospitalEt;
	private EditText projectEt;
	private RelativeLayout doctorLayout;
	private RelativeLayout hospitalLayout;
	private RelativeLayout projectLayout;
	private EditText descriptionEt, titleEt;
	private NoScrollGridView imageGrid;
	private RelativeLayout whoCanSeeLayout, warmWhoSeeLayout;
	private int publishType;
	private PostImageAdapter imageAdapter;
	/**
	 * Stays empty here; the images that are shown and uploaded are kept in selectedUris.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	ArrayList<Uri> selectedUris = new ArrayList<Uri>(0);
	/**
	 * Zero means nothing picked; doctor selection is gated on hospitalId being non-zero.
	 */
	private int doctorId = 0, hospitalId = 0, projectId = 0, cityId;
	private String doctorName = "", hospitalName = "", projectName = "";
	/**
	 * Filled by UploadTask and cleared by each submit method before a new task starts, so files
	 * from an earlier attempt are not sent again.
	 */
	private List<File> uploadFiles = new ArrayList<File>(0);
	/**
	 * Target file of the last camera launch; onActivityResult reads it to add the captured photo.
	 */
	private File photoFile;

	/**
	 * Building the window also shows it at the bottom of imageLayout and dims the activity window
	 * to 30% alpha, so create it only once the layout is bound.
	 */
	public class PhotoPopupWindow extends PopupWindow {
		final PublishActivity activity = PublishActivity.this;

		@SuppressLint("InflateParams")
		public PhotoPopupWindow(Context context) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.choose_pic_popup, null);
			this.setWidth(LayoutParams.MATCH_PARENT);
			this.setHeight(LayoutParams.WRAP_CONTENT);
			this.setAnimationStyle(R.style.all_images_dialog);
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setContentView(view);
			this.showAtLocation(imageLayout, Gravity.BOTTOM, 0, 0);

			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.alpha = 0.3f;
			getWindow().setAttributes(params);

			Button btnCamera = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button btnPhoto = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button btnCancel = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			this.setOnDismissListener(new PublishMenuDismissListener(this));

			// 设置按钮监听
			btnCamera.setOnClickListener(new PublishMenuCameraClickListener(
					this));
			btnPhoto.setOnClickListener(new PublishMenuPickPhotoClickListener(
					this));
			btnCancel
					.setOnClickListener(new PublishMenuCancelClickListener(this));

		}
	}

	/**
	 * Sets the same value on the project, hospital and doctor selection flags in SystemSettings;
	 * onCreate clears all three when the screen opens.
	 */
	private void setPublishSelectFlags(boolean on) {
		SystemSettings.getInstance()
				.setPublishSelectProject(this, on);
		SystemSettings.getInstance()
				.setPublishSelectHospital(this, on);
		SystemSettings.getInstance()
				.setPublishSelectDoctor(this, on);
	}

	private void bindViews() {
		imageLayout = (LinearLayout) findViewById(R.id.publish_image);
		projectLayout = (RelativeLayout) findViewById(R.id.publish_rl_project);
		hospitalLayout = (RelativeLayout) findViewById(R.id.publish_rl_hospital);
		doctorLayout = (RelativeLayout) findViewById(R.id.publish_rl_doctor);
		projectEt = (EditText) findViewById(R.id.publish_et_project);
		hospitalEt = (EditText) findViewById(R.id.publish_et_hospital);
		doctorEt = (EditText) findViewById(R.id.publish_et_doctor);
		titleEt = (EditText) findViewById(R.id.publish_et_enter_title);
		descriptionEt = (EditText) findViewById(R.id.publih_et_description);
		imageGrid = (NoScrollGridView) findViewById(R.id.publish_gv);
		whoCanSeeLayout = (RelativeLayout) findViewById(R.id.publish_rl_whocansee);
		warmWhoSeeLayout = (RelativeLayout) findViewById(R.id.publish_rl_warmwhosee);

		// A transparent selector hides the grid's default press highlight.
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The adapter is given the live selectedUris list, so this screen and the adapter share
		// one list.
		imageAdapter = new PostImageAdapter(selectedUris, this);
		imageGrid.setAdapter(imageAdapter);
	}

	private void bindListeners() {
		projectLayout.setOnClickListener(this);
		projectEt.setOnClickListener(this);
		hospitalLayout.setOnClickListener(this);
		hospitalEt.setOnClickListener(this);
		doctorLayout.setOnClickListener(this);
		doctorEt.setOnClickListener(this);
		whoCanSeeLayout.setOnClickListener(this);
		warmWhoSeeLayout.setOnClickListener(this);
		// Clicks on the container rows and on their text fields go to the same onClick cases, so
		// tapping either opens the picker.
		imageGrid.setOnItemClickListener(new PublishItemClickListener(this));
	}

	private boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	private void submitRequest(String apiUrl, Map<String, String> params) {
		// Disabled so a second tap cannot start a second upload; handleResponse enables it again.
		baseLayout.rightButton.setClickable(false);
		new UploadTask(apiUrl, params).execute();
	}

	private class UploadTask extends AsyncTask<Void, Integer, String> {

		private String url;
		private Map<String, String> params;

		public UploadTask(String apiUrl, Map<String, String> params) {
			this.url = apiUrl;
			this.params = params;
		}

		/**
		 * Compresses each selected image by its Uri path and appends the result to uploadFiles,
		 * then posts the form fields and files in one request. The return value is the raw reply
		 * text that handleResponse parses.
		 */
		protected String uploadAndPost(Void... params) {
			if (selectedUris.size() > 0) {
				for (int i = 0; i < selectedUris.size(); i++) {
					File file = ImageCompressor.compressImage(selectedUris
							.get(i).getPath());
					uploadFiles.add(file);
				}
			}
			return HttpUploader.uploadForm(url, this.params, uploadFiles);
		}

		/**
		 * Runs on the UI thread. Code 1 leaves the screen. In every case the button is enabled
		 * again and the server message is shown; an empty reply (failed upload) shows the network
		 * message instead.
		 */
		protected void handleResponse(String response) {
			hideLoading();
			Gson gson = new Gson();
			JsonSubmitModel reply = gson.fromJson(response, JsonSubmitModel.class);
			if (reply == null) {
				baseLayout.rightButton.setClickable(true);
				CommonHelper.getInstance().showToast(PublishActivity.this,
						getString(R.string.have_no_connect_network));
				return;
			}
			if (reply.getHead().getCode() == 1) {
				onBackPressed();
			}
			baseLayout.rightButton.setClickable(true);
			CommonHelper.getInstance().showToast(PublishActivity.this,
					reply.getHead().getMsg());
		}

		@Override
		protected String doInBackground(Void... params) {
			return uploadAndPost(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResponse(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}
	}

	/**
	 * The description is checked before the title, so when both are empty only the description
	 * prompt is shown.
	 */
	private boolean validateInput() {
		boolean result = false;
		if (descriptionEt.getText().length() == 0) {
			CommonHelper.getInstance().showToast(appContext, "请描述你的信息让更多人看到你");
		} else if (titleEt.getText().length() == 0) {
			CommonHelper.getInstance().showToast(appContext, "请输入标题，会更醒目");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Question post: sends the current id from SystemSettings as cid plus the three picked ids.
	 * Unpicked ids go as "0".
	 */
	private void submitPost() {
		if (validateInput()) {
			this.uploadFiles.clear();
			Map<String, String> params = new HashMap<String, String>();
			params.put("cid",
					String.valueOf(SystemSettings
							.getInstance().getCurrentId(
									MebApplication.appContext)));
			params.put("ProjectId", String.valueOf(projectId));
			params.put("HospitalId", String.valueOf(hospitalId));
			params.put("DoctorId", String.valueOf(doctorId));
			params.put("Title", titleEt.getText().toString());
			params.put("Content", descriptionEt.getText().toString());
			submitRequest(ApiUrls.publishQuestionUrl, params);
		}
	}

	/**
	 * Case post: sends ids and names. The project name comes from the stored field, while the
	 * hospital and doctor names are read from their text fields.
	 */
	private void submitArtPost() {
		if (validateInput()) {
			this.uploadFiles.clear();
			Map<String, String> params = new HashMap<String, String>();
			params.put("ArtBelongId",
					String.valueOf(SystemSettings
							.getInstance().getCurrentId(
									MebApplication.appContext)));
			params.put("Project", projectName);
			params.put("ProjectId", String.valueOf(projectId));
			params.put("HospitalId", String.valueOf(hospitalId));
			params.put("HospitalName", hospitalEt.getText().toString());
			params.put("DoctorId", String.valueOf(doctorId));
			params.put("DoctorName", doctorEt.getText().toString());
			params.put("Title", titleEt.getText().toString());
			params.put("Content", descriptionEt.getText().toString());
			params.put("SoureTypeC", "3");
			params.put("SoureTypeCp", "3");
			submitRequest(ApiUrls.userPublishCaseUrl, params);
		}
	}

	@Override
	protected void onTitleButtonClick(int buttonIndex) {
		// Index 0 is the left button and goes back. Index 1 submits only when publishType is 1 or
		// 2; the default of 0 from a missing extra does nothing.
		switch (buttonIndex) {
		case 0:
			this.onBackPressed();
			break;
		case 1:
			if (publishType == 1) {
				submitPost();
			} else if (publishType == 2) {
				submitArtPost();
			}
			break;
		}
	}

	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Without mounted storage no output file is set, and photoFile is left null.
		photoFile = null;
		if (isSdCardMounted()) {
			String saveDir = CaptureFileFactory.getSaveDir();
			String filename = CaptureFileFactory.createFileName() + ".jpg";
			photoFile = new File(saveDir, filename);
			Uri uri = Uri.fromFile(photoFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}
		// The capture result comes back as RESULT_OK. onActivityResult matches on the result code
		// rather than this request code 3.
		startActivityForResult(intent, 3);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode. RESULT_OK is a camera capture, 2 is a list of pictures from
		// the picker, and 5, 6 and 7 carry hospital, project and doctor picks.
		switch (resultCode) {
		case RESULT_OK:
			// A photo taken without an output file is not kept.
			if (photoFile == null) {
				break;
			}
			// Nine images is the cap; a capture at the cap is dropped with a toast.
			if (selectedUris.size() >= 9) {
				CommonHelper.getInstance().showToast(appContext, "最多选择9张图片");
				break;
			}
			selectedUris.add(Uri.fromFile(photoFile));
			imageAdapter = new PostImageAdapter(selectedUris, this);
			imageGrid.setAdapter(imageAdapter);
			break;
		case 2:
			ArrayList<Uri> uris = (ArrayList<Uri>) data
					.getSerializableExtra("images");
			// Adds returned Uris that are not already selected, stopping at nine. Example: with 7
			// selected and 4 new distinct Uris, two are added to reach 9, and the third pass shows
			// the toast and breaks out of the loop.
			if (selectedUris.size() >= 9) {
				CommonHelper.getInstance().showToast(appContext, "最多选择9张图片");
				break;
			}
			for (int i = 0; i < uris.size(); i++) {
				if (selectedUris.size() == 0) {
					selectedUris.add(uris.get(i));
				} else {
					if (selectedUris.size() >= 9) {
						CommonHelper.getInstance().showToast(appContext, "最多选择9张图片");
						break;
					}
					if (!selectedUris.contains(uris.get(i))) {
						selectedUris.add(uris.get(i));
					}
				}
			}
			imageAdapter = new PostImageAdapter(selectedUris, this);
			imageGrid.setAdapter(imageAdapter);
			break;
		case 5:
			// A new hospital clears the doctor pick, because the doctor picker is opened with this
			// hospital's id.
			hospitalId = data.getIntExtra("hospital_id", 0);
			hospitalName = data.getStringExtra("hospital_name");
			cityId = data.getIntExtra("city_id", 0);
			hospitalEt.setText(hospitalName);
			doctorId = 0;
			doctorName = "";
			doctorEt.setText("");
			break;
		case 6:
			projectName = data.getStringExtra("pname");
			projectId = data.getIntExtra("pid", 0);
			projectEt.setText(projectName);
			break;
		case 7:
			doctorId = data.getIntExtra("id", 0);
			doctorName = data.getStringExtra("dname");
			doctorEt.setText(doctorName);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		// Applies the back transition after finishing; submitPost paths also reach this through
		// onBackPressed on success.
		this.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.publish_rl_project:
		case R.id.publish_et_project:
			// Each picker gets the current selection so it can show what is already chosen; its
			// reply arrives through the matching result code in onActivityResult.
			intent = new Intent(this, SelectPublicProjectActivity.class);
			intent.putExtra("select_project", projectName);
			intent.putExtra("select_project_id", projectId);
			this.startActivityForResult(intent, 6);
			this.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			break;
		case R.id.publish_rl_hospital:
		case R.id.publish_et_hospital:
			intent = new Intent(this, SelectPublishHospitalActivity.class);
			intent.putExtra("hospital_id", hospitalId);
			intent.putExtra("hospital_name", hospitalName);
			intent.putExtra("city_id", cityId);
			this.startActivityForResult(intent, 5);
			this.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			break;
		// The doctor picker opens only after a hospital has been picked; otherwise the user is
		// asked to choose a hospital first.
		case R.id.publish_rl_doctor:
		case R.id.publish_et_doctor:
			if (hospitalId != 0) {
				intent = new Intent(this, SelectPublishDoctorActivity.class);
				intent.putExtra("hospital_id", hospitalId);
				intent.putExtra("hospital_name", hospitalName);
				intent.putExtra("id", doctorId);
				this.startActivityForResult(intent, 7);
				this.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else {
				CommonHelper.getInstance().showToast(this, "请先选择医院");
			}
			break;
		// Both visibility rows only show a placeholder toast.
		case R.id.publish_rl_whocansee:
		case R.id.publish_rl_warmwhosee:
			CommonHelper.getInstance()
					.showToast(this, "请期待下一版本");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initLayout must run before bindViews so the findViewById lookups find the inflated
		// views.
		this.initLayout(R.layout.publish_activity_main);
		this.setPublishSelectFlags(false);
		setTitleBarStyle(0, "", titleIconRes, "", 0,
				getResources().getString(R.string.main_bottom_publish));
		// Defaults to 0 when the caller sets no type, and then neither submit path runs.
		publishType = getIntent().getIntExtra("publish_type", 0);
		bindViews();
		bindListeners();
	}
}
