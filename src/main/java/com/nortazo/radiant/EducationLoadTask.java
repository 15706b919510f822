package com.nortazo.radiant;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

/**
 * First step of the loading chain. It fetches the qualification names from the EDUQUALIFICATION
 * endpoint, then starts the country load.
 */
class EducationLoadTask extends AsyncTask<Object, Object, Object> {
    final EditProfile editProfile;
    private UserFunctions apiClient;
    private JSONObject response;
    private ProgressDialog progressDialog;

    EducationLoadTask(EditProfile editProfile) {
        this.editProfile = editProfile;
        this.progressDialog = new ProgressDialog(editProfile);
        this.apiClient = new UserFunctions();
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.editProfile.showDialog(0);
        this.progressDialog = this.editProfile.progressDialog;
    }

    protected Object doInBackground(Object... args) {
        return requestEducation((String[]) args);
    }

    /**
     * Called only from doInBackground, so the request runs off the main thread.
     */
    public JSONObject fetchEducationData() {
        return this.apiClient.getAreaList(ApiUrl.EDUQUALIFICATION.getUrl());
    }

    protected void onPostExecute(Object result) {
        parseEducation((JSONObject) result);
    }

    protected JSONObject requestEducation(String... args) {
        this.response = fetchEducationData();
        return this.response;
    }

    /**
     * Runs on the main thread. A null result or a missing "eduData" reaches one of the catches,
     * and both dismiss the dialog, tell the user and go on to the country load.
     */
    protected void parseEducation(JSONObject jsonobject) {
        super.onPostExecute(jsonobject);
        try {
            JSONArray jsonarray = jsonobject.getJSONArray("eduData");
            // The list is replaced only after "eduData" is found. Each row adds just its
            // "education" string, with no id.
            this.editProfile.qualificationNames = new ArrayList();
            for (int i = 0; i < jsonarray.length(); i++) {
                this.editProfile.qualificationNames.add(jsonarray.getJSONObject(i).getString("education"));
            }
            this.progressDialog.dismiss();
            // Countries load after the qualifications parse. A failure here still starts
            // country, state and city loading from the catches.
            new CountryLoadTask(this.editProfile).execute(new String[0]);
        } catch (JSONException e2) {
            this.progressDialog.dismiss();
            reportFailure();
        } catch (Exception e4) {
            this.progressDialog.dismiss();
            reportFailure();
        }
    }

    private void reportFailure() {
        Toast.makeText(this.editProfile, "Could not load qualifications", Toast.LENGTH_LONG).show();
        new CountryLoadTask(this.editProfile).execute(new String[0]);
    }
}
