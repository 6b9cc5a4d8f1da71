/*
 * Opens the event detail screen for the event at a fixed position in the fragment's events list,
 * sending its ID with details_type 1011. Unlike the case listeners, it builds a local Intent and
 * starts it from the activity rather than the fragment.
 */
package com.dorvoza.app.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvoza.app.main.event.EventDetailActivity;
import com.dorvoza.app.util.ActivityTransition;

class EventDetailClickListener implements View.OnClickListener
{
	final HomeFragment homeFragment;
	private final int position;
	
	EventDetailClickListener(HomeFragment homeFragment, int position)
	{
		this.homeFragment = homeFragment;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(homeFragment.getActivity(),
				EventDetailActivity.class);
		intent.putExtra("request_details_id", this.homeFragment.events
				.get(position).getId());
		intent.putExtra("details_type", 1011);
		this.homeFragment.getActivity().startActivity(intent);
		ActivityTransition.getInstance().applyTransition(true, this.homeFragment.getActivity());
	}
}
