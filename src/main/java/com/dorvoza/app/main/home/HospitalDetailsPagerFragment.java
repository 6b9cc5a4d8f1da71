/*
 * One fragment class serves all three hospital tabs, and the "position" argument set by
 * newInstance picks the content. Position 0 shows the intro text and pictures, position 1 a doctor
 * list that pages on pull-up, and position 2 a case list that pages the same way. onCreate takes
 * the Hospital that HospitalDetailsActivity stored under "HOSPITAL" and creates a Volley queue
 * owned by this fragment. loadDoctors and loadCases build paged URLs for that hospital and hand a
 * type value to their response listeners. onDestroy stops the queue.
 */
package com.dorvoza.app.main.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.CaseAdapter;
import com.dorvoza.app.adapter.DoctorAdapter;
import com.dorvoza.app.model.Hospital;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.widget.XListView;

public class HospitalDetailsPagerFragment extends Fragment {
    /**
     * This holds 0, 1 or 2 from newInstance and selects the layout in onCreateView.
     */
    private int position;
    Hospital hospital;
    private View rootView = null;
    private RequestQueue requestQueue;
    private int hospitalId;
    XListView listView;
    DoctorAdapter doctorAdapter;
    CaseAdapter caseAdapter;
    int currentPage = 1;
    JsonResult doctorResult = new JsonResult();
    JsonResult caseResult = new JsonResult();

    /**
     * The position is kept in the arguments Bundle, which the framework restores when it
     * re-creates the fragment, so the tab keeps its content.
     */
    public static HospitalDetailsPagerFragment newInstance(int position) {
        HospitalDetailsPagerFragment fragment = new HospitalDetailsPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The type goes unchanged to DoctorListListener; the first load from onCreateView uses type 1
     * with page 1.
     */
    final void loadDoctors(int type, int page){
        String url = ApiUrls.hospitalDoctorUrl+"&hid="+hospitalId+"&pageindex="+page;
        JsonObjectRequest request = new JsonObjectRequest(url, null, new DoctorListListener(this, type), new DoctorListErrorListener(this));
        // The timeout is 20000 ms with one retry, and a backoff multiplier of 1.0 keeps the retry
        // at the same 20-second timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        requestQueue.add(request);
        requestQueue.start();
    }

    /**
     * For each picture in order, the caption view is added and then the picture view. The index
     * and full list are passed along with the URL, and an empty list adds nothing.
     */
    private void addPictures(LinearLayout layout){
        for (int i = 0; i < hospital.getPicList().size(); i++) {
            String pictureIntro = hospital.getPicList().get(i).getPictureIntro();
            String pictureUrl = hospital.getPicList().get(i).getPictureUrl();
            layout.addView(CommonHelper.getInstance().createTextView(getActivity(), pictureIntro));
            layout.addView(CommonHelper.getInstance().createPictureView(getActivity(), pictureUrl, i, hospital.getPicList()));
        }
    }


    final void loadCases(int type, int page){
        String url = ApiUrls.hospitalCaseListUrl+"&hid="+hospitalId+"&pageindex="+page;
        JsonObjectRequest request = new JsonObjectRequest(url, null, new CaseListListener(this, type), new CaseListErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        requestQueue.add(request);
        requestQueue.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "position" key exists only in arguments that newInstance set.
        position = getArguments().getInt("position");

        // If the activity intent has no "HOSPITAL" extra, hospital is null and the getHid call on
        // the next line throws.
        hospital =(Hospital) getActivity().getIntent().getSerializableExtra("HOSPITAL");
        hospitalId = hospital.getHid();

        // Each tab fragment creates its own Volley queue, separate from the activity's
        // requestQueue, and stops it in onDestroy.
        requestQueue = Volley.newRequestQueue(getActivity());
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A position outside 0 to 2 leaves rootView null, so the fragment has no view. A new view
        // loads from the first page.
        currentPage = 1;
        switch (position) {
            case 0:
                // Inflating with a null parent means the root element's layout params are not
                // applied; the SuppressLint above silences the lint warning for this.
                rootView = inflater.inflate(R.layout.fragment_doctor_homepage, null);
                TextView medicalInfo = (TextView) rootView.findViewById(R.id.doctor_info);
                LinearLayout listImg = (LinearLayout) rootView.findViewById(R.id.show_doctor_img);
                medicalInfo.setText(hospital.getIntro() + "");
                addPictures(listImg);
                break;
            case 1:
                rootView = inflater.inflate(R.layout.activity_listview, null);
                listView = (XListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
                listView.setPullRefreshEnable(false);//禁用下拉刷新，只保留上拉加载
                listView.setPullLoadEnable(true);
                doctorAdapter = new DoctorAdapter(getActivity());
                listView.setAdapter(doctorAdapter);
                // The first page is requested before the refresh and item-click listeners are
                // attached.
                loadDoctors(1, 1);
                listView.setXListViewListener(new DoctorListRefreshListener(this));
                listView.setOnItemClickListener(new HospitalDetailsPagerItemClickListener(this));
                break;
            case 2:
                rootView = inflater.inflate(R.layout.activity_listview, null);
                listView = (XListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
                listView.setPullLoadEnable(true);
                listView.setPullRefreshEnable(false);
                caseAdapter = new CaseAdapter(getActivity(), 1013);
                listView.setAdapter(caseAdapter);
                loadCases(1, 1);
                listView.setXListViewListener(new CaseListRefreshListener(this));
                break;
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this fragment's own queue is stopped; the activity's queue is untouched.
        requestQueue.stop();
    }
}
