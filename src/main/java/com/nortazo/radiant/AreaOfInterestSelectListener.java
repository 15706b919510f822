/*
 * Stores the tapped area of interest. Its display text goes to the activity's field and view, and
 * the column at the same index in subjectOptions becomes the only entry in selectedAreaOfInterest.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class AreaOfInterestSelectListener implements AdapterView.OnItemClickListener {
    final MyProfileActivity activity;

    AreaOfInterestSelectListener(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.listDialog.dismiss();
        activity.areaOfInterest = activity.listView.getItemAtPosition(position).toString();
        activity.areaOfInterestColumn = activity.subjectOptions.get(position).toString();
        activity.areaOfInterestView.setText(activity.areaOfInterest);
        // Clearing first means the collection holds exactly one column after each pick.
        activity.selectedAreaOfInterest.clear();
        activity.selectedAreaOfInterest.add(activity.areaOfInterestColumn);
    }
}
