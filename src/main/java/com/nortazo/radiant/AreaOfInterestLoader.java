/*
 * Loads the user's area-of-interest options for the profile screen in the background and fills two
 * of the screen's lists with them. onPreExecute opens dialog 0 with a wait message on the UI
 * thread. doInBackground calls the areas endpoint with the profile's userId and qualification, and
 * onPostExecute hands the JSON to applyAreas. applyAreas rebuilds areaOfInterestList (values) and
 * unusedList (columns) together, so index i in one matches index i in the other, then dismisses
 * the progress dialog and opens selection list "4".
 */
package com.nortazo.radiant;

import android.os.AsyncTask;
import android.util.Log;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AreaOfInterestLoader extends AsyncTask {

    final ViewNEditProfile profile;

    private UserFunctions client = new UserFunctions();
    /**
     * Holds the last fetch result. It is written on the worker thread and only returned from
     * there.
     */
    private JSONObject response;

    @Override protected Object doInBackground(Object... strings1) {
        // The varargs array is cast to String[], but fetchAreas ignores its arguments.
        return fetchAreas((String[])strings1);
    }

    @Override protected void onPostExecute(Object response){
        applyAreas((JSONObject)response);
    }

    AreaOfInterestLoader(ViewNEditProfile profile){
        this.profile = profile;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        profile.showDialog(0);
        profile.progressDialog.setMessage("Please Wait...");
    }

    protected JSONObject fetchAreas(String... params){
        response = fetchAreaOfInterest();
        return response;
    }

    protected void applyAreas(JSONObject jsonObject){
        super.onPostExecute(jsonObject);
        Log.d("ViewNEditProfile", "AreaOfInterest==>  onPostExecute");
        try {
            JSONArray areaOfInterestArr = jsonObject.getJSONArray("area_interest");
            // The lists are cleared only after "area_interest" has been read. If that key is
            // missing, the throw leaves the earlier entries in place.
            profile.areaOfInterestList.clear();
            profile.unusedList.clear();

            for(int i = 0; i < areaOfInterestArr.length(); i++){
                JSONObject areaOfInterest = areaOfInterestArr.getJSONObject(i);
                String col = areaOfInterest.getString("column");
                String aof = areaOfInterest.getString("value");
                // The value and its column are added as a pair, which keeps both lists the same
                // length.
                profile.areaOfInterestList.add(aof);
                profile.unusedList.add(col);
            }

            Log.d("ViewNEditProfile", "size :"+profile.areaOfInterestList.size());
            profile.progressDialog.dismiss();
            profile.showSelectionList("4");
        } catch (JSONException e) {
            Log.e("ViewNEditProfile", "JSONException occured");
            e.printStackTrace();
            profile.progressDialog.dismiss();
        }catch (Exception e){
            Log.e("ViewNEditProfile", "Exception occured");
            e.printStackTrace();
            profile.progressDialog.dismiss();
        }
    }

    public JSONObject fetchAreaOfInterest(){
        return client.getAreaOfInterest(ApiUrl.AREAOFINTEREST.getUrl(), profile.userId, profile.qualification);
    }
}
