/*
 * Handles a tap in the country list: it stores the chosen name and id, clears the state and city
 * choice and their labels, and starts StateLoadTask, which chains on to CityLoadTask for the new
 * country.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class CountrySelectListener implements AdapterView.OnItemClickListener {
    final EditProfile editProfile;

    CountrySelectListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.editProfile.listDialog.dismiss();
        this.editProfile.countryName = this.editProfile.listView.getItemAtPosition(position).toString();
        // The id comes from the same position in countryIds, so both lists must keep the order
        // CountryLoadTask gave them.
        this.editProfile.countryId = this.editProfile.countryIds.get(position).toString();
        this.editProfile.countryView.setText(this.editProfile.countryName);
        // State and city belong to the previous country; clearing them means ProfileSaveTask would
        // save empty values rather than a mismatched pair.
        this.editProfile.stateName = "";
        this.editProfile.stateId = "";
        this.editProfile.stateView.setText("");
        this.editProfile.cityName = "";
        this.editProfile.cityId = "";
        this.editProfile.cityView.setText("");
        new StateLoadTask(this.editProfile).execute(new String[0]);
    }
}
