/*
 * Handles the Parse country query result. It sorts the countries by name, refills the activity's
 * parallel countryNames and countryIds lists, then opens the country selection list under the key
 * "0". The progress dialog is dismissed on both success and error, while the list opens only on
 * success.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.List;

class CountriesLoadCallback implements FindCallback<ParseObject> {
    final MyProfileActivity activity;

    CountriesLoadCallback(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    public void done(List<ParseObject> objects, ParseException e) {
        if (e == null) {
            Log.d("MyProfileActivity", "Retrieved :" + objects.size() + " countries");
            // When the query returns no rows, the old lists are left untouched and shown again.
            if (objects.size() > 0) {
                activity.countryNames.clear();
                activity.countryIds.clear();
                Collections.sort(objects, new CountryNameComparator(this));
                for (ParseObject pobject : objects) {
                    // Unlike state and city ids, country_id is read as a string field rather than
                    // an int.
                    activity.countryIds.add(pobject.getString("country_id"));
                    activity.countryNames.add(pobject.getString("country_name"));
                }
            }
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            activity.showSelectionList("0");
        } else {
            Log.d("MyProfileActivity", "Error :" + e.getMessage());
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
