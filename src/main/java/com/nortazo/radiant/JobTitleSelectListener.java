/*
 * Copies the tapped job title from the shared list view into the job title view and the activity's
 * jobTitle field, after closing the list dialog.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class JobTitleSelectListener implements AdapterView.OnItemClickListener {
    final MyProfileActivity activity;

    JobTitleSelectListener(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.listDialog.dismiss();
        String selectedItem = activity.listView.getItemAtPosition(position).toString();
        activity.jobTitleView.setText(selectedItem);
        activity.jobTitle = selectedItem;
    }
}
