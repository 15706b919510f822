/*
 * Receives a Parse query result of cities for the profile screen. On success with at least one
 * row, it replaces the city names and ids with the rows sorted by name. It then dismisses any
 * progress dialog and opens the city list (selection "2"). On error it only logs and dismisses the
 * dialog.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.List;

class CitiesLoadedCallback implements FindCallback<ParseObject> {

    final ViewNEditProfile profile;

    CitiesLoadedCallback(ViewNEditProfile viewNEditProfile) {
        profile = viewNEditProfile;
    }

    @Override
    public void done(List<ParseObject> objList, ParseException ex) {
        if (ex == null) {
            Log.d("ViewNEditProfile", "Retrieved :" + objList.size()
                    + " cities");

            // With no rows, the old lists stay as they were and are shown unchanged.
            if (objList.size() > 0) {
                profile.cityList.clear();
                profile.cityIds.clear();
                Collections.sort(objList, new CityNameComparator2(this));

                for (int i = 0; i < objList.size(); i++) {
                    profile.cityList.add(objList.get(i).getString("city_name"));
                    profile.cityIds.add(objList.get(i).getInt("city_id") + "");
                }
            }
            if (profile.progressDialog != null && profile.progressDialog.isShowing())
                profile.progressDialog.dismiss();
            profile.showSelectionList("2");
        } else {
            Log.d("ViewNEditProfile", "Error :" + ex.getMessage());

            if (profile.progressDialog != null && profile.progressDialog.isShowing())
                profile.progressDialog.dismiss();

        }
    }
}
