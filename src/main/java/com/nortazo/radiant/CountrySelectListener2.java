/*
 * Applies the tapped country, then clears any chosen state and city and starts loading the states
 * for the new country.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class CountrySelectListener2 implements AdapterView.OnItemClickListener {
    final MyProfileActivity activity;

    CountrySelectListener2(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.listDialog.dismiss();
        activity.countryName = activity.listView.getItemAtPosition(position).toString();
        // countryIds is filled in the same sorted order as the names, so the tapped position maps
        // to the matching id.
        activity.countryId = activity.countryIds.get(position).toString();
        activity.countryView.setText(activity.countryName);
        activity.stateName = "";
        activity.stateId = "";
        activity.stateView.setText("");
        activity.cityName = "";
        activity.cityId = "";
        activity.cityView.setText("");
        // This call comes after countryId is set, so the state fetch can use the new id.
        activity.fetchStates();
    }
}
