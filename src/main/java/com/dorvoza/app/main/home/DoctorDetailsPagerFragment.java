/*
 * One page of the doctor details pager, picked by the position newInstance stores in the
 * arguments: 0 shows the doctor's intro text, 1 a list of good-at projects, and 2 a paged case
 * list from doctorCaseListUrl. onCreate takes the doctor from the hosting activity's intent as the
 * serialized DOCTOR extra and keeps its id for case requests. Case requests go to
 * DoctorPagerResponseListener with a load type. xListView, adapter and pageIndex stay
 * package-visible for the pager listeners that receive this fragment.
 */
package com.dorvoza.app.main.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.CaseAdapter;
import com.dorvoza.app.adapter.GoodAtAdapter;
import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.widget.XListView;

public class DoctorDetailsPagerFragment extends Fragment  {
    private View rootView;
    private int position;
    private android.widget.ListView listView;
    private GoodAtAdapter goodAtAdapter;
    private TextView introText;
    private RequestQueue requestQueue;
    private int doctorId;
    private Doctor doctor;
    XListView xListView;
    CaseAdapter adapter;

    JsonResult jsonResult =new JsonResult();
    int pageIndex = 1;

    /**
     * The position goes in the arguments Bundle under "key", which the framework keeps when it
     * recreates the fragment.
     */
    public static DoctorDetailsPagerFragment newInstance(int position) {
        DoctorDetailsPagerFragment fragment = new DoctorDetailsPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", position);
        fragment.setArguments(bundle);
        return fragment;
    }

  private void initGoodAt(){

      // No adapter is set when the doctor is null or has no good-at projects, so the list shows
      // nothing.
      if(doctor != null && doctor.getGoodatprojectlist().size() >0){
          goodAtAdapter = new GoodAtAdapter(doctor.getGoodatprojectlist(),getActivity());
          listView.setAdapter(goodAtAdapter);
      }
  }

    /**
     * Uses its pageIndex parameter, not the field. Example: did 8 and page 2 give
     * doctorCaseListUrl followed by &did=8&pageindex=2.
     */
    final void loadCases(int pageIndex,int loadType) {
        String url = ApiUrls.doctorCaseListUrl + "&did=" + doctorId + "&pageindex=" + pageIndex;
        JsonObjectRequest request = new JsonObjectRequest(url,
                null,new DoctorPagerResponseListener(this,loadType),
                new DoctorPagerErrorListener(this));
        requestQueue.add(request);
    }


    private void fillIntro(){
        if(doctor != null){
            introText.setText(doctor.getIntro());
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("key");
        // Each fragment instance builds its own Volley request queue, stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(getActivity());
        doctor = (Doctor) getActivity().getIntent().getSerializableExtra("DOCTOR");
        doctorId = doctor.getDid();

    }

    @SuppressLint({ "InflateParams", "CutPasteId" })
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        switch (position) {
            case 0:
                rootView = inflater.inflate(
                        R.layout.fragment_doctor_homepage, container, false);
                introText = (TextView) rootView.findViewById(R.id.doctor_info);
                //显示医生介绍信息
                fillIntro();
                break;
            case 1:

                rootView = inflater.inflate(R.layout.fragment_doctor_goodat, container, false);
                listView = (ListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
                initGoodAt();
                break;
            case 2:
                rootView = inflater.inflate(R.layout.activity_listview,
                        container, false);
                xListView = (XListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
                adapter = new CaseAdapter(getActivity(),1012);
                xListView.setAdapter(adapter);
                // Pull-to-refresh is off, so the first page comes only from the loadCases call
                // below.
                xListView.setPullRefreshEnable(false);
                // Reset to 1 so a recreated view starts again from the first page.
                pageIndex = 1;
                loadCases(pageIndex,1);
                // The load-more listener is attached after the first request is already queued.
                xListView.setXListViewListener(new DoctorPagerPullRefreshListener(this));
                break;
        }


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }
}
