/*
 * Shows the activity_chousemsgs layout and passes the project-choice title and the complete string
 * to setTitleBarStyle; title button 0 finishes the screen and every other id is ignored.
 */
package com.dorvoza.app.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;

public class ChouseMsgs extends BaseActivity {

	@Override
	protected void onTitleButtonClick(int id) {
		switch (id) {
		case 0:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// All click handling is left to BaseActivity.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout(R.layout.activity_chousemsgs);
		setTitleBarStyle(0, "", 0,getResources().getString(R.string.title_choice_project), 0, getResources().getString(R.string.complete));
	}

}
