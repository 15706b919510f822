/*
 * Dialog button handler that dismisses the dialog it came from and then finishes EditProfile,
 * closing the screen without starting ProfileSaveTask.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final EditProfile editProfile;

    FinishDialogListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        this.editProfile.finish();
    }
}
