/*
 * Click handler that only closes EditProfile's listDialog, leaving any current selection
 * unchanged.
 */
package com.nortazo.radiant;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final EditProfile editProfile;

    DismissDialogListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    public void onClick(View v) {
        this.editProfile.listDialog.dismiss();
    }
}
