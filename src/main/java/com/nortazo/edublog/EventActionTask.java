/*
 * Sends an event action for the current post in the background and reports only failures. The
 * request carries the post screen's userId, postId and postCompany. A response flag of "0" shows
 * the server's msg as a toast, while "1" shows nothing.
 */
package com.nortazo.edublog;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;

class EventActionTask extends AsyncTask<String, Void, JSONObject> {
    private UserFunctions userFunctions;
    final EduPost post;

    EventActionTask(EduPost post) {
        this.post = post;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The client is created in onPreExecute, which runs before doInBackground, so buildRequest
        // always finds it set.
        userFunctions = new UserFunctions();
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
     * A null result or a missing flag throws inside the try block and is only logged.
     */
    protected void handleResponse(JSONObject json) {
        super.onPostExecute(json);
        try {
            if (json.getString("flag").equals("1")) {
                // nothing to show on success
            } else if (json.getString("flag").equals("0")) {
                Toast.makeText(post, json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Log.e("EduPost", ex.toString());
        }
    }

    private JSONObject buildRequest() {
        return userFunctions.submitEduEventAction(ApiUrl.EDU_EVENT_ACTION.getUrl(), post.userId, post.postId, post.postCompany);
    }
}
