/*
 * Copies the tapped subject from the shared list view into the subject view and the activity's
 * subject field, after closing the list dialog.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class SubjectSelectListener implements AdapterView.OnItemClickListener {
    final MyProfileActivity activity;

    SubjectSelectListener(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.listDialog.dismiss();
        String selectedItem = activity.listView.getItemAtPosition(position).toString();
        activity.subjectView.setText(selectedItem);
        activity.subject = selectedItem;
    }
}
