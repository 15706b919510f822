/*
 * Reports either the current post or one of its comments as spam, showing a cancelable spinner
 * while the request runs. The post screen's dialogText picks the target: "post" sends postId, and
 * any other value sends the id of the comment at selectedIndex. dialogText itself is also sent as
 * the kind. The response flag picks the toast: "1" means reported, "2" means already reported, and
 * any other value means failure. The spinner is dismissed at the end of every path through the
 * handler.
 */
package com.nortazo.edublog;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.R;

import org.json.JSONObject;

public class SpamReportTask extends AsyncTask<String, Void, JSONObject> {
    final EduPost post;
    UserFunctions apiClient;
    private ProgressDialog progressDialog;

    public SpamReportTask(EduPost eduPost) {
        post = eduPost;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        apiClient = new UserFunctions();
        progressDialog = new ProgressDialog(post);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminateDrawable(post.getResources().getDrawable(R.drawable.progressbackground1));
        // A cancelable dialog lets the user close the spinner with back. The request keeps running
        // and still shows its toast.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return buildRequest();
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        handleResponse(result);
    }

    /**
     * A null result throws on getString and goes to the catch, which only logs and dismisses the
     * spinner. No toast is shown in that case.
     */
    protected void handleResponse(JSONObject json) {
        super.onPostExecute(json);
        try {
            if (json.getString("flag").equals("1")) {
                // successfully submitted
                if (post.dialogText.equals("post")) {
                    Toast.makeText(post, "This post has been marked as Spam/Junk", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(post, "This comment has been marked as Spam/Junk", Toast.LENGTH_LONG).show();
                }
            } else if (json.getString("flag").equals("2")) {
                if (post.dialogText.equals("post")) {
                    Toast.makeText(post, "You already reported this post.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(post, "You already reported this comment.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(post, "Failed. Please try again.", Toast.LENGTH_SHORT).show();
            }
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ex) {
            Log.e("EduPost", ex.toString());
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    private JSONObject buildRequest() {
        // dialogText is read here on the background thread. CommentMoreListener sets it to
        // "comment" together with selectedIndex before the options dialog opens.
        String postId;
        if (post.dialogText.equals("post"))
            postId = post.postId;
        else {
            // With selectedIndex 2, the comment_id of the third comment map is sent.
            postId = post.comments.get(post.selectedIndex).get("comment_id");
        }
        return apiClient.submitPostComment(ApiUrl.MARK_SPAM.getUrl(), post.userId, postId, post.dialogText, post.communityId, post.postObjectId);
    }
}
