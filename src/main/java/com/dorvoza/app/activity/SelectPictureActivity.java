package com.dorvoza.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.listener.OnImageDirSelected;
import com.dorvoza.app.listener.OnImageSelected;
import com.dorvoza.app.model.ImageListModel;
import com.dorvoza.app.util.CaptureFileFactory;
import com.dorvoza.app.util.CommonHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@SuppressLint("HandlerLeak")
public class SelectPictureActivity extends BaseActivity implements
		OnClickListener, OnImageDirSelected, OnImageSelected {

	private RelativeLayout moreImagesLayout;
	private GridView imageGrid;
	private com.dorvoza.app.widget.ImageFolderPopup dirPopup;
	private com.dorvoza.app.adapter.SelectPictureAdapter imageAdapter;
	private int screenHeight;
	ArrayList<ImageListModel> imageDirs = new ArrayList<ImageListModel>();
	HashSet<String> selectedPaths = new HashSet<String>();
	File currentDir;
	String currentDirPath;
	ArrayList<String> imagePaths;
	String saveDirPath;
	ArrayList<Uri> selectedUris = new ArrayList<Uri>();
	File photoFile;
	boolean singleSelect = false;

	private void readIntentExtras() {
		// Single-select is the default when the caller sets no flag, and then the completion
		// button is hidden.
		singleSelect = getIntent().getBooleanExtra("singleSelectKey", true);
		@SuppressWarnings("unchecked")
		ArrayList<Uri> uris = (ArrayList<Uri>) getIntent()
				.getSerializableExtra("images");
		if (uris != null) {
			this.selectedUris = uris;
		}
	}

	private void scanImages() {
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			CommonHelper.getInstance().showToast(appContext, "没有储存卡!");
			onBackPressed();
		}
		new Thread(new SelectPictureLoadRunnable(this)).start();
	}

	private void initViews() {
		imageGrid = (GridView) findViewById(R.id.gv_images);
		moreImagesLayout = (RelativeLayout) findViewById(R.id.rl_more_images);
		if (singleSelect) {
			baseLayout.rightButton.setVisibility(View.GONE);
		} else {
			baseLayout.rightButton.setVisibility(View.VISIBLE);
			baseLayout.rightButton.setText(getString(R.string.complete) + "("
					+ selectedUris.size() + ")");
		}
		baseLayout.rightButton
				.setOnClickListener(new SelectPictureConfirmClickListener(this));
		baseLayout.leftText
				.setOnClickListener(new SelectPictureBackClickListener(this));

	}

	private void bindListeners() {
		moreImagesLayout.setOnClickListener(this);
		imageGrid.setOnItemClickListener(new SelectPictureItemClickListener(
				this));
	}

	@SuppressLint("InflateParams")
	final void showDirPopup() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.select_image_more_popup, null);
		// The popup height is 65% of the screen height; for example, 1920 px gives 1248 px.
		dirPopup = new com.dorvoza.app.widget.ImageFolderPopup(
				LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.65),
				imageDirs, contentView);
		dirPopup.setOnDismissListener(new SelectPictureDismissListener(this));
		dirPopup.setImageDirSelectedListener(this);
	}

	final void reloadImages() {
		if (currentDir == null) {
			CommonHelper.getInstance().showToast(getApplicationContext(), "找不到图片路径");
		}
		loadImageList();
	}

	private void loadImageList() {
		if (currentDir != null) {
			// ImageFileFilter decides which file names count as images.
			String[] list = currentDir.list(new ImageFileFilter(this));
			// A folder that cannot be listed shows no pictures.
			if (list == null) {
				list = new String[0];
			}
			imagePaths = new ArrayList<String>(Arrays.asList(list));
			currentDirPath = currentDir.getAbsolutePath();
		} else {
			imagePaths = new ArrayList<String>();
			currentDirPath = null;
		}
		// A null entry is appended and the list is then reversed, so null becomes the first cell
		// and the files appear in reverse listing order. For example, [a, b] becomes [a, b, null]
		// and then [null, b, a].
		imagePaths.add(null);
		Collections.reverse(imagePaths);
		imageAdapter = new com.dorvoza.app.adapter.SelectPictureAdapter(this,
				imagePaths, R.layout.select_image_item, currentDirPath);
		imageAdapter.setSelectListener(this);
		imageGrid.setAdapter(imageAdapter);
	}

	/**
	 * Ensures the save folder exists and replaces any file with the same generated name with an
	 * empty one. If creation throws, the stack trace is printed and the File is still returned.
	 */
	protected File createPhotoFile() {
		File file = new File(this.saveDirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		String fileName = CaptureFileFactory.createFileName();
		fileName = fileName + ".jpg";
		photoFile = new File(file, fileName);
		if (photoFile.exists()) {
			photoFile.delete();
		}
		try {
			photoFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return photoFile;
	}

	protected void toggleSelection(View selectedView, int position) {
		ImageView imageView = (ImageView) selectedView
				.findViewById(R.id.iv_item_image);
		ImageView selectView = (ImageView) selectedView
				.findViewById(R.id.iv_select_image);
		// The Uri is built the same way for the check, the removal and the addition, so equal
		// paths compare equal in the list.
		if (selectedUris.contains(Uri.parse("file://" + this.currentDirPath
				+ "/" + imagePaths.get(position)))) {
			selectedUris
					.remove(Uri.parse("file://" + this.currentDirPath + "/"
							+ imagePaths.get(position)));
			imageView.setColorFilter(null);
			selectView.setImageDrawable(null);
			setSelectedImageCount();
		} else {
			// Adding is refused once nine are selected; removal is always allowed.
			if (selectedUris.size() >= 9) {
				CommonHelper.getInstance().showToast(this, "最多只能选择9张图片");
			} else {
				selectedUris.add(Uri.parse("file://" + this.currentDirPath
						+ "/" + imagePaths.get(position)));
				imageView.setColorFilter(Color.parseColor("#77000000"));
				selectView.setImageResource(R.drawable.icon_data_select);
				setSelectedImageCount();
			}
		}
	}

	public ArrayList<Uri> getSelectedUris() {
		return selectedUris;
	}

	Handler handler = new SelectPictureHandler(this);

	@Override
	protected void onTitleButtonClick(int buttonIndex) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request code 1 is handled. The incoming intent is reused as
		// the reply, and result code 2 is what PublishActivity reads as a picture list.
		if (resultCode == RESULT_OK && requestCode == 1) {
			Intent intent = getIntent();
			if (singleSelect) {
				Uri photoUri = Uri.fromFile(photoFile);
				intent.setData(photoUri);
			} else {
				selectedUris.add(Uri.fromFile(photoFile));
				intent.putExtra("images", selectedUris);
			}
			setResult(2, intent);
			onBackPressed();
			return;
		}

	}

	@Override
	public void onBackPressed() {
		this.finish();
		overridePreAnimation();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_more_images:
			// Relies on dirPopup having been built by showDirPopup. The negative y offset places
			// the popup over moreImagesLayout instead of below it, and the window is dimmed while
			// it is shown.
			dirPopup.setAnimationStyle(R.style.all_images_dialog);
			dirPopup.showAsDropDown(moreImagesLayout, 0,
					-moreImagesLayout.getHeight());
			LayoutParams params = getWindow().getAttributes();
			params.alpha = 0.3f;
			getWindow().setAttributes(params);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout(R.layout.select_image_activity);
		setTitleBarStyle(0, "", titleIconRes, "", 0,
				getResources().getString(R.string.complete));
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		readIntentExtras();
		initViews();
		scanImages();
		bindListeners();
	}

	@Override
	public void onSelectedHandler(ImageListModel model) {
		// 是否是当前路径
		if (currentDirPath.equals(model.getDir())) {
			dirPopup.dismiss();
			return;
		} else {
			currentDirPath = model.getDir();
			currentDir = new File(model.getDir());
			loadImageList();
			dirPopup.dismiss();
		}

	}

	@Override
	public void setSelectedImageCount() {
		int count = selectedUris.size();
		String title = getString(R.string.complete);
		// The completion label shows the count in brackets, such as "(3)", and shows no brackets
		// when the count is zero.
		if (count == 0) {
			baseLayout.rightButton.setText(title);
		} else {
			String text = title + "(" + count + ")";
			baseLayout.rightButton.setText(text);
		}
	}
}
