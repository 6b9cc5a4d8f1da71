/*
 * Binds a list of Doctor records to rows of the doctor_item layout, filling in name, title,
 * hospital, specialties, the recommend mark and question-and-answer text, and loads each avatar
 * through ImageLoader. The list can be appended to or replaced outright, and getCount and getView
 * read whatever list the field holds at that moment. An avatar fades in only the first time its
 * URL finishes loading. The record of loaded URLs is static, so every instance of the adapter
 * shares it.
 */
package com.dorvoza.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.ImageLoader;
import com.dorvoza.app.util.StringChecks;
import com.dorvoza.app.widget.CircleImageView;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DoctorAdapter extends BaseAdapter {

	/** 上下文 */
	private Context context;
	/**
	 * Public and replaceable through setDoctors, so the adapter works on the caller's own list
	 * object. Neither addDoctors nor setDoctors calls notifyDataSetChanged.
	 */
	public List<Doctor> doctors = new ArrayList<Doctor>();
	// 首次显示的头像淡入
	private static class DoctorImageListener extends SimpleImageLoadingListener {
		/**
		 * Static and synchronized, so the record of URLs that have already faded in lasts beyond
		 * any one adapter and is shared across threads. Nothing shown ever removes an entry, and
		 * contains scans the list linearly.
		 */
		static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URL seen before skips the 500 ms fade, so a recycled row scrolling back into
				// view shows its avatar at once. A null bitmap does nothing at all.
				boolean firstDisplay = !loadedUrls.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUrls.add(imageUri);
				}
			}
		}
	};
	/**
	 * Each adapter has its own listener object, but the fade record it checks is the static list
	 * shared by all of them.
	 */
	private ImageLoadingListener imageListener = new DoctorImageListener();
	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public DoctorAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends in place to whichever list the field currently holds, including a list that was
	 * passed to setDoctors.
	 */
	public void addDoctors(List<Doctor> doctorsList) {
		Log.i("TAG", doctors.size() + "");
		doctors.addAll(doctorsList);
	}

	public void setDoctors(List<Doctor> doctors) {
		this.doctors = doctors;
	}

	@Override
	public int getCount() {
		return doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Doctor doctor = doctors.get(position);
		// Only newly inflated rows look up their child views. A recycled row already carries its
		// DoctorViewHolder in its tag.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.doctor_item, null);
			DoctorViewHolder holder = new DoctorViewHolder();
			holder.avatar = (CircleImageView) view.findViewById(R.id.head_image);
			holder.goodAt = (TextView) view.findViewById(R.id.tvDoctorGoodAtProject);
			holder.hospital = (TextView) view.findViewById(R.id.tvDoctorHospital);
			holder.name = (TextView) view.findViewById(R.id.tvDoctorName);
			holder.recommendIcon = (ImageView) view.findViewById(R.id.ivDoctorRecommend);
			holder.title = (TextView) view.findViewById(R.id.tvDoctorTitle);
			holder.qaCount = (TextView) view.findViewById(R.id.select_all);
			holder.qaTitle = (TextView) view.findViewById(R.id.qatitle);
			view.setTag(holder);
		}
		DoctorViewHolder holder = (DoctorViewHolder) view.getTag();
		// extractKeys runs up to three times on the same input. An empty result, or the literal
		// text null, shows the none message; any other result is shown after the 擅长 label.
		if (CommonHelper.getInstance().extractKeys(doctor.getGoodatproject()).equals("")
				|| CommonHelper.getInstance().extractKeys(doctor.getGoodatproject()).equals("null")) {
			holder.goodAt.setText(context.getResources().getString(R.string.none_msg));
		} else {
			holder.goodAt.setText("擅长："
					+ CommonHelper.getInstance().extractKeys(doctor.getGoodatproject()));
		}
		// Any non-empty isrecommend value shows the mark, whatever it says. Both branches set
		// visibility, so a recycled row cannot keep the previous doctor's mark.
		if (StringChecks.isNullOrEmpty(doctor.getIsrecommend())) {
			holder.recommendIcon.setVisibility(View.GONE);
		} else {
			holder.recommendIcon.setVisibility(View.VISIBLE);
		}
		if(StringChecks.isNullOrEmpty(doctor.getQatitle())){
			holder.qaTitle.setText("暂无问答信息");
		}else{
			holder.qaTitle.setText(doctor.getQatitle());
		}
		// A count of 0 shows a no-data text. Otherwise the number is placed between a fixed prefix
		// and suffix, so a qanum of 3 gives 查看3个整形问答.
		if(doctor.getQanum()==0){
			holder.qaCount.setText("暂无数据");
		}else{
			holder.qaCount.setText("查看"+doctor.getQanum()+"个整形问答");
		}
		holder.hospital.setText(doctor.getHname());
		holder.name.setText(doctor.getDname());
		holder.title.setText(doctor.getDtitle());

		// The avatar URL is read again from the list by position. The shared listener decides
		// whether the avatar fades in.
		ImageLoader.getInstance().displayImage(doctors.get(position).getDpicture(), holder.avatar, imageListener);
		return view;
	}

	/**
	 * Holds the child views of one inflated row and is stored in that row's tag.
	 */
	class DoctorViewHolder {
		CircleImageView avatar;// 医生头像
		ImageView recommendIcon;// 推荐医生标志
		TextView name;// 医生姓名
		TextView title;// 医生职称
		TextView hospital;// 医生所在医院
		TextView goodAt;// 医生擅长项目
		TextView qaCount;
		TextView qaTitle;
	}
}
