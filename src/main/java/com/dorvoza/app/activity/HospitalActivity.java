/*
 * Declares an activity whose title button clicks do nothing.
 */
package com.dorvoza.app.activity;

import com.dorvoza.app.base.BaseActivity;

public class HospitalActivity extends BaseActivity{

	@Override
	protected void onTitleButtonClick(int id) {
		
	}
}
