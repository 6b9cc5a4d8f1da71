/*
 * Restyles the result comment dialog's submit button as the user types: white text on the red
 * shape when the input holds any non-blank character, and black text on the gray shape otherwise.
 */
package com.dorvoza.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dorvoza.app.R;

class ResultCommentTextWatcher implements TextWatcher {
	private final Context context;
	private final TextView confirmView;

	ResultCommentTextWatcher(TextView confirmView,Context context) {
		this.confirmView = confirmView;
		this.context = context;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * NewApi is suppressed because View.setBackground needs API level 16.
	 */
	@SuppressLint("NewApi")
	@Override
	public void afterTextChanged(Editable editable) {
		// Trimming makes text of only spaces count as empty; only the look changes, and the button
		// stays clickable either way.
		if(editable.toString().trim().length() > 0){
			confirmView.setTextColor(context.getResources().getColor(R.color.white));
			confirmView.setBackground(context.getResources().getDrawable(R.drawable.shape_square_red));
		}else{
			confirmView.setTextColor(context.getResources().getColor(R.color.black_real));
			confirmView.setBackground(context.getResources().getDrawable(R.drawable.shape_square_gray));
		}
	}

}
