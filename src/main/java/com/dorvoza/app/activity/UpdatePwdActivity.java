/*
 * Changes the signed-in user's password. The two fields are checked locally first. Then a single
 * request on this activity's own Volley queue carries the user id and both passwords. The queue
 * lives from onCreate to onDestroy.
 */
package com.dorvoza.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.SystemSettings;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity {
    EditText oldPwdEdit;
    EditText newPwdEdit;

    /**
     * Kept apart from the inherited requestQueue; its dispatchers are stopped in onDestroy.
     */
    private RequestQueue passwordQueue;

    private void submitPasswordChange() {
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();

        // Checks run in order, and only the first failure is reported. The new password must be 8
        // to 26 characters inclusive, so 7 or 27 characters are rejected while 8 or 26 pass.
        if (oldPwd.equals("")) {
            CommonHelper.getInstance().showToast(appContext, "请正确输入原密码");
        } else if (newPwd.equals("")) {
            CommonHelper.getInstance().showToast(appContext, "请正确输入新密码");
        } else if (newPwd.length() < 8
                || newPwd.length() > 26) {
            CommonHelper.getInstance().showToast(appContext, this.getResources().getString(R.string.pwd_length_prompt));
        } else {
            // The loader is shown before the network check and hidden again at once when offline.
            showLoading();
            if (CommonHelper.getInstance().isNetworkConnected(this)) {
                // Uri.encode percent-encodes both passwords, so characters such as & or = cannot
                // split the query.
                String url = ApiUrls.editUserPasswordUrl + "&cID=" + SystemSettings.getInstance().getCurrentId(appContext) + "&nPwd=" + Uri.encode(newPwd)
                        + "&oPwd=" + Uri.encode(oldPwd);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new UpdatePwdResponseListener(this),
                        new UpdatePwdErrorListener(this));

                passwordQueue.add(jsonObjectRequest);
                passwordQueue.start();

            } else {
                hideLoading();
                CommonHelper.getInstance().showToast(appContext, this.getResources().getString(R.string.have_no_connect_network));
            }
        }
    }

    @Override
    protected void onTitleButtonClick(int which) {

        switch (which) {
            // Button 0 leaves without saving; button 1 submits.
            case 0:
                finish();
                break;
            case 1:
                submitPasswordChange();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_updatepwd);

        setTitleBarStyle(0, "", 0, this.getResources().getString(R.string.update_password), 0, this.getResources().getString(R.string.ensure));
        oldPwdEdit = (EditText) findViewById(R.id.etOldPwd);
        newPwdEdit = (EditText) findViewById(R.id.etReNewPwd);

        passwordQueue = Volley.newRequestQueue(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        passwordQueue.stop();
    }
}
