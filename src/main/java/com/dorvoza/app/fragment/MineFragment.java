/*
 * Builds the profile tab: it shows the stored avatar, name, sex icon and a login or edit button,
 * and routes each tapped row to its screen. Changing the avatar runs the camera (request 1) or the
 * album (request 2), then the system crop (request 3). The cropped bitmap is shown, written to the
 * cache directory by saveBitmap and sent by UploadAvatarTask, which on success stores the local
 * file path as the head image. The avatarChanged flag lets onResume skip one refresh, so the new
 * picture is not overwritten before that path is saved.
 */
package com.dorvoza.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.main.mine.ChangeSkinActivity;
import com.dorvoza.app.main.mine.LoginActivity;
import com.dorvoza.app.main.mine.MineCollection;
import com.dorvoza.app.main.mine.MineFriend;
import com.dorvoza.app.main.mine.MineOrder;
import com.dorvoza.app.main.mine.MinePartake;
import com.dorvoza.app.main.mine.MinePublish;
import com.dorvoza.app.main.mine.SystemSetting;
import com.dorvoza.app.main.mine.UpdateMineInfo;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.parser.ApiService;
import com.dorvoza.app.util.ActivityTransition;
import com.dorvoza.app.util.CacheCleaner;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.DateFormatUtil;
import com.dorvoza.app.util.ImageLoader;
import com.dorvoza.app.util.StringChecks;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.CircleImageView;
import com.dorvoza.app.widget.LoadingDialog;
import com.dorvoza.app.widget.TitleBarHelper;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends Fragment implements View.OnClickListener{

	/**
	 * Static, so it outlives any one instance; each onCreateView reassigns it to the newest view.
	 */
	public static RelativeLayout topBar;
	private LinearLayout systemSettingLayout; //系统设置
	private LinearLayout publishLayout; // 我的发表
	private LinearLayout appointmentLayout; // 我的预约
	private LinearLayout messageLayout;// 我的消息
	private LinearLayout friendLayout; // 我的好友
	private LinearLayout collectionLayout; //我的收藏
	private LinearLayout partakeLayout; //我的参与
	private CircleImageView avatarImage; // 头像
	private ImageView takePicView;
	private TextView nameText;
	private ImageView sexImage;
	private Button loginButton;

	private View rootView;
	// The camera's fixed file, known again when the fragment is made anew while the camera runs.
	private File tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
	private final String tag = "MineFragment";
	private LoadingDialog loadingDialog;
	/**
	 * Holds the single file written by the latest saveBitmap call; UploadAvatarTask sends it and
	 * reads index 0.
	 */
	private List<File> selectedFiles = new ArrayList<File>();
	/**
	 * Result holder handed to ApiService.upload; it is not read elsewhere in this class.
	 */
	private JsonResult jsonResult = new JsonResult();
	/**
	 * Set when a cropped image arrives; since the crop result is delivered before onResume, the
	 * next onResume clears it instead of reloading user info.
	 */
	private boolean avatarChanged = false;
	/**
	 * Reused by every onClick; each tap replaces it with a fresh Intent.
	 */
	private Intent intent;
	
	/**
	 * Compresses the bitmap to JPEG at quality 80 in memory, then writes it to a new file in the
	 * cache directory named by the current time to the millisecond in the pattern
	 * yyyyMMddHHmmssSSS plus .jpg. The list is cleared first, so it always holds at most one file.
	 * Errors are printed and swallowed, so the caller cannot tell whether the write succeeded.
	 */
	private void saveBitmap(Bitmap bitmap){
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		ByteArrayOutputStream os = null;
		try{
			selectedFiles.clear();
			os = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
			byte[] bytes = os.toByteArray();
			String datetime = DateFormatUtil.formatNow("yyyyMMddHHmmssSSS") + ".jpg";
			File cameraDirectory = new File(CacheCleaner.cachePath);
			if(!cameraDirectory.exists()) {
				cameraDirectory.mkdirs();
			}
			// The cache path is joined with no separator, so it must end with one for the file to
			// land inside the directory created above.
			File headImgFile = new File(CacheCleaner.cachePath + datetime);
			// Added before the write, so the file is listed even if writing then fails.
			selectedFiles.add(headImgFile);
			fos = new FileOutputStream(headImgFile);
			bos = new BufferedOutputStream(fos);
			bos.write(bytes);
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(os != null){
				try{
					os.close();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			// Closing the buffered stream flushes the bytes to disk and also closes the file
			// stream beneath it.
			if(bos != null){
				try{
					bos.close();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			if(fos != null){
				try{
					fos.close();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * Asks the system crop activity for a square 250x250 JPEG of the given image, returned inline
	 * as the "data" extra that onActivityResult reads under request code 3.
	 */
	private void cropImage(Uri uri) 
	{
		// 裁剪图片意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// 裁剪框的比例，1：1
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪后输出图片的尺寸大小
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);

		intent.putExtra("outputFormat", "JPEG");// 图片格式
		intent.putExtra("noFaceDetection", true);// 取消人脸识别
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);// 开始裁剪
	}
	
	/**
	 * Finds every view and fills it from stored settings; it must run before bindClickListeners,
	 * which uses these fields.
	 */
	private void initViews(View rootView){
		topBar = (RelativeLayout)rootView.findViewById(R.id.topofmine);
		TitleBarHelper.getInstance().initTitleBar(getActivity(), topBar);
		systemSettingLayout = (LinearLayout)rootView.findViewById(R.id.layout_xitongsezhi);
		publishLayout = (LinearLayout)rootView.findViewById(R.id.layout_wode_fabiao);
		appointmentLayout = (LinearLayout)rootView.findViewById(R.id.layout_wode_yuyue);
		messageLayout = (LinearLayout)rootView.findViewById(R.id.layout_wode_xiaoxi);
		friendLayout = (LinearLayout)rootView.findViewById(R.id.layout_wode_haoyou);
		collectionLayout = (LinearLayout)rootView.findViewById(R.id.layout_wode_shoucang);
		partakeLayout = (LinearLayout)rootView.findViewById(R.id.layout_wode_canyu);
		avatarImage = (CircleImageView)rootView.findViewById(R.id.civHeadClientImg);
		takePicView = (ImageView)rootView.findViewById(R.id.takePic);
		nameText = (TextView)rootView.findViewById(R.id.tvName);
		sexImage = (ImageView)rootView.findViewById(R.id.tvSex);
		loginButton = (Button)rootView.findViewById(R.id.loginOrChangePwd);
		refreshUserInfo();
	}
	
	/**
	 * Reloads the avatar, name and sex icon from SystemSettings. The nickname is shown unless it
	 * is null or empty, in which case the user name is used; any sex value other than "男" shows
	 * the other icon.
	 */
	private void refreshUserInfo(){
		String headImgUrl = SystemSettings.getInstance().getHeadImg(getActivity());
		ImageLoader.getInstance().displayImage(headImgUrl, avatarImage);
		String nickName = SystemSettings.getInstance().getNickName(getActivity());
		nameText.setText(StringChecks.isNullOrEmpty(nickName) ?
				SystemSettings.getInstance().getUserName(getActivity()) : nickName);
		String sex = SystemSettings.getInstance().getSex(getActivity());
		if(sex.equals("男")){
			sexImage.setBackgroundResource(R.drawable.nan);
		}else{
			sexImage.setBackgroundResource(R.drawable.nv);
		}
		boolean isLogin = SystemSettings.getInstance().isLogin(MebApplication.appContext);
		// Both branches attach this fragment as the listener, and onClick checks login again to
		// choose the screen. Only the logged-out branch forces the button visible.
		if(isLogin){
			loginButton.setText("修改资料");
			loginButton.setOnClickListener(this);
		}else{
			loginButton.setVisibility(View.VISIBLE);
			loginButton.setText("登录");
			loginButton.setOnClickListener(this);
		}
	}
	
	/**
	 * The login button is left out because refreshUserInfo attaches its listener.
	 */
	private void bindClickListeners(){
		topBar.setOnClickListener(this);
		systemSettingLayout.setOnClickListener(this);
		publishLayout.setOnClickListener(this);
		appointmentLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		friendLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		partakeLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		takePicView.setOnClickListener(this);
	}
	
	// 判断SDCard是否存在
	private boolean isExternalStorageMounted()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Runs the upload off the main thread; selectedFiles must already hold the saved avatar.
	 */
	private void uploadAvatar(){
		new UploadAvatarTask().execute();
	}
	
	/**
	 * The chosen image returns under request code 2.
	 */
	public void pickPhoto()
	{
		Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
		openAlbumIntent.setType("image/*");
		startActivityForResult(openAlbumIntent, 2);
	}
	
	/**
	 * If storage is not mounted, the camera gets no output file, and onActivityResult then logs
	 * instead of cropping.
	 */
	public void takePhoto(){
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 判断存储卡是否可以用，可用进行存储
		if (isExternalStorageMounted()) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
		}
		startActivityForResult(openCameraIntent, 1);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Only a null intent stops the album path; resultCode is not checked here.
		if (requestCode == 2) // 从相册取图片
		{
			if (intent != null)
				cropImage(intent.getData());
		} 
		else if (requestCode == 1 && resultCode == android.app.Activity.RESULT_OK) // 用户点击了从照相机获取
		{
			// The camera wrote the photo to tempPhotoFile, so cropping reads it from there.
			if (isExternalStorageMounted()){
				cropImage(Uri.fromFile(tempPhotoFile));
			}else{
				Log.i("adsfasdfasdfadfadsf", "未找到存储卡，无法存储照片！");
			}

		} 
		else if (requestCode == 3)  // 取得裁剪后的图片
		{
			// The bitmap is shown and saved before the upload, since the task sends the file that
			// saveBitmap writes.
			if (intent != null) 
			{
				Bitmap photo = intent.getParcelableExtra("data");
				avatarChanged = true;
				avatarImage.setImageBitmap(photo);
				saveBitmap(photo);
				uploadAvatar();
			}
			// The album path deletes a camera photo left from before too.
			try{
				tempPhotoFile.delete();  // 删除拍照的照片
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		// Passed on to the base class after handling, for any code this method does not match.
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	public void onClick(View view){
		intent = new Intent();
		switch(view.getId()){
		case R.id.topofmine:
			intent.setClass(getActivity(), ChangeSkinActivity.class);
			startActivity(intent);
			ActivityTransition.getInstance().applyTransition(true, getActivity());
			break;
		// Both the avatar and the camera icon open the same popup.
		case R.id.civHeadClientImg:
			new ChoosePicPopup(getActivity(), rootView);
			break;
		case R.id.takePic:
			new ChoosePicPopup(getActivity(), rootView);
			break;
		case R.id.loginOrChangePwd:
			// Checked at tap time, since login state may have changed after refreshUserInfo set
			// the label.
			boolean isLogin = SystemSettings.getInstance().isLogin(MebApplication.appContext);
			if(isLogin){
				intent.setClass(getActivity(), UpdateMineInfo.class);
				startActivity(intent);
				ActivityTransition.getInstance().applyTransition(true, getActivity());
			}else{
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
				ActivityTransition.getInstance().applyTransition(true, getActivity());
			}
			break;
		case R.id.layout_wode_fabiao:
			intent.setClass(getActivity(), MinePublish.class);
			startActivity(intent);
			ActivityTransition.getInstance().applyTransition(true, getActivity());
			break;
		case R.id.layout_wode_yuyue:
			intent.setClass(getActivity(), MineOrder.class);
			startActivity(intent);
			ActivityTransition.getInstance().applyTransition(true, getActivity());
			break;
		case R.id.layout_wode_xiaoxi:
			// Messages need a login and a non-null RongIM instance; without a login a toast is
			// shown, and a null RongIM does nothing.
			if(SystemSettings.getInstance().isLogin(getActivity())){
				if (RongIM.getInstance() != null){
		        	RongIM.getInstance().startConversationList(getActivity());
		        }
			}else{
				CommonHelper.getInstance().showToast(getActivity(), "请登录之后尝试");
			}
			break;
		case R.id.layout_wode_haoyou:
			intent.setClass(getActivity(), MineFriend.class);
			startActivity(intent);
			ActivityTransition.getInstance().applyTransition(true, getActivity());
			break;
		case R.id.layout_wode_shoucang:
			intent.setClass(getActivity(), MineCollection.class);
			startActivity(intent);
			ActivityTransition.getInstance().applyTransition(true, getActivity());
			break;
		case R.id.layout_wode_canyu:
			intent.setClass(getActivity(), MinePartake.class);
			startActivity(intent);
			ActivityTransition.getInstance().applyTransition(true, getActivity());
			break;
		case R.id.layout_xitongsezhi:
			intent.setClass(getActivity(), SystemSetting.class);
			startActivity(intent);
			ActivityTransition.getInstance().applyTransition(true, getActivity());
			break;
		}
	}
	
    @SuppressLint("InflateParams")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
    	// Inflated without a parent; the fragment framework attaches the returned view.
    	rootView = inflater.inflate(R.layout.fragment_mine, null);
		initViews(rootView);
		bindClickListeners();
		return rootView; 
        
    }
	
    @Override 
    public void onPause() { 
        super.onPause(); 
        // Paired with onPageStart in onResume under the same tag for analytics page timing.
        MobclickAgent.onPageEnd(tag);
    } 
    
    
    @Override 
    public void onResume() { 
        super.onResume();
        // Skipping one refresh after a crop keeps the new bitmap on screen instead of the older
        // stored head image.
        if(avatarChanged){
        	avatarChanged = false;
        }else{
        	refreshUserInfo();
        }
        MobclickAgent.onPageStart(tag);
    } 
    
    /**
     * A bottom popup offering camera, album or cancel; it shows itself in the constructor, so
     * creating it is enough.
     */
    class ChoosePicPopup extends PopupWindow 
    {
	    final MineFragment fragment = MineFragment.this;
	    @SuppressLint("InflateParams")
		public ChoosePicPopup(Context context, View parent)
	    {
	    	View view = LayoutInflater.from(getActivity()).inflate(R.layout.choose_pic_popup, null);
	        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
	        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
	        setAnimationStyle(R.style.all_images_dialog);
	        // A background drawable is needed for outside touches to dismiss a PopupWindow.
	        setBackgroundDrawable(new BitmapDrawable());
	        setFocusable(true);
	        setOutsideTouchable(true);
	        setContentView(view);
	        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

	        // Dims the whole activity window to 0.3 alpha while the popup is open; dismissal goes
	        // to MenuDismissListener.
	        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
	        wl.alpha = 0.3f;
	        getActivity().getWindow().setAttributes(wl);
	        update();
	        
	        Button takePicButton = (Button) view.findViewById(R.id.item_popupwindows_camera);
	        Button fromLibraryButton = (Button) view.findViewById(R.id.item_popupwindows_Photo);
	        Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
	        setOnDismissListener(new MenuDismissListener(this));
	        takePicButton.setOnClickListener(new MenuTakePhotoListener(this));
	        fromLibraryButton.setOnClickListener(new MenuPickPhotoListener(this));
	        cancelButton.setOnClickListener(new MenuCancelListener(this));
	    }
    }
    
    /**
     * Shows a loading dialog, uploads the profile fields and the saved avatar file in the
     * background, then reports the result with a toast.
     */
    private class UploadAvatarTask extends AsyncTask<Void, Void, Boolean>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			loadingDialog = LoadingDialog.createLoadingDialog(getActivity());
			CommonHelper.getInstance().showLoadingDialog(getActivity(), loadingDialog);
		}
		
		@Override
		protected Boolean doInBackground(Void... params)
		{
			// The profile fields are read from SystemSettings at upload time; numeric IDs become
			// strings by appending an empty string.
			Map<String,String> postParams = new HashMap<String,String>();
			postParams.put("cID", SystemSettings.getInstance().getCurrentId(getActivity()) + "");
			postParams.put("Nickname", SystemSettings.getInstance().getNickName(getActivity()));
			postParams.put("ProjectHopeID", "123");
			postParams.put("sex", SystemSettings.getInstance().getSex(getActivity()));
			postParams.put("aID", SystemSettings.getInstance().getAreaId(getActivity()) + "");
			postParams.put("age", SystemSettings.getInstance().getAgeRange(getActivity()));
			ApiService apiService = new ApiService();
			// Whether the upload succeeded comes from this call alone.
			return apiService.upload(jsonResult, postParams, selectedFiles);
		}
		
		@Override
		protected void onPostExecute(Boolean isOk)
		{
			super.onPostExecute(isOk);
			// The application context, as the user may have left the screen during the upload.
			if(isOk){
				CommonHelper.getInstance().showToast(MebApplication.appContext, "上传头像成功");
				// The local file, not a server URL, becomes the stored head image, so
				// refreshUserInfo later passes this local path to ImageLoader.
				String savedFilePath = selectedFiles.get(0).getAbsolutePath();
				SystemSettings.getInstance().setHeadImg(MebApplication.appContext, savedFilePath);
			}else{
				CommonHelper.getInstance().showToast(MebApplication.appContext, "上传头像失败");
			}
			// Dismissed on both outcomes.
			CommonHelper.getInstance().dismissLoadingDialog(loadingDialog);
		}
	}
	
}
