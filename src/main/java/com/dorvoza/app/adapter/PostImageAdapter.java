/*
 * Backs an image grid that lists picked image URIs and ends with one add cell. getView draws each
 * URI with a delete button whose DeleteClickListener removes that entry from the shared list and
 * redraws the grid. The caller's list object is kept, not copied, so removals show up in it too.
 */
package com.dorvoza.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvoza.app.R;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.ImageLoader;
import com.dorvoza.app.util.LocalImageLoader;

import java.util.ArrayList;

public class PostImageAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Package-visible so DeleteClickListener can remove entries.
	 */
	ArrayList<Uri> uris = new ArrayList<Uri>();
	private int selectedIndex = -1;

    
    public PostImageAdapter(ArrayList<Uri> imgList,Context context) {
		super();
		this.uris = imgList;
		this.context=context;
	}

    @Override
    public int getCount() {
        // The extra cell is the trailing add cell: three images give four cells, positions 0 to 2
        // for the images and 3 for the add cell.
        return uris.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return uris.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
    	ViewHolder holder=null;
    	if(null==convertView){
    		convertView=View.inflate(context, R.layout.post_img_grid_item,null);
    		holder=new ViewHolder();
    		holder.image=(ImageView)convertView.findViewById(R.id.iv_postGridItem);
    		holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_post_delete);
    		ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
    		// Cells are squares a third of the screen width less 100; a 1080-pixel-wide screen
    		// gives (1080-100)/3 = 326 pixels.
    		layoutParams.height=(CommonHelper.getInstance().getScreenWidth(context)-100)/3;
    		layoutParams.width=(CommonHelper.getInstance().getScreenWidth(context)-100)/3;
    		holder.image.setLayoutParams(layoutParams);
    		convertView.setTag(holder);
    	}else{
    		holder=(ViewHolder)convertView.getTag();
    	}

        Log.e("position+imgList",position +"====" + uris.size() );
        // A recycled cell may come from the hidden add cell.
        holder.image.setVisibility(View.VISIBLE);
        // The position equal to the list size is the add cell, shown without a delete button; at
        // position 9 it is hidden instead.
        if (position == uris.size() )
        {
            holder.deleteButton.setVisibility(View.GONE);

            if( position==9)
            	    holder.image.setVisibility(View.GONE);
            else{

					ImageLoader.getInstance().displayImage(
									"drawable://" + R.drawable.add_file_icon,
									holder.image);
    	    }
        
        } else{
        	LocalImageLoader.getInstance().displayImage(uris.get(position).getPath(), holder.image);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        
        //删除按钮的点击事件
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this,position));
        
        return convertView;
    }
    
    public class ViewHolder{
    	ImageView image;
    	ImageView deleteButton;
    }
    
}
