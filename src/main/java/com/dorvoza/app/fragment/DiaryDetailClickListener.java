/*
 * Opens the same detail screen as the case listener but with details_type 1012, passing the ID of
 * the Case at the given position. The list and position are fixed at construction, so the list
 * must still hold that index when the click arrives.
 */
package com.dorvoza.app.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.util.ActivityTransition;

import java.util.List;

class DiaryDetailClickListener implements View.OnClickListener
{
	final HomeFragment homeFragment;
	private final List cases;
	private final int position;
	
	DiaryDetailClickListener(HomeFragment homeFragment, List cases, int position)
	{
		this.homeFragment = homeFragment;
		this.cases = cases;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		homeFragment.intent = new Intent(
				homeFragment.getActivity(),
				QuestionsOrDiaryDetailActivity.class);
		// Only this extra differs from the case listener's 1011.
		homeFragment.intent.putExtra("details_type", 1012);
		homeFragment.intent.putExtra("request_details_id",
				((Case) cases.get(position)).getId());
		homeFragment.startActivity(homeFragment.intent);
		ActivityTransition.getInstance().applyTransition(true,
				homeFragment.getActivity());
	}
}
