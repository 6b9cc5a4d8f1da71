/*
 * Removes one image URI from the adapter's list when its delete button is clicked, then redraws
 * the grid.
 */
package com.dorvoza.app.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener{
	final PostImageAdapter adapter;
	
	private final int position;
	
	DeleteClickListener(PostImageAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.uris.remove(position);
		adapter.notifyDataSetChanged();
	}

}
