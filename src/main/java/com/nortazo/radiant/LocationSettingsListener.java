/*
 * Dialog button handler that opens the system location source settings from the sign-up activity,
 * for any button, without dismissing the dialog itself.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsListener implements DialogInterface.OnClickListener {
    final SignUp signUp;

    LocationSettingsListener(SignUp signUp) {
        this.signUp = signUp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent viewIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        signUp.startActivity(viewIntent);

    }
}
