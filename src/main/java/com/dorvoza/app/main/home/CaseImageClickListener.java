/*
 * Opens the image pager over the case's picture list, starting at the picture that was tapped.
 */
package com.dorvoza.app.main.home;

import android.view.View;

import com.dorvoza.app.model.Case;
import com.dorvoza.app.util.CommonHelper;

/**
 * 案例图片点击，打开图片浏览
 */
class CaseImageClickListener implements View.OnClickListener {
    final QuestionsOrDiaryDetailActivity activity;
    private final Case caseModel;
    /**
     * Index into caseModel.getPicList() of the tapped image, with one listener per image; for
     * example, index 2 opens the pager on the third picture.
     */
    private final int imageIndex;

    CaseImageClickListener(QuestionsOrDiaryDetailActivity activity, Case caseModel, int imageIndex) {
        this.activity = activity;
        this.caseModel = caseModel;
        this.imageIndex = imageIndex;
    }

    @Override
    public void onClick(View v) {
        CommonHelper.getInstance().openImagePager(activity, caseModel.getPicList(), imageIndex);
    }
}
