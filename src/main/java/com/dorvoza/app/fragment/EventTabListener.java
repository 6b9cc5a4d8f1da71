/*
 * Keeps the event fragment's pager in step with its radio tabs: the activity tab shows page 0 and
 * the news tab page 1, while any other ID changes nothing.
 */
package com.dorvoza.app.fragment;

import android.widget.RadioGroup;

import com.dorvoza.app.R;

class EventTabListener implements RadioGroup.OnCheckedChangeListener
{
	final EventFragment eventFragment;
	
	EventTabListener(EventFragment eventFragment)
	{
		this.eventFragment = eventFragment;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{

		switch (checkedId)
		{
			case R.id.rb_activity:
				eventFragment.viewPager.setCurrentItem(0);
				break;
			case R.id.rb_news:
				eventFragment.viewPager.setCurrentItem(1);
				break;
		}
		
	}
}
