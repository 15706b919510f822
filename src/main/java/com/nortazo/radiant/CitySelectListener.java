/*
 * Handles a tap in the city list dialog: it closes the dialog, takes the tapped row's text as
 * cityName and the id at the same position as cityId, and shows the name in cityView.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class CitySelectListener implements AdapterView.OnItemClickListener {
    final EditProfile editProfile;

    CitySelectListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.editProfile.listDialog.dismiss();
        this.editProfile.cityName = this.editProfile.listView.getItemAtPosition(position).toString();
        // Position 2 in listView must be position 2 in cityIds, which holds as long as the list
        // shows cityNames in the order CityLoadTask built them.
        this.editProfile.cityId = this.editProfile.cityIds.get(position).toString();
        this.editProfile.cityView.setText(this.editProfile.cityName);
    }
}
