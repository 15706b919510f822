/*
 * Handles a tap in the state list: it stores the chosen name and the id from the same position in
 * stateIds, clears the city choice and label, and starts CityLoadTask to load cities for the new
 * state.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class StateSelectListener implements AdapterView.OnItemClickListener {
    final EditProfile editProfile;

    StateSelectListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.editProfile.listDialog.dismiss();
        this.editProfile.stateName = this.editProfile.listView.getItemAtPosition(position).toString();
        this.editProfile.stateId = this.editProfile.stateIds.get(position).toString();
        this.editProfile.stateView.setText(this.editProfile.stateName);
        // The city belonged to the previous state; clearing it means ProfileSaveTask would save an
        // empty city rather than one from the old state.
        this.editProfile.cityName = "";
        this.editProfile.cityId = "";
        this.editProfile.cityView.setText("");
        new CityLoadTask(this.editProfile).execute(new String[0]);
    }
}
