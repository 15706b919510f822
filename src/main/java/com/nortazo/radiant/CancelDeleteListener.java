/*
 * When a dialog is cancelled, deletes the content that the profile's imageUri points to and clears
 * the field, so a later cancel does nothing.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnCancelListener {

    final ViewNEditProfile profile;

    CancelDeleteListener(ViewNEditProfile viewNEditProfile)
    {
        profile = viewNEditProfile;
    }

    public void onCancel(DialogInterface dialog) {

        if(profile.imageUri != null ) {
            profile.getContentResolver().delete(profile.imageUri, null, null );
            profile.imageUri = null;
        }
    }
}
