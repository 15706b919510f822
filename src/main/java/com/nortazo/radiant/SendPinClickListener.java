/*
 * Starts PIN sign-up from GetStarted. Each click draws a new PIN into selectedIndex and reads the
 * trimmed mobile number. The number confirmation dialog opens only for a non-empty number of at
 * least ten characters.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.Toast;

import java.security.SecureRandom;

class SendPinClickListener implements View.OnClickListener{

    final GetStarted activity;

    SendPinClickListener(GetStarted getStarted){
        this.activity = getStarted;
    }

    @Override
    public void onClick(View arg0) {
        SecureRandom random = new SecureRandom();
        // nextInt(9000) gives 0 to 8999, so the PIN runs from 1000 to 9999; it is drawn even when
        // the number then fails the checks.
        activity.selectedIndex = random.nextInt(9000) + 1000;
        activity.mobileNumber = activity.mobileNumberEdit.getText().toString().trim();

        if (activity.mobileNumber.equals("")) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    "Please enter the mobile number",
                    Toast.LENGTH_SHORT).show();
        } else if (activity.mobileNumber.length() < 10) {
            Toast.makeText(activity.getApplicationContext(), "Please enter Valid number",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.showNumberConfirmDialog();
        }

    }
}
