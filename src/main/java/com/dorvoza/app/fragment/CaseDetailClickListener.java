/*
 * Opens the question-or-diary detail screen for one entry of a list of Case objects when its view
 * is clicked, sending details_type 1011 and that entry's ID, then plays the forward transition.
 * The Intent is kept in the fragment's shared intent field, so each click replaces the previous
 * one.
 */
package com.dorvoza.app.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.util.ActivityTransition;

import java.util.List;

class CaseDetailClickListener implements View.OnClickListener
{
	final HomeFragment homeFragment;
	private final List cases;
	private final int position;
	
	CaseDetailClickListener(HomeFragment homeFragment, List cases, int position)
	{
		this.homeFragment = homeFragment;
		this.cases = cases;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		homeFragment.intent = new Intent(
				homeFragment.getActivity(), QuestionsOrDiaryDetailActivity.class);
		homeFragment.intent.putExtra("details_type", 1011);
		// 将Case类的ID当作参数传递
		homeFragment.intent.putExtra("request_details_id",
				((Case) cases.get(position)).getId());
		homeFragment.startActivity(homeFragment.intent);
		ActivityTransition.getInstance().applyTransition(true,
				homeFragment.getActivity());
	}
}
