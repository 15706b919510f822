/*
 * Background task that fetches one college record for the search screen and fills that screen with
 * it. onPreExecute creates the network client, and doInBackground asks the GET_COLLEGE endpoint
 * for the screen's collegeId. onPostExecute then hands the JSON to showCollege on the UI thread.
 * showCollege writes the name, location and logo into the screen's views, stores the same values
 * in the screen's fields, reveals the search layout, and dismisses the loading dialog on success
 * and on a JSON error.
 */
package com.nortazo.radiant;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

class CollegeFetchTask extends AsyncTask<String, String, JSONObject> {
    private UserFunctions client;
    /**
     * Both start empty, so a blank city or state adds nothing to the location text; city "Pune"
     * with an empty state gives "Pune " with a trailing space.
     */
    private String city = "";
    private String state = "";
    final SearchResult searchResult;

    @Override
    protected JSONObject doInBackground(String... parms) {
        return fetchCollege(parms);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        showCollege(json);
    }

    CollegeFetchTask(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The client is built here on the UI thread, before doInBackground uses it through
        // requestCollege.
        client = new UserFunctions();
    }

    protected JSONObject fetchCollege(String... parms) {
        return requestCollege();
    }

    protected void showCollege(JSONObject json) {
        super.onPostExecute(json);
        String flag;
        try {
            flag = json.getString("flag");
            // A flag other than "1" skips every view and field update, but the dialog dismissal
            // below still runs.
            if (flag.equals("1")) {

                if ((!json.getString("college_name").isEmpty()) && json.getString("college_name") != "null") {
                    searchResult.instName.setText(json.getString("college_name"));
                }
                if (!json.getString("city").isEmpty() && json.getString("city") != "null"){
                    city = json.getString("city");
                }
                if (!json.getString("state").isEmpty() && json.getString("state") != "null"){
                    state = json.getString("state");
                }
                searchResult.instLocation.setText(city+" "+state);

                if ((!json.getString("college_logo").isEmpty())&& json.getString("college_logo") != "null")
                    searchResult.imageLoader.displayImage(json.getString("college_logo"), searchResult.instLogo);

                // These fields are set even when the checks above skipped a view, so they hold the
                // raw JSON values; the submit listener forwards them as inst_name, inst_location
                // and inst_logo.
                searchResult.rollNumber = json.getString("college_name");
                searchResult.firstNameValue = city+" "+state;
                searchResult.lastNameValue = json.getString("college_logo");
                searchResult.searchLayout.setVisibility(View.VISIBLE);

            }

            if (searchResult.loadingDialog != null && searchResult.loadingDialog.isShowing()) {
                searchResult.loadingDialog.dismiss();
            }

        } catch (JSONException e) {

            // A missing key throws JSONException; dismissing here as well keeps the loading dialog
            // from staying up after a failed parse.
            if (searchResult.loadingDialog != null && searchResult.loadingDialog.isShowing()) {
                searchResult.loadingDialog.dismiss();
            }
            Log.e(SearchResult.TAG, "JSONEXception :" + e.getMessage());
            e.printStackTrace();
        }
    }

    private JSONObject requestCollege() {
        String url = ApiUrl.GET_COLLEGE.getUrl();
        return client.getCollege(url, searchResult.collegeId);
    }
}
