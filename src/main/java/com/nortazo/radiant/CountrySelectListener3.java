/*
 * Applies a country pick from the profile's selection dialog, then clears the chosen state and
 * city and asks for the state list of the new country.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class CountrySelectListener3 implements AdapterView.OnItemClickListener {

    final ViewNEditProfile profile;

    CountrySelectListener3(ViewNEditProfile viewNEditProfile)
    {
        profile = viewNEditProfile;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        profile.listDialog.dismiss();

        profile.countryName = profile.dialogListView.getItemAtPosition(position).toString();
        profile.countryId = profile.countryIds.get(position).toString();
        profile.countryView.setText(profile.countryName);

        // State and city belong to the old country, so they are emptied before the new state list
        // loads.
        profile.stateName = "";
        profile.stateId = "";
        profile.stateView.setText("");
        profile.cityName = "";
        profile.cityId = "";
        profile.cityView.setText("");
        profile.getParseStateList();
    }
}
