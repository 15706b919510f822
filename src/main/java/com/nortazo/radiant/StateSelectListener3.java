/*
 * Applies a state pick from the profile's selection dialog, then clears the chosen city and asks
 * for the city list of the new state.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class StateSelectListener3 implements AdapterView.OnItemClickListener {

    final ViewNEditProfile profile;

    StateSelectListener3(ViewNEditProfile viewNEditProfile) {
        profile = viewNEditProfile;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        profile.listDialog.dismiss();

        profile.stateName = profile.dialogListView.getItemAtPosition(position).toString();
        // stateIds is filled in the same sorted order as the shown names, so the same position
        // gives the matching id.
        profile.stateId = profile.stateIds.get(position).toString();
        profile.stateView.setText(profile.stateName);

        profile.cityName = "";
        profile.cityId = "";
        profile.cityView.setText("");
        profile.getParseCityList();
    }
}
