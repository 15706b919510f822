/*
 * Receives a Parse query result of countries for the profile screen. On success with at least one
 * row, it rebuilds the parallel countryIds and countryNames lists in name order. It then dismisses
 * any progress dialog and opens the country list (selection "0"). On error it only logs and
 * dismisses the dialog.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.List;

class CountriesLoadedCallback implements FindCallback<ParseObject> {

    final ViewNEditProfile profile;

    CountriesLoadedCallback(ViewNEditProfile viewNEditProfile) {
        profile = viewNEditProfile;
    }

    @Override
    public void done(List<ParseObject> objList, ParseException ex) {
        if (ex == null) {
            Log.d("ViewNEditProfile", "Retrieved :" + objList.size() + " countries");
            if (objList.size() > 0) {
                profile.countryNames.clear();
                profile.countryIds.clear();

                // Sorting before the loop keeps each id at the same index as its name, which the
                // country pick relies on.
                Collections.sort(objList, new CountryNameComparator2(this));

                for (ParseObject obj : objList) {
                    profile.countryIds.add(obj.getString("country_id"));
                    profile.countryNames.add(obj.getString("country_name"));
                }
            }

            if (profile.progressDialog != null && profile.progressDialog.isShowing())
                profile.progressDialog.dismiss();

            profile.showSelectionList("0");

        } else {
            Log.d("ViewNEditProfile", "Error :" + ex.getMessage());

            if (profile.progressDialog != null && profile.progressDialog.isShowing())
                profile.progressDialog.dismiss();

        }
    }
}
