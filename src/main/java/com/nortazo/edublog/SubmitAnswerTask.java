/*
 * Submits the post's question action and then decides how the post screen shows its comments.
 * Before the request, the loading dialog is shown with a message chosen by postCompany. After it,
 * the add-comment bar is shown, and the response's flag and attemptflag pick a path. attemptflag
 * "0" fetches comments. Any other value records the attempt message and correctness, inserts a
 * result line, hides the question area and adds the comment adapter to the merged list adapter.
 * The loading dialog is dismissed at the end, even after an exception.
 */
package com.nortazo.edublog;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;

class SubmitAnswerTask extends AsyncTask<String, Void, JSONObject> {
    private UserFunctions apiClient;
    final EduPost post;

    SubmitAnswerTask(EduPost post) {
        this.post = post;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        apiClient = new UserFunctions();
        Log.d("EduPost", "onPreExecute");
        if (post.loadingDialog != null) {
            post.loadingDialog.show();
        }
        // postCompany "Z" shows the loading-post text. Any other value shows the submitting text.
        if (!post.postCompany.equals("Z"))
            post.loadingDialog.setMessage("Submitting answer ...");
        else
            post.loadingDialog.setMessage("Loading post ...");
    }

    @Override
    protected JSONObject doInBackground(String... arg0) {
        Log.d("EduPost", "doInBackground");
        return buildRequest();
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        handleResponse(result);
    }

    protected void handleResponse(JSONObject json) {
        super.onPostExecute(json);
        // The add-comment bar is shown before the response is parsed, so it appears even for a
        // null or failed response.
        post.addCommentLayout.setVisibility(View.VISIBLE);
        Log.d("EduPost", "submitPostQuesAnswer=> setting adapter for comment");
        try {
            // A flag other than "1" skips all comment handling and only dismisses the dialog.
            if (json.getString("flag").equals("1")) {
                if (json.getString("attemptflag").equals("0")) {
                    Log.d("EduPost", "Ques not attempted ");
                    // questionAttempted is cleared before fetchComments is called.
                    post.questionAttempted = false;
                    post.fetchComments();
                } else if (json.getString("attemptflag").equals("1")) {
                    Log.d("EduPost", "Ques already attempted set adapter");
                    post.questionAttempted = true;
                    post.jobMessage = json.getString("attemptmsg");
                    // canLoadComments takes isQuesCorrect. With reward 50 and a correct answer,
                    // the inserted line reads postCompany followed by " - You've earned 50 Rs.";
                    // otherwise it is postCompany alone.
                    post.canLoadComments = json.getBoolean("isQuesCorrect");
                    if (post.reward > 0 && post.canLoadComments)
                        post.insertComment(post.postCompany + " - You've earned " + post.reward + " Rs.", false);
                    else
                        post.insertComment(post.postCompany, false);
                    post.questionLayout.setVisibility(View.GONE);
                    post.separatorView.setVisibility(View.GONE);
                    // The comment list's adapter must be a CommentListAdapter. Any other adapter
                    // throws ClassCastException, which is caught below after the question area has
                    // already been hidden.
                    com.merge.list.adapter.CommentListAdapter adapter = (com.merge.list.adapter.CommentListAdapter) post.commentListView
                            .getAdapter();
                    // listAdapter is added to the merged adapter, and the list is then refreshed
                    // so the comments appear.
                    adapter.addAdapter(post.listAdapter, true);
                    ((com.merge.list.adapter.CommentListAdapter) post.commentListView.getAdapter()).notifyDataSetChanged();
                } else {
                    // Any attemptflag other than "0" and "1" takes the same steps as "1", only in
                    // a different order.
                    Log.d("EduPost", "Ques attempted set adapter");
                    post.canLoadComments = json.getBoolean("isQuesCorrect");
                    if (post.reward > 0 && post.canLoadComments)
                        post.insertComment(post.postCompany + " - You've earned " + post.reward + " Rs.", false);
                    else
                        post.insertComment(post.postCompany, false);
                    post.questionAttempted = true;
                    post.jobMessage = json.getString("attemptmsg");
                    post.questionLayout.setVisibility(View.GONE);
                    post.separatorView.setVisibility(View.GONE);
                    com.merge.list.adapter.CommentListAdapter adapter = (com.merge.list.adapter.CommentListAdapter) post.commentListView
                            .getAdapter();
                    adapter.addAdapter(post.listAdapter, true);
                    ((com.merge.list.adapter.CommentListAdapter) post.commentListView.getAdapter()).notifyDataSetChanged();
                }
            }
            if (post.loadingDialog != null && post.loadingDialog.isShowing())
                post.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            if (post.loadingDialog != null && post.loadingDialog.isShowing())
                post.loadingDialog.dismiss();
        }
    }

    /**
     * reward is sent as a string, so 50 becomes "50".
     */
    private JSONObject buildRequest() {
        return apiClient.submitEduQuestionAction(ApiUrl.EDU_QUES_ACTION.getUrl(), post.userId,
                post.postId, post.postCompany, post.reward + "", post.postObjectId);
    }
}
