/*
 * Loads the city list for the profile screen on a worker thread and stores it on the shared
 * EditProfile. onPreExecute shows dialog 0, doInBackground reaches fetchCities through
 * requestCities, and onPostExecute hands the JSON to parseCities, which rebuilds cityNames and
 * cityIds and dismisses progressDialog. StateLoadTask starts this task after states parse, and
 * StateSelectListener starts it after a state is picked, so it is the last step of the country,
 * state and city chain.
 */
package com.nortazo.radiant;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityLoadTask extends AsyncTask {
    final EditProfile editProfile;
    private JSONObject response;

    public CityLoadTask(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.editProfile.showDialog(0);
    }

    /**
     * The cast works because callers pass new String[0] to execute, which arrives here as a
     * String[]; requestCities ignores the arguments.
     */
    protected Object doInBackground(Object... args) {
        return requestCities((String[]) args);
    }

    protected void onPostExecute(Object result) {
        parseCities((JSONObject) result);
    }

    protected JSONObject requestCities(String... args) {
        // Runs on the worker thread; the result is also kept in response.
        this.response = this.editProfile.fetchCities();
        return this.response;
    }

    protected void parseCities(JSONObject jsonobject) {
        super.onPostExecute(jsonobject);
        System.out.println("-----" + jsonobject);
        try {
            JSONArray jsonarray = jsonobject.getJSONArray("city_Data");
            // Both lists are replaced before the loop, and each row appends to both at the same
            // index, which CitySelectListener relies on when it maps a tapped position back to an
            // id.
            this.editProfile.cityNames = new ArrayList();
            this.editProfile.cityIds = new ArrayList();
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                this.editProfile.cityIds.add(jsonobject2.getString("city_id"));
                this.editProfile.cityNames.add(jsonobject2.getString("city_name"));
            }
            System.out.println("" + this.editProfile.countryNames + this.editProfile.countryIds);
            this.editProfile.progressDialog.dismiss();
        } catch (Exception exception) {
            this.editProfile.progressDialog.dismiss();
        }
    }
}
