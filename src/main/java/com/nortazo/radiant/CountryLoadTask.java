/*
 * Fetches the country list on a worker thread through EditProfile.fetchCountries and parses it on
 * the main thread into matching name and id lists. The lists are built locally and swapped onto
 * EditProfile at the end, and only then does StateLoadTask start, which in turn starts
 * CityLoadTask. Dialog 0 is shown before the request, and progressDialog is dismissed on both the
 * success and failure paths. EducationLoadTask starts this task from its success path and from
 * both of its catches.
 */
package com.nortazo.radiant;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryLoadTask extends AsyncTask {
    final EditProfile editProfile;
    private JSONObject response;

    public CountryLoadTask(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.editProfile.showDialog(0);
    }

    protected Object doInBackground(Object... args) {
        // The cast holds because callers pass new String[0] to execute; requestCountries does not
        // read the arguments.
        return requestCountries((String[]) args);
    }

    protected void onPostExecute(Object result) {
        parseCountries((JSONObject) result);
    }

    protected JSONObject requestCountries(String... args) {
        // Runs on the worker thread; the result is also kept in response.
        this.response = this.editProfile.fetchCountries();
        return this.response;
    }

    /**
     * Runs on the main thread. A null response, a missing "country_Data" or a bad row falls into
     * the catch, which dismisses the dialog and tells the user. The lists are replaced only after
     * every row parses.
     */
    protected void parseCountries(JSONObject jsonobject) {
        super.onPostExecute(jsonobject);
        System.out.println("-----" + jsonobject);
        try {
            JSONArray jsonarray = jsonobject.getJSONArray("country_Data");
            ArrayList countryNames = new ArrayList();
            ArrayList countryIds = new ArrayList();
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                // Ids and names are appended in the same step, so row i of "country_Data" sits at
                // index i of both lists, which CountrySelectListener uses to map a tapped row to
                // its id.
                countryIds.add(jsonobject2.getString("country_id"));
                countryNames.add(jsonobject2.getString("country_name"));
            }
            this.editProfile.countryNames = countryNames;
            this.editProfile.countryIds = countryIds;
            System.out.println("" + this.editProfile.countryNames + this.editProfile.countryIds);
            this.editProfile.progressDialog.dismiss();
            // State loading starts only after a full parse; the catch does not start it, so a
            // failed country load leaves states and cities unloaded.
            new StateLoadTask(this.editProfile).execute(new String[0]);
        } catch (Exception exception) {
            this.editProfile.progressDialog.dismiss();
            Toast.makeText(this.editProfile, "Could not load countries", Toast.LENGTH_SHORT).show();
        }
    }
}
