/*
 * Background task that adds the chosen institute to the user's account and, on success, saves it
 * locally and closes the screen. The institute is fixed at construction from the adapter's
 * selectedPosition in the filtered list. doInBackground posts the stored user id with the
 * institute id and the action ADD. On flag "1", onPostExecute inserts the record through
 * CareerDao, sends a local ACTION_VIEW broadcast and finishes the hosting activity.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;
import android.content.Context;

import com.nortazo.api.ApiUrl;
import com.nortazo.database.CareerDao;
import com.nortazo.database.InstituteRecord;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;

public class InstituteUpdateTask extends AsyncTask<String, String, JSONObject> {
    private UserFunctions client;
    private JSONObject response;
    final InstituteListAdapter adapter;
    private final InstituteRecord institute;

    @Override
    protected JSONObject doInBackground(String... parms) {
        return runUpdate(parms);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        showUpdateResult(json);
    }

    public InstituteUpdateTask(InstituteListAdapter adapter) {
        this.adapter = adapter;
        // The institute is captured now, on the UI thread, so a later filter change cannot alter
        // which one is sent.
        this.institute = adapter.filteredInstitutes.get(adapter.selectedPosition);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        client = new UserFunctions();
    }

    protected JSONObject runUpdate(String... parms) {
        response = requestUpdate();
        return response;
    }

    protected void showUpdateResult(JSONObject json) {
        super.onPostExecute(json);

        // Any failure here, including a null response or a context that is not an Activity, falls
        // to the catch and shows a retry toast.
        try {
            if (json.getString("flag").equals("1")) {
                Log.d("SearchableInstAdapter", "in try, in if");
                CareerDao careerdao = new CareerDao(adapter.context);
                careerdao.open();
                careerdao.insertMyInstitute(institute);
                careerdao.close();

                // LocalBroadcastManager delivers this only to receivers inside this app that are
                // registered for ACTION_VIEW.
                android.support.v4.content.LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(new Intent(Intent.ACTION_VIEW));
                ((Activity) adapter.context).finish();
                ((Activity) adapter.context).overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);

            }
        } catch (Exception e) {
            Log.e("SearchableInstAdapter", "UpdateUserInst==> onPostExecute :" + e.toString());
            Toast.makeText(adapter.context, "Could not update institute. Please try again.", Toast.LENGTH_SHORT).show();
        }

    }

    protected JSONObject requestUpdate() {
        SharedPreferences preferences = adapter.context.getSharedPreferences("user", Context.MODE_PRIVATE); // 0 - for private mode
        // A user id that was never stored is sent as an empty string.
        String userid = preferences.getString("user_id", "");

        return client.updateUserInstitute(ApiUrl.UPDATE_USER_INST.getUrl(), userid, institute.getId() + "", "ADD");
    }
}
