/*
 * Sends a comment notification for the current post in the background. The request is built from
 * the post screen's user id, post ids and subtitle, and from the stored user email. The server's
 * reply is not used: doInBackground returns null and there is no onPostExecute override.
 */
package com.nortazo.edublog;

import android.os.AsyncTask;
import android.util.Log;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;

class NotifyCommentTask extends AsyncTask<String, Void, JSONObject> {
    UserFunctions apiClient;
    final EduPost post;

    NotifyCommentTask(EduPost post) {
        this.post = post;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        apiClient = new UserFunctions();
    }

    @Override
    protected JSONObject doInBackground(String... arg0) {
        Log.d("EduPost", "NotifyComment=> doInBackground");
        apiClient.notifyComment(ApiUrl.NOTIFY_COMMENT.getUrl(), post.userId, post.postId, post.postObjectId,
                post.postSubtitle, post.userPrefs.getString("user_email", ""));
        return null;
    }
}
