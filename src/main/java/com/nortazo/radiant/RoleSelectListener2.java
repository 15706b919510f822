/*
 * Applies a role pick from the profile's selection dialog and shows or hides the organization, job
 * title and subject sections to match it.
 */
package com.nortazo.radiant;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class RoleSelectListener2 implements AdapterView.OnItemClickListener {

    final ViewNEditProfile profile;

    RoleSelectListener2(ViewNEditProfile viewNEditProfile) {
        profile = viewNEditProfile;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        profile.listDialog.dismiss();

        String selectedRole = profile.dialogListView.getItemAtPosition(position).toString();
        profile.roleView.setText(selectedRole);
        profile.role = selectedRole;
        // Organization and job title only apply to teachers; subject only to school teachers
        if (profile.role.contains("Teacher/Principal")) {
            Log.d("ViewNEditProfile", "role is teacher");
            profile.organizationLayout.setVisibility(View.VISIBLE);
            profile.jobTitleLayout.setVisibility(View.VISIBLE);
            if (profile.role.contains("School"))
                profile.subjectLayout.setVisibility(View.VISIBLE);
            else
                profile.subjectLayout.setVisibility(View.GONE);
        } else {
            // Hiding with GONE also removes the space the sections took in the layout.
            Log.d("ViewNEditProfile", "role is not teacher");
            profile.organizationLayout.setVisibility(View.GONE);
            profile.jobTitleLayout.setVisibility(View.GONE);
            profile.subjectLayout.setVisibility(View.GONE);
        }
    }
}
