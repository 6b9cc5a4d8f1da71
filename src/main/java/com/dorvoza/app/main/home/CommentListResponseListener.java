/*
 * Volley success callback for a detail screen's comment list, created with the request's mode. It
 * parses the JSON into activity.comments with the parser chosen by detailType, then feeds the
 * comment adapter. It then decides whether more comments can load and ends any running refresh on
 * the activity's scroll view.
 */
package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.dorvoza.app.parser.CaseJsonParser;
import com.dorvoza.app.util.CommonHelper;

import org.json.JSONObject;

/**
 * 评论列表请求回调
 */
class CommentListResponseListener implements Response.Listener {
    final QuestionsOrDiaryDetailActivity activity;
    private final int mode;

    CommentListResponseListener(QuestionsOrDiaryDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Parses comments with the parser matching detailType; mode 1 replaces the adapter contents
     * and other modes append.
     */
    public void handleCommentList(JSONObject response) {
        // Only 1011 and 1012 select a parser. Any other detailType leaves comments as it was
        // before this response.
        if (activity.detailType == 1011) {
            // Cleared first so a failed parse leaves null rather than the previous page.
            activity.comments = null;
            activity.comments = CaseJsonParser.parseDoctorCommentList(activity.listResult, response);
        } else if (activity.detailType == 1012) {
            activity.comments = null;
            activity.comments = CaseJsonParser.parseCommentList(activity.listResult, response);
        }
        if (activity.comments != null) {
            if (mode == 1) {
                activity.commentAdapter.setComments(activity.comments);
            } else {
                activity.commentAdapter.addComments(activity.comments);
            }
        }
        // A full page is 20 comments; more can load only while the total exceeds the rows shown.
        // No comments parsed (none yet, or a failed reply) counts as the end.
        if (activity.comments != null && activity.listResult.getTotalCount() > activity.commentAdapter.getCount() && activity.comments.size() >= 20) {
        } else {
            CommonHelper.getInstance().showToast(activity.appContext, "已无更多");
            // Once the end is reached, pull-to-refresh on the scroll view stays off for the rest
            // of this screen.
            activity.refreshScrollView.setPullToRefreshEnabled(false);
        }
        // This runs on every path, so the indicator stops whether or not parsing produced
        // comments.
        if (activity.refreshScrollView.isRefreshing()) {
            activity.refreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleCommentList((JSONObject) response);
    }
}
