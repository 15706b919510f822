/*
 * When the dialog is cancelled, this deletes the pending profile image entry through the content
 * resolver and clears imageUri.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class ImageDeleteCancelListener implements DialogInterface.OnCancelListener {
    final MyProfileActivity activity;

    ImageDeleteCancelListener(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Because of the null check, cancelling a second time, or cancelling when no image was
        // taken, does nothing.
        if (activity.imageUri != null) {
            activity.getContentResolver().delete(activity.imageUri, null, null);
            activity.imageUri = null;
        }
    }
}
