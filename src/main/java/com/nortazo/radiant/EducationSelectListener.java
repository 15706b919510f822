/*
 * Applies an education pick from the profile's selection dialog and clears the area of interest,
 * its column value and its text, since the area-of-interest click needs an education chosen first.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class EducationSelectListener implements AdapterView.OnItemClickListener {

    final ViewNEditProfile profile;

    EducationSelectListener(ViewNEditProfile viewNEditProfile) {
        profile = viewNEditProfile;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        profile.listDialog.dismiss();

        profile.qualification = profile.dialogListView.getItemAtPosition(position).toString();
        profile.educationView.setText(profile.qualification);

        profile.areaOfInterest = "";
        profile.areaOfInterestColumn = "";
        profile.areaOfInterestView.setText("");
        profile.areaOfInterest = "";
    }
}
