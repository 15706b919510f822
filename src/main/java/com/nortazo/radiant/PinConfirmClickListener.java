/*
 * Confirms the number entered in GetStarted. It closes the dialog and saves country code and
 * number under "contact" in the private "user" preferences. If writeConfigFile succeeds, it opens
 * NumVarification with the number and the PIN made earlier by SendPinClickListener, then finishes
 * GetStarted. A failed write leaves GetStarted open and shows an error toast.
 */
package com.nortazo.radiant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

/**
 *
 * @details Implements an OnClickListener that confirms the entered number and
 *          opens the PIN verification screen.
 * @see GetStarted
 * @see NumVarification
 * @see Toast
 */
class PinConfirmClickListener implements View.OnClickListener {

    final GetStarted activity;
    private final Dialog dialog;

    PinConfirmClickListener(GetStarted getStarted, Dialog dialog){
        activity = getStarted;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();

        SharedPreferences pref = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Stored as code@number, e.g. code "1" and number "5550100000" give "1@5550100000"; commit
        // writes synchronously before the config file step runs.
        editor.putString("contact", activity.countryCode+"@"+activity.mobileNumber);
        editor.commit();
        if (activity.writeConfigFile(activity.mobileNumber)) {
            // ---start new activity NumVarification.class
            Intent intent = new Intent(
                    activity.getApplicationContext(),
                    NumVarification.class);
            // The next screen gets code and number joined by a space, and the PIN as a decimal
            // string, e.g. 4821 becomes "4821".
            intent.putExtra("number", activity.countryCode+" "+activity.mobileNumber);
            intent.putExtra("pin", activity.selectedIndex+"");
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(
                    R.anim.right_slide_in, R.anim.right_slide_out);
        } else {
            Toast.makeText(activity.getApplicationContext(), "There is some thing wrong",
                    Toast.LENGTH_LONG).show();
        }
    }
}
