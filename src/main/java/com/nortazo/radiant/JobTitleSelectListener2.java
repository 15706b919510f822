/*
 * Applies a job title pick from the profile's selection dialog: the dialog closes, and the chosen
 * label is shown in the job title view and kept in the profile's jobTitle field.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class JobTitleSelectListener2 implements AdapterView.OnItemClickListener {

    final ViewNEditProfile profile;

    JobTitleSelectListener2(ViewNEditProfile viewNEditProfile) {
        profile = viewNEditProfile;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        profile.listDialog.dismiss();

        String jobTitle = profile.dialogListView.getItemAtPosition(position).toString();

        profile.jobTitleView.setText(jobTitle);
        profile.jobTitle = jobTitle;
    }
}
