/*
 * Applies an area-of-interest pick from the profile's selection dialog. It stores the shown label
 * and the unusedList entry at the same position, and resets the selected list to hold only that
 * entry.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class AreaOfInterestSelectListener2 implements AdapterView.OnItemClickListener {

    final ViewNEditProfile profile;

    AreaOfInterestSelectListener2(ViewNEditProfile viewNEditProfile)
    {
        profile = viewNEditProfile;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        profile.listDialog.dismiss();

        profile.areaOfInterest = profile.dialogListView.getItemAtPosition(position).toString();
        profile.areaOfInterestColumn = profile.unusedList.get(position).toString();
        profile.areaOfInterestView.setText(profile.areaOfInterest);

        profile.selectedAreaList.clear();
        profile.selectedAreaList.add(profile.areaOfInterestColumn);
    }
}
