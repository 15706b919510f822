/*
 * Closes the profile's selection dialog on click. When built for selection "7", it first empties
 * the subject text field.
 */
package com.nortazo.radiant;

import android.view.View;

class DialogDismissListener4 implements View.OnClickListener {

    final ViewNEditProfile profile;
    private final String value;

    DialogDismissListener4(ViewNEditProfile viewNEditProfile, String s)
    {
        profile = viewNEditProfile;
        value = s;
    }

    @Override
    public void onClick(View view) {

        if(value.equals("7"))
        {
            profile.subjectView.setText("");
        }


        profile.listDialog.dismiss();
    }
}
