/*
 * Applies the tapped qualification and clears the area of interest, its column and its view, since
 * areas of interest are loaded per qualification.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class QualificationSelectListener2 implements AdapterView.OnItemClickListener {
    final MyProfileActivity activity;

    QualificationSelectListener2(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.listDialog.dismiss();
        // This text is the qualification sent with the next area of interest request.
        activity.qualification = activity.listView.getItemAtPosition(position).toString();
        activity.educationView.setText(activity.qualification);
        activity.areaOfInterest = "";
        activity.areaOfInterestColumn = "";
        activity.areaOfInterestView.setText("");
        activity.areaOfInterest = "";
    }
}
