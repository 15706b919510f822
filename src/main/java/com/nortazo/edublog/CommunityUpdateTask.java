/*
 * Sends the community's edited fields to the server off the UI thread and returns to the main
 * screen on success. onPreExecute builds the API client and a non-cancelable dialog.
 * doInBackground reaches requestUpdate through fetchInBackground, and onPostExecute hands the JSON
 * to handleResult.
 */
package com.nortazo.edublog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

import org.json.JSONObject;

class CommunityUpdateTask extends AsyncTask<String, Void, JSONObject> {
    private ProgressDialog progressDialog;
    private UserFunctions api;
    final CommunityProfile profile;

    CommunityUpdateTask(CommunityProfile profile) {
        this.profile = profile;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // api is created here, so requestUpdate only works after onPreExecute has run.
        api = new UserFunctions();
        progressDialog = new ProgressDialog(profile);
        progressDialog.setIndeterminateDrawable(profile.getResources().getDrawable
                (R.drawable.progressbackground1));
        progressDialog.setMessage("Updating Groups ...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return fetchInBackground(params);
    }

    protected JSONObject fetchInBackground(String... params) {
        return requestUpdate();
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        handleResult(json);
    }

    protected void handleResult(JSONObject json) {
        super.onPostExecute(json);
        try {
            // Only flag "1" navigates; any other flag just closes the dialog and leaves the
            // profile open. A null response throws here and is handled by the catch, which also
            // closes the dialog.
            if (json.getString("flag").equals("1")) {
                Intent intent = new Intent(profile, LeftAndRightActivity.class);
                // Position 9 is passed as-is to LeftAndRightActivity. The profile is finished so
                // that back does not return to it.
                intent.putExtra("position", 9);
                profile.startActivity(intent);
                profile.finish();
                profile.overridePendingTransition(R.anim.slide_for_in, R.anim
                        .slide_for_out);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(CommunityProfile.TAG, e.toString());
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public JSONObject requestUpdate() {
        return api.updateEduCommunity(ApiUrl.EDU_UPDATE_COMMUNITY.getUrl(),
                profile.userId, profile.communityId, profile.tag,
                profile.communityName);
    }
}
