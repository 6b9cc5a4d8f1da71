/*
 * Builds the city-wheel dialog in code: init creates the layout and the Dialog, the setters fill
 * it and show displays it, so init must be called before any other method. Each button runs the
 * caller's listener and then closes the dialog.
 */
package com.dorvoza.app.widget.citywheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a dialog with a title, a content view and a negative and a positive button. A button
 * runs its listener and then closes the dialog.
 */
public class CityWheelDialogBuilder {
	private final Context context;
	private Dialog dialog;
	private TextView titleView;
	private FrameLayout contentFrame;
	private Button negativeButton;
	private Button positiveButton;

	public CityWheelDialogBuilder(Context context) {
		this.context = context;
	}

	public CityWheelDialogBuilder init() {
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				context.getResources().getDisplayMetrics());
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		titleView = new TextView(context);
		titleView.setTextColor(Color.BLACK);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(padding, padding, padding, padding);
		root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		contentFrame = new FrameLayout(context);
		root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		negativeButton = new Button(context);
		// Buttons stay hidden until a setter gives them text.
		negativeButton.setVisibility(View.GONE);
		// Width 0 with weight 1 splits the row equally when both buttons show.
		buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		positiveButton = new Button(context);
		positiveButton.setVisibility(View.GONE);
		buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog = new Dialog(context);
		// The built-in title is removed, since titleView takes its place.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		return this;
	}

	public CityWheelDialogBuilder setTitle(String title) {
		titleView.setText(title);
		return this;
	}

	public CityWheelDialogBuilder setContentView(View view) {
		// Any earlier content is replaced, not added to.
		contentFrame.removeAllViews();
		contentFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public CityWheelDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		setButton(negativeButton, text, listener);
		return this;
	}

	public CityWheelDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		setButton(positiveButton, text, listener);
		return this;
	}

	private void setButton(Button button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null listener is allowed; the button then only closes the dialog.
				if (listener != null) {
					listener.onClick(v);
				}
				// Runs after the listener, so the listener still sees the dialog's views.
				dialog.dismiss();
			}
		});
	}

	public CityWheelDialogBuilder setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public void show() {
		dialog.show();
		// The dialog takes most of the screen width so that both wheels have room.
		int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
		// Set after show, so this width is the last one applied to the window, e.g. a 1080 px wide
		// screen gives 918 px.
		dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
