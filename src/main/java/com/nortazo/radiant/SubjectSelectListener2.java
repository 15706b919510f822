/*
 * Applies a subject pick from the profile's selection dialog: the dialog closes, and the chosen
 * label is shown in the subject view and kept in the profile's subject field.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class SubjectSelectListener2 implements AdapterView.OnItemClickListener {

    final ViewNEditProfile profile;

    SubjectSelectListener2(ViewNEditProfile viewNEditProfile) {
        profile = viewNEditProfile;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        profile.listDialog.dismiss();

        String cate = profile.dialogListView.getItemAtPosition(position).toString();

        profile.subjectView.setText(cate);
        profile.subject = cate;
    }
}
