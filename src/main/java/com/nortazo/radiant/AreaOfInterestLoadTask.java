/*
 * Fetches the areas of interest for the profile's user and qualification in the background and
 * fills two parallel lists on the profile activity from the reply. A progress dialog is shown
 * before the request and dismissed on every path through the result handler. On success the
 * selection list opens with the key "4". Each display value and its column name are appended
 * together, so index i in areaOfInterestList matches index i in subjectOptions.
 */
package com.nortazo.radiant;

import android.os.AsyncTask;
import android.util.Log;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
class AreaOfInterestLoadTask extends AsyncTask {
    final MyProfileActivity activity;
    private JSONObject response;
    private UserFunctions apiClient;

    AreaOfInterestLoadTask(MyProfileActivity paramMyProfileActivity) {
        super();
        apiClient = new UserFunctions();
        activity = paramMyProfileActivity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // The setMessage call on the next line needs progressDialog to exist once this call
        // returns.
        activity.showDialog(0);
        activity.progressDialog.setMessage("Please Wait...");
    }

    protected JSONObject fetchInBackground(String... params) {
        response = requestAreaOfInterest();
        return response;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchInBackground((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleAreaOfInterest((JSONObject) result);
    }

    protected void handleAreaOfInterest(JSONObject jsonobject) {
        super.onPostExecute(jsonobject);
        Log.d("MyProfileActivity", "AreaOfInterest==>  onPostExecute");
        try {
            JSONArray areaOfInterestArray = jsonobject.getJSONArray("area_interest");
            // Both lists are cleared before filling, so a repeated load replaces entries instead
            // of appending. If the "area_interest" key is missing, the exception comes before this
            // point and the old lists stay intact.
            activity.areaOfInterestList.clear();
            activity.subjectOptions.clear();
            for (int index = 0; index < areaOfInterestArray.length(); index++) {
                JSONObject childObject = areaOfInterestArray.getJSONObject(index);
                String column = childObject.getString("column");
                String value = childObject.getString("value");
                activity.areaOfInterestList.add(value);
                activity.subjectOptions.add(column);
            }
            Log.d("MyProfileActivity", "size :" + activity.areaOfInterestList.size());
            activity.progressDialog.dismiss();
            activity.showSelectionList("4");
            return;
        } catch (JSONException e) {
            Log.e("MyProfileActivity", "JSONException occured");
            e.printStackTrace();
            activity.progressDialog.dismiss();
        } catch (Exception e) {
            Log.e("MyProfileActivity", "Exception occured");
            e.printStackTrace();
            activity.progressDialog.dismiss();
        }
    }

    public JSONObject requestAreaOfInterest() {
        return apiClient.getAreaOfInterest(ApiUrl.AREAOFINTEREST.getUrl(), activity.userId, activity.qualification);
    }
}
