/*
 * Handles the Parse city query result. It sorts the cities by name, refills the activity's
 * parallel city name and id lists, then opens the city selection list under the key "2". The
 * progress dialog is dismissed whether the query succeeds or fails, but the list opens only on
 * success.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.List;

class CitiesLoadCallback implements FindCallback<ParseObject> {
    final MyProfileActivity activity;

    CitiesLoadCallback(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    public void done(List<ParseObject> ls, ParseException e) {
        if (e == null) {
            Log.d("MyProfileActivity", "Retrieved :" + ls.size() + " cities");
            // An empty result keeps the previous lists, and the selection list is still shown with
            // them.
            if (ls.size() > 0) {
                activity.cityList.clear();
                activity.cityNames.clear();
                Collections.sort(ls, new CityNameComparator(this));
                for (int i = 0; i < ls.size(); i++) {
                    activity.cityList.add(ls.get(i).getString("city_name"));
                    // Each id is built as text from the integer city_id, so 12 becomes "12".
                    // Sorting before this loop keeps each id at the same index as its name.
                    activity.cityNames.add(ls.get(i).getInt("city_id") + "");
                }
            }
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            activity.showSelectionList("2");
        } else {
            Log.d("MyProfileActivity", "Error :" + e.getMessage());
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
