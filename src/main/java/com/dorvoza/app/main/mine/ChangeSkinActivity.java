/*
 * Lets the user pick one of two backgrounds. Tapping either image saves skin 0 or 1 through a
 * SkinManager tied to MineFragment.topBar, then closes the screen.
 */
package com.dorvoza.app.main.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.fragment.MineFragment;
import com.dorvoza.app.util.SkinManager;

public class ChangeSkinActivity extends BaseActivity {
    private ImageView imageFirst;
    private ImageView imageSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initLayout(R.layout.activity_change_minebg);
        setTitleBarStyle(0,"",0,getResources().getString(R.string.change_background),0,"");

        imageFirst = (ImageView) findViewById(R.id.image1);
        imageSecond = (ImageView) findViewById(R.id.image2);

        // The activity is the click listener for both images, and onClick tells them apart by view
        // id.
        imageFirst.setOnClickListener(this);
        imageSecond.setOnClickListener(this);
    }

    @Override
    protected void onTitleButtonClick(int which) {
        switch (which) {
            case 0:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes and plays the exit animation after the default back handling; both image taps
        // and the title back button end here.
        finish();
        this.overridePreAnimation();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh SkinManager is built on each tap, and the skin is saved before the screen
        // closes.
        SkinManager skinManager = new SkinManager(getApplicationContext(), MineFragment.topBar);

        switch (v.getId()) {
            case R.id.image1:
                skinManager.setSkin(0);
                onBackPressed();
                break;
            case R.id.image2:
                skinManager.setSkin(1);
                onBackPressed();
                break;
        }
    }
}
