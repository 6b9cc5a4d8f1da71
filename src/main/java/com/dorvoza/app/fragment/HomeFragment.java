/*
 * Builds the home screen: a swiping banner with dot indicators, up to four event images, two lists
 * of recent cases and questions, and four shortcut tiles. onCreate makes a Volley queue, and
 * onCreateView computes the banner height and calls initViews, which binds the views and sends
 * four independent requests. Their callbacks fill the layouts on the main thread. Parsed data is
 * kept in the JsonResult fields and the banners and events lists, which the click listeners and
 * the page listener later read by index. onDestroy cancels and stops the queue, so cancelled
 * requests deliver no callbacks.
 */
package com.dorvoza.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorvoza.app.R;
import com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity;
import com.dorvoza.app.main.home.DiaryActivity;
import com.dorvoza.app.main.home.DoctorActivity;
import com.dorvoza.app.main.event.EventActivitiesDetailsActivity;
import com.dorvoza.app.main.home.QuestionsAnswersActivity;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.model.CommonDH;
import com.dorvoza.app.model.EventModel;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.model.Picture;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.ActivityTransition;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.DateFormatUtil;
import com.dorvoza.app.util.ImageLoader;
import com.dorvoza.app.widget.NoScrollGridView;
import com.dorvoza.app.widget.TitleBarHelper;
import com.dorvoza.app.image.PictureAdapter;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends  Fragment implements OnClickListener{

	private LinearLayout activityLayout;
	private LinearLayout newCaseLayout;
	private LinearLayout qaLayout;
	/**
	 * The four shortcut tiles; each uses this fragment as its click listener, and onClick tells
	 * them apart by view id.
	 */
	private LinearLayout answerLayout,projectLayout,diaryLayout,doctorLayout;
	private RelativeLayout titleLayout;
	/**
	 * Sized in initViews from bannerHeight, so bannerHeight must be set before initViews runs.
	 */
	ViewPager bannerPager;
	Intent intent;
	private int bannerHeight;

	/**
	 * Stays null until the first banner reply; after that it holds one dot per banner, in the same
	 * order as banners.
	 */
	ImageView[] dotViews;

	private RequestQueue requestQueue;
	LinearLayout indexLayout;

	/**
	 * The page key that onPause reports to the analytics agent.
	 */
	private final String pageName = "HomeFragmet";

	@SuppressLint("ResourceAsColor")
	protected void updateDots(final int curIndex) {
		for (int i = 0; i < dotViews.length; i++) {
			if (i == curIndex) {
				dotViews[i].setBackgroundResource(R.drawable.dot_in);
			} else {
				dotViews[i].setBackgroundResource(R.drawable.dot_out);
			}
		}
	}

	@SuppressLint("InflateParams")
	private void initViews(View view) {

		activityLayout = (LinearLayout) view.findViewById(R.id.layout_activity);
		newCaseLayout = (LinearLayout) view.findViewById(R.id.new_case_layout);
		qaLayout = (LinearLayout)view.findViewById(R.id.layout_qa);
		indexLayout = (LinearLayout) view.findViewById(R.id.viewgroup_index);
		bannerPager = (ViewPager)view.findViewById(R.id.viewpager);
		
		answerLayout = (LinearLayout) view.findViewById(R.id.home_ll_answer);
		diaryLayout = (LinearLayout) view.findViewById(R.id.home_ll_diary);
		doctorLayout = (LinearLayout) view.findViewById(R.id.home_ll_doctor);
		projectLayout = (LinearLayout) view.findViewById(R.id.home_ll_project);
		
		titleLayout = (RelativeLayout)view.findViewById(R.id.include_rl_title);
		
		TitleBarHelper.getInstance().initTitleBar(getActivity(), titleLayout);
		
		answerLayout.setOnClickListener(this);
		diaryLayout.setOnClickListener(this);
		doctorLayout.setOnClickListener(this);
		projectLayout.setOnClickListener(this);
		
		// The banner is as wide as the screen and bannerHeight tall, giving it a fixed 16:7 shape
		// whatever the image sizes are.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.width = CommonHelper.getInstance().getScreenWidth(getActivity());
		lp.height = bannerHeight;

		bannerPager.setLayoutParams(lp);
		bannerPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				// Maps the selected page onto a dot by taking it modulo the banner count; with 3
				// banners, page 4 lights dot 1.
				updateDots(index % banners.size());
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});

		// The four loads run in parallel, and each one fills its own layout when its reply
		// arrives, so the sections can appear in any order.
		loadEvents();

		loadBanners();

		loadNewCaseList();

		loadQuestionList();
	}

	private void loadBanners() {
		String url = ApiUrls.adsListUrl;
		JsonObjectRequest request = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObj) {
						// Non-OK replies are ignored here, so the dots, the pager and any earlier
						// banners stay as they were.
						if (CommonDH.isResponseOK(jsonObj)) {
							// The existing homeResult is passed in and the returned object
							// replaces it; banners is then taken from it.
							homeResult = CommonDH.json2Banner(jsonObj,
									homeResult);
							banners = homeResult.getBannerItems();

							if (banners == null) {
								return;
							}
							// Clears the old dots first, so a repeated reply builds a new set
							// instead of adding to the old one.
							indexLayout.removeAllViews();

							dotViews = new ImageView[banners.size()];
							for (int i = 0; i < dotViews.length; i++) {
								ImageView imageView = new ImageView(
										getActivity());
								// Each dot is 15 by 15 pixels. Below, setMargins sets 10 on all
								// sides, and then left and right are cut to 5, leaving 5 at the
								// sides and 10 above and below.
								imageView.setLayoutParams(new LayoutParams(15,
										15));
								dotViews[i] = imageView;
								// The dot for the pager's current page starts as the active one,
								// matching what updateDots would show.
								if (i == bannerPager.getCurrentItem()) {
									dotViews[i]
											.setBackgroundResource(R.drawable.dot_in);
								} else {
									dotViews[i]
											.setBackgroundResource(R.drawable.dot_out);
								}
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								params.setMargins(10, 10, 10, 10);
								params.gravity = Gravity.CENTER;
								params.leftMargin = 5;
								params.rightMargin = 5;
								indexLayout.addView(dotViews[i], params);
							}

							List<View> views = createBannerViews();
							bannerPager.removeAllViews();
							PagerAdapter pagerAdapter = new ViewPagerAdapter(
									views);
							bannerPager.setAdapter(pagerAdapter);
							// Posts message 1 to the handler after a delay of 3000 ms, once the
							// adapter is in place.
							handler.sendEmptyMessageDelayed(1, 3000);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		requestQueue.add(request);
	}

	/**
	 * Serves the banner pages from a prebuilt list of views, one per banner. Each page object is
	 * the view itself.
	 */
	class ViewPagerAdapter extends PagerAdapter {
		List<View> views;
		final HomeFragment fragment = HomeFragment.this;

		public ViewPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself, so an identity check is enough to match a
			// page to its view.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			container.addView(views.get(position));

			// The listener gets this adapter and the page index, so a click can be resolved to one
			// banner.
			views.get(position).setOnClickListener(new BannerClickListener(this, position));

			return views.get(position);
		}
	}

	/**
	 * Shared by loadBanners, createBannerViews and the page listener. It is replaced on each OK
	 * banner reply, and the dot count and page count both come from its size.
	 */
	List<CommonDH> banners = new ArrayList<>();

	/**
	 * Makes one centre-cropped ImageView per banner. The image address is a fixed host prefix
	 * followed by the banner's name; images load asynchronously through ImageLoader.
	 */
	public List<View> createBannerViews() {

		List<View> views = new ArrayList<>();

		for (int i = 0; i < banners.size(); i++) {

			ImageView imageView = new ImageView(getActivity());
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(
					"http://img.example" + banners.get(i).getName(), imageView);
			views.add(imageView);
		}
		return views;
	}

	/**
	 * Used by loadQuestionList. Failed question requests are dropped, and the question list stays
	 * empty.
	 */
	class QuestionErrorListener implements Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError volleyError) {
		}
	}

	private void loadEvents() {
		// Only this load checks connectivity; when offline it shows a toast and sends no request.
		if (CommonHelper.getInstance().isNetworkAvailable(getActivity())) {
			// Asks for the first page of five events of type 1.
			String url = ApiUrls.activityListUrl + "&pageindex=" + 1
					+ "&pagesize=" + 5 + "&type=1";

			JsonObjectRequest request = new JsonObjectRequest(url, null,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject jsonObject) {
							if (events == null) {
								events = new ArrayList<EventModel>();
							}
							// Clears earlier events so the indexes used by EventClickListener
							// match the latest reply.
							events.clear();

							try {
								// Reads the body.tag array. A missing key or field throws
								// JSONException, which is caught and printed; in that case
								// addEventImage is not called and the event area stays unchanged.
								JSONArray eventArray = jsonObject.getJSONObject("body").getJSONArray("tag");

								for (int i = 0; i < eventArray.length(); i++) {
									JSONObject jbEvent = eventArray.getJSONObject(i);
									EventModel entity = new EventModel();
									entity.setActivitytitle(jbEvent
											.getString("activitytitle"));
									entity.setActivityimg(jbEvent
											.getString("activityimg"));
									entity.setActivityurl(jbEvent
											.getString("activityurl"));
									events.add(entity);
								}

								addEventImage();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						}
					});
			requestQueue.add(request);
		} else {
			CommonHelper.getInstance().showToast(getActivity(),
					getResources().getString(R.string.have_no_connect_network));
		}
	}

	/**
	 * Builds an image for each of events 0 to 3 that the list holds.
	 */
	final void addEventImage() {

		// Stops at four even if the reply holds more: with five events, indexes 0 to 3 get images.
		// Images are appended without clearing activityLayout.
		for (int i = 0; (i < 4) && (i < events.size()); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// Each image fills the width with a 15-pixel margin; the height follows the image's
			// aspect ratio through adjustViewBounds.
			lp.setMargins(15, 15, 15, 15);
			ImageView imageView = new ImageView(getActivity());
			imageView.setAdjustViewBounds(true);
			imageView.setLayoutParams(lp);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new EventClickListener(i));
			ImageLoader.getInstance().displayImage(
					"http://img.example" + events.get(i).getActivityimg(), imageView);

			activityLayout.addView(imageView);
		}
	}

	private void loadNewCaseList() {
		// Asks for the first page of five new cases with category 0.
		String url = ApiUrls.snsCaseListUrl + "&cID=" + "0" + "&pageindex="
				+ 1 + "&pagesize=" + 5 + "&new=true";

		JsonObjectRequest request = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						// The existing activityResult is passed in and replaced by the return
						// value; its position items go to the new-case section.
						activityResult = CommonDH.jsonToHomeList(jsonObject,
								activityResult);
						
						addNewCaseItems(activityResult.getPositionItems());
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		requestQueue.add(request);
	}

	@SuppressLint("InflateParams")
	void addCaseItems(final List<Case> positionItems) {
		for (int i = 0; (i < positionItems.size()); ++i) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.listitem_list, null);
			TextView mTitle = (TextView) view
					.findViewById(R.id.list_item_title);
			final TextView mComment = (TextView) view
					.findViewById(R.id.tvCaseComment);
			TextView mTime = (TextView) view.findViewById(R.id.tvCaseTime);
			final TextView mAuthor = (TextView) view.findViewById(R.id.tvCaseAuthor);
			final LinearLayout myListItemLayoutCases = (LinearLayout) view
					.findViewById(R.id.linear_top_all);
			TextView textDivierLine = (TextView) view
					.findViewById(R.id.listitem_divier_line);
			NoScrollGridView pictureGrid = (NoScrollGridView) view
					.findViewById(R.id.my_list_item_gv_img);

			// A final copy of the loop index so the click listener opens the item for this row.
			final int position = i;
			textDivierLine.setVisibility(View.VISIBLE);
			mTitle.setText(positionItems.get(position).getTitle());
			mTime.setText(DateFormatUtil.reformatDate(positionItems.get(position).getPublishTime(),"yyyy-MM-dd"));
			mAuthor.setText(positionItems.get(position).getNickName());
			// The comment count is shown only when it is above zero; otherwise the view is removed
			// from the layout with GONE.
			if (positionItems.get(position).getCountcoment() > 0) {
				mComment.setText(positionItems.get(position).getCountcoment() + "");
				mComment.setVisibility(View.VISIBLE);
			} else {
				mComment.setVisibility(View.GONE);
			}

			myListItemLayoutCases.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The intent is stored in the shared intent field, not in a local variable,
					// before it is started.
					intent = new Intent(getActivity(),
					       QuestionsOrDiaryDetailActivity.class);
					intent.putExtra("request_details_id", positionItems.get(position).getId());
					intent.putExtra("details_type", 1011);
					startActivity(intent);
					ActivityTransition.getInstance().applyTransition(true, getActivity());
			      }
		    } 
		);
			List<Picture> photoUrls = positionItems.get(position).getPicList();
			// The picture grid appears only when the item has at least one picture; otherwise it
			// is hidden.
			if (photoUrls.size() > 0 && photoUrls !=null) {
				pictureGrid.setVisibility(View.VISIBLE);
				pictureGrid.setAdapter(new PictureAdapter(photoUrls,getActivity()));
			} else {
				pictureGrid.setVisibility(View.GONE);
			}

			qaLayout.addView(view);
		}
	}

	@SuppressLint("InflateParams")
	final void addNewCaseItems(final List<Case> positionItems) {
		for (int i = 0; (i < positionItems.size()); ++i) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.listitem_list, null);
			TextView mTitle = (TextView) view
					.findViewById(R.id.list_item_title);
			
			TextView mAuthor = (TextView) view.findViewById(R.id.tvCaseAuthor);
			TextView popularCaseTime = (TextView) view
					.findViewById(R.id.tvCaseTime);
			TextView popularCaseCommentCount = (TextView) view
					.findViewById(R.id.tvCaseComment);
			TextView textDivierLine = (TextView) view
					.findViewById(R.id.listitem_divier_line);
			
			final LinearLayout myListItemLayoutCases = (LinearLayout) view
					.findViewById(R.id.linear_top_all);
			
			NoScrollGridView pictureGrid = (NoScrollGridView) view
					.findViewById(R.id.my_list_item_gv_img);

			final int position = i;
			textDivierLine.setVisibility(View.VISIBLE);
			mTitle.setText(positionItems.get(position).getTitle());
			myListItemLayoutCases.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),QuestionsOrDiaryDetailActivity.class);
				intent.putExtra("request_details_id", positionItems.get(position)
						    .getId());
				intent.putExtra("details_type", 1012);
				startActivity(intent);
				ActivityTransition.getInstance().applyTransition(true, getActivity());
			}
			});
			String time = DateFormatUtil.reformatDate(positionItems.get(position).getPublishTime(),"yyyy-MM-dd");
			
			mAuthor.setText(positionItems.get(position).getNickName());
			popularCaseTime.setText(time);
			if (positionItems.get(position).getCountcoment() > 0) {
				popularCaseCommentCount.setText(positionItems.get(position)
						.getCountcoment() + "");
				popularCaseCommentCount.setVisibility(View.VISIBLE);
			} else {
				popularCaseCommentCount.setVisibility(View.GONE);
			}

			List<Picture> photoUrls = positionItems.get(position).getPicList();

			if (photoUrls.size() > 0 && photoUrls !=null) {
				pictureGrid.setVisibility(View.VISIBLE);
				pictureGrid.setAdapter(new PictureAdapter(photoUrls,getActivity()));
			} else {
				pictureGrid.setVisibility(View.GONE);
			}
			newCaseLayout.addView(view);
		}
	}

	private void loadQuestionList() {
		String url;
		// Asks for the first page of five new questions with pID 0.
		url = ApiUrls.doctorQuestionsListUrl + "&new=true" + "&pID=" + 0
				+ "&pageindex=" + 1 + "&pagesize=" + 5;

		JsonObjectRequest request = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						questionResult = CommonDH.jsonToHomeList(jsonObject,
								questionResult);
						addCaseItems(questionResult.getPositionItems());
						
					}
				}, new QuestionErrorListener());
		// Allows Volley to cache this reply.
		request.setShouldCache(true);
		requestQueue.add(request);
	}

	// 初始化数据
	JsonResult homeResult = new JsonResult();
	/**
	 * Each result is sent back into the parser on its next reply and replaced by what the parser
	 * returns.
	 */
	JsonResult activityResult = new JsonResult();
	JsonResult questionResult = new JsonResult();
	/**
	 * Null until the first event reply creates it; EventClickListener reads it by index.
	 */
	List<EventModel> events;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Holds a fixed event index. It passes that event's URL and title to EventActivitiesDetailsActivity under the
	 * keys it uses.
	 */
	class EventClickListener implements OnClickListener {

		private final int index;

		EventClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), EventActivitiesDetailsActivity.class);
			intent.putExtra("activities_url", events.get(index)
					.getActivityurl());
			intent.putExtra("activitytitle", events.get(index)
					.getActivitytitle());
			startActivity(intent);
			ActivityTransition.getInstance().applyTransition(true, getActivity());
		}
	}

	@Override
	public void onClick(View v) {
	    Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.home_ll_answer:
			intent.setClass(getActivity(), QuestionsAnswersActivity.class);
			startActivity(intent);	
			break;	
		case R.id.home_ll_project:
			CommonHelper.getInstance().openCustomerService(getActivity());
			break;	
		case R.id.home_ll_doctor:
			intent.setClass(getActivity(), DoctorActivity.class);
			startActivity(intent);
			break;	
		// This case has no break and continues into default, which only breaks.
		case R.id.home_ll_diary:
			intent.setClass(getActivity(), DiaryActivity.class);
			startActivity(intent);
		default:
			break;
		}
		
		// The transition runs after every click handled here, including the customer-service tile.
		ActivityTransition.getInstance().applyTransition(true, getActivity());
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new HomeHandler(this);

	@Override
	@SuppressLint("HandlerLeak")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The queue is created here because initViews, called from onCreateView, sends requests
		// into it.
		requestQueue = Volley.newRequestQueue(getActivity());
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, null);
		// Height is 7/16 of the screen width using integer division: a 1080-pixel width gives 7560
		// / 16 = 472.
		bannerHeight = CommonHelper.getInstance().getScreenWidth(getActivity())*7/16;
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Replies that come after the fragment has gone are dropped, and the queue's threads end.
		requestQueue.cancelAll(request -> true);
		// Stopping the queue ends its worker threads; the queue is not usable after this.
		requestQueue.stop();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Reset the child fragment manager so a reattached fragment does not reuse a stale one
		try {
			// Looks up the field on Fragment.class by name. If the name is missing, the
			// NoSuchFieldException is rethrown unchecked, so detaching fails.
			Field mChildFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			mChildFragmentManager.setAccessible(true);

			mChildFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports the end of the page view under pageName whenever the fragment pauses.
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
}
