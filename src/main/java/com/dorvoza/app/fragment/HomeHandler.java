/*
 * Auto-advances the home banner pager: message 1 moves one page on and re-posts itself after 3000
 * ms, so one send keeps it cycling.
 */
package com.dorvoza.app.fragment;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler
{
	final HomeFragment homeFragment;
	
	HomeHandler(HomeFragment homeFragment)
	{
		super();
		this.homeFragment = homeFragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 1:
				int pos = homeFragment.bannerPager.getCurrentItem();
				// With 4 banners, position 3 becomes -1, so the next item is 0 and the banner
				// wraps to the start.
				if (pos == homeFragment.banners.size() - 1)
				{
					pos = -1;
				}

				homeFragment.bannerPager.setCurrentItem(pos + 1);
				homeFragment.handler.sendEmptyMessageDelayed(1, 3000);
				break;
		}
	}
}
