/*
 * Applies the tapped role, then shows or hides the organization, job title and subject sections
 * based on the role text.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class RoleSelectListener implements AdapterView.OnItemClickListener {
    final MyProfileActivity activity;

    RoleSelectListener(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.listDialog.dismiss();
        String selectedItem = activity.listView.getItemAtPosition(position).toString();
        activity.roleView.setText(selectedItem);
        activity.role = selectedItem;

        // These are substring tests. Any role containing "Teacher/Principal" shows organization
        // and job title, and the subject section also appears only if the text contains "School".
        // Every other role hides all three sections.
        if (activity.role.contains("Teacher/Principal")) {
            activity.organizationLayout.setVisibility(View.VISIBLE);
            activity.jobTitleLayout.setVisibility(View.VISIBLE);
            if (activity.role.contains("School")) {
                activity.subjectLayout.setVisibility(View.VISIBLE);
            } else {
                activity.subjectLayout.setVisibility(View.GONE);
            }
        } else {
            activity.organizationLayout.setVisibility(View.GONE);
            activity.jobTitleLayout.setVisibility(View.GONE);
            activity.subjectLayout.setVisibility(View.GONE);
        }

    }
}
