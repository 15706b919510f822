/*
 * Applies the tapped state, clears the chosen city and loads the cities for the new state.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class StateSelectListener2 implements AdapterView.OnItemClickListener {
    final MyProfileActivity activity;

    StateSelectListener2(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.listDialog.dismiss();
        activity.stateName = activity.listView.getItemAtPosition(position).toString();
        // stateIds was filled in the same sorted order as stateNames, so the tapped position gives
        // the matching id.
        activity.stateId = activity.stateIds.get(position).toString();
        activity.stateView.setText(activity.stateName);
        activity.cityName = "";
        activity.cityId = "";
        activity.cityView.setText("");
        activity.fetchCities();
    }
}
