/*
 * Handles a tap in the qualification list: it closes listDialog, stores the tapped row's text as
 * qualification and shows it in qualificationView; only the text is kept, and ProfileSaveTask
 * saves it under "user_qual".
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

class QualificationSelectListener implements AdapterView.OnItemClickListener {
    final EditProfile editProfile;

    QualificationSelectListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.editProfile.listDialog.dismiss();
        this.editProfile.qualification = this.editProfile.listView.getItemAtPosition(position).toString();
        this.editProfile.qualificationView.setText(this.editProfile.qualification);
    }
}
