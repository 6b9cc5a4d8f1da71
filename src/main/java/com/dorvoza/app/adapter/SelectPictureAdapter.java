/*
 * Binds the file names in one folder to grid cells, loading each file from folderPath plus the
 * name at itemWidth. Cells whose file URI is in the hosting SelectPictureActivity's selection get
 * a check mark and a color filter. GenericAdapter handles the rows and calls bindView for each
 * one. setSelectListener must be called before any bind, because bindView reads the activity's
 * selected URIs.
 */
package com.dorvoza.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.dorvoza.app.R;
import com.dorvoza.app.activity.SelectPictureActivity;
import com.dorvoza.app.listener.OnImageSelected;
import com.dorvoza.app.util.ViewHolder;

import java.util.List;

public class SelectPictureAdapter extends GenericAdapter<String> {

    private SelectPictureActivity activity;
    private DisplayMetrics metrics;
    private int itemWidth = 0;
    private String folderPath;// 文件路径

    public SelectPictureAdapter(Context context,
			List<String> fileNames, int layout, String folderPath) {
		super(context, fileNames, layout);
        this.folderPath = folderPath;
        this.metrics = context.getResources().getDisplayMetrics();
        int screenWidth = this.metrics.widthPixels;
        // The grid has three columns after 20 px is taken off the screen width, so a 1080 px
        // screen gives 1060 / 3 = 353 px per item.
        this.itemWidth = ((screenWidth - 20) / 3);
	}

    public void setSelectListener(OnImageSelected selectListener) {
        // The listener must be a SelectPictureActivity; any other OnImageSelected implementation
        // fails this cast.
        this.activity = ((SelectPictureActivity)selectListener);
    }

    @Override
    public void bindView(ViewHolder vHolder, String item, int pos) {
        // Each bind first resets the cell to a placeholder with centered scaling and no selection
        // image, so a recycled cell loses the previous file's state.
        vHolder.setImageResourceSized(R.id.iv_item_image,
                R.drawable.ic_launcher, itemWidth);
        ((ImageView) vHolder.getView(R.id.iv_item_image))
                .setScaleType(ImageView.ScaleType.CENTER);
        vHolder.setImageBitmap(
                R.id.iv_select_image, null);

        // A null or empty name shows a different fixed drawable instead of loading a file.
        if ((item != null) && (!"".equals(item))) {
            vHolder.setImageUrl(R.id.iv_item_image,
                    folderPath + "/" + item, itemWidth);
        	((ImageView) vHolder.getView(R.id.iv_item_image))
            	.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else{
        	vHolder.setImageResourceSized(
        			R.id.iv_item_image, R.drawable.cinima, itemWidth);
        }

        ImageView imageView = (ImageView) vHolder.getView(R.id.iv_item_image);
        imageView.setColorFilter(null);
        // The selection is matched as a file URI built from the folder path and the name, so the
        // activity must hold URIs in exactly that form. The color filter was cleared above, so
        // only matching cells end up tinted.
        if(activity.getSelectedUris().contains(Uri.parse("file://" + folderPath + "/" + item))){
        	((ImageView) vHolder.getView(R.id.iv_select_image))
        		.setImageResource(R.drawable.icon_data_select);
        	imageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }
}
