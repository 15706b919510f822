/*
 * When the dialog is cancelled, deletes the content at photoUri through the content resolver and
 * sets the field to null, so a second cancel does nothing; with no photoUri it does nothing at
 * all.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class DeleteOnCancelListener implements DialogInterface.OnCancelListener {
    final EditProfile editProfile;

    DeleteOnCancelListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    public void onCancel(DialogInterface dialog) {
        if (this.editProfile.photoUri != null) {
            this.editProfile.getContentResolver().delete(this.editProfile.photoUri, null, null);
            this.editProfile.photoUri = null;
        }
    }
}
