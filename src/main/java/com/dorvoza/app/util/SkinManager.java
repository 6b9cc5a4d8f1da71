/*
 * Persists a skin index in the "system_setting" preferences and applies the matching drawable as
 * the layout's background.
 */
package com.dorvoza.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import com.dorvoza.app.R;

public class SkinManager {

	private SharedPreferences prefs;
	private Context context;
	private RelativeLayout layout;
	private int[] skinResources = new int[]{R.drawable.topformine1,R.drawable.topformine};
	public SkinManager(Context context, RelativeLayout layout){
		this.context = context;
		this.layout = layout;
		prefs = this.context.getSharedPreferences("system_setting", Context.MODE_PRIVATE);
	}

	public int getSkinType(){
		return prefs.getInt("skin_type", 0);
	}

	public void saveSkinType(int skinType){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("skin_type", skinType);
		editor.commit();
	}

	public int getSkinResource(){
		int skinResourceLength = skinResources.length;
		int skinType = getSkinType();
		// Only indices at or above the array length fall back to 0, e.g. a stored 5 picks index 0;
		// a negative stored value would be out of bounds.
		if (skinType >= skinResourceLength) {
			skinType = 0;
		}
		return skinResources[skinType];
	}

	public void setSkin(int skinType){
		// Saving first means getSkinResource reads the new value.
		saveSkinType(skinType);
		layout.setBackgroundResource(getSkinResource());
	}
}
