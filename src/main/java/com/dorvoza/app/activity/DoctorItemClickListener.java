/*
 * Turns a tap on the doctor list into the radio selection and redraws doctorAdapter so the marked
 * row updates.
 */
package com.dorvoza.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorvoza.app.adapter.RadioAdapter;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {

    DoctorItemClickListener(SelectPublishDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one, so a tap at position 1 stores selection 0.
        RadioAdapter.setSelectedPosition(position - 1);
        this.activity.doctorAdapter.notifyDataSetChanged();
    }

    final SelectPublishDoctorActivity activity;
}
