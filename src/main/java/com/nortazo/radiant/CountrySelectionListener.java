/*
 * Stores the country picked in GetStarted's countrySpinner as countryName, and its first
 * space-separated token as countryCode.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

/**
 *
 * @details Implements an OnItemSelectedListener to store the selected country
 *          and its code
 *
 */
class CountrySelectionListener implements AdapterView.OnItemSelectedListener{

    final GetStarted activity;

    CountrySelectionListener(GetStarted getStarted){
        activity = getStarted;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int location,
            long id) {
        activity.countryName = activity.countrySpinner.getItemAtPosition(location).toString();
        System.out.println("india  "+(location));
        // Takes the text before the first space, e.g. "44 United Kingdom" gives "44"; a name with
        // no space becomes its own code.
        activity.countryCode =  activity.countryName.split(" ")[0];
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
