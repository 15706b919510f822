/*
 * Applies a city pick from the profile's selection dialog. The name comes from the list view and
 * the id from cityIds at the same position, so both lists must keep the same order.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class CitySelectListener4 implements AdapterView.OnItemClickListener {

    final ViewNEditProfile profile;

    CitySelectListener4(ViewNEditProfile viewNEditProfile) {
        profile = viewNEditProfile;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        profile.listDialog.dismiss();

        profile.cityName = profile.dialogListView.getItemAtPosition(
                position).toString();
        profile.cityId = profile.cityIds.get(position).toString();
        profile.cityView.setText(profile.cityName);
    }
}
