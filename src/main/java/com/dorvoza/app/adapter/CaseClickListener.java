/*
 * Opens QuestionsOrDiaryDetailActivity for the case at a fixed row position. The adapter's
 * context, type and case list are read when the click happens, so the id sent is that of whatever
 * case holds the position at that moment.
 */
package com.dorvoza.app.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity;
import com.dorvoza.app.util.ActivityTransition;

/**
 * 属于案例的点击监听事件
 * OnClickListener的实现
 */
class CaseClickListener implements View.OnClickListener
{
	/*位置以及适配器*/
	private final int position;
	final CaseAdapter adapter;
	
	/*构造方法*/
	CaseClickListener(CaseAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		/*跳转到问题或者日记的详情界面*/
		Intent intent = new Intent(adapter.context, QuestionsOrDiaryDetailActivity.class);
		// A type of 1011 is passed on unchanged; any other type becomes 1012.
		if(adapter.type == 1011)
		{
			intent.putExtra("details_type",1011);
		}
		else
		{
			intent.putExtra("details_type",1012);
		}
		/*确认是哪个位置上面的ID*/
		intent.putExtra("request_details_id", adapter.cases.get(position).getId());
		adapter.context.startActivity(intent);	
		ActivityTransition.getInstance().applyTransition(true, adapter.context);
	}
}
