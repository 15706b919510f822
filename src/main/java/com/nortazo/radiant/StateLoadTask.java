/*
 * Loads the state list on a worker thread through EditProfile.fetchStates and parses it on the
 * main thread into stateNames and stateIds on EditProfile. Dialog 0 is shown first, and
 * progressDialog is dismissed whether parsing succeeds or fails. After a full parse it starts
 * CityLoadTask, so it sits between CountryLoadTask or CountrySelectListener and the city load.
 */
package com.nortazo.radiant;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateLoadTask extends AsyncTask {
    final EditProfile editProfile;
    private JSONObject response;

    public StateLoadTask(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.editProfile.showDialog(0);
    }

    protected Object doInBackground(Object... args) {
        // The cast holds because callers pass new String[0] to execute; requestStates ignores the
        // arguments.
        return requestStates((String[]) args);
    }

    protected void onPostExecute(Object result) {
        parseStates((JSONObject) result);
    }

    protected JSONObject requestStates(String... args) {
        // Runs on the worker thread; the result is also kept in response.
        this.response = this.editProfile.fetchStates();
        return this.response;
    }

    protected void parseStates(JSONObject jsonobject) {
        super.onPostExecute(jsonobject);
        System.out.println("-----" + jsonobject);
        try {
            JSONArray jsonarray = jsonobject.getJSONArray("state_Data");
            // Both lists are replaced before the loop, and each row adds to both at the same
            // index, which StateSelectListener uses to map a tapped position to its id.
            this.editProfile.stateNames = new ArrayList();
            this.editProfile.stateIds = new ArrayList();
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                this.editProfile.stateIds.add(jsonobject2.getString("state_id"));
                this.editProfile.stateNames.add(jsonobject2.getString("state_name"));
            }
            System.out.println("" + this.editProfile.countryNames + this.editProfile.countryIds);
            this.editProfile.progressDialog.dismiss();
            // Cities load only after states parse; the catch starts nothing, so after a failure
            // the city list is not reloaded.
            new CityLoadTask(this.editProfile).execute(new String[0]);
        } catch (Exception exception) {
            // A null result or a missing "state_Data" ends here with no message to the user.
            this.editProfile.progressDialog.dismiss();
        }
    }
}
