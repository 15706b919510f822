/*
 * Cancels the name-edit dialog opened from the profile click handler. The dialog is dismissed
 * without saving, focus is taken from the contact field, and the soft keyboard is hidden using
 * that field's window token.
 */
package com.nortazo.radiant;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DismissDialogListener3 implements View.OnClickListener {

    final ProfileClickListener3 outer;
    private final Dialog dialog;

    DismissDialogListener3(ProfileClickListener3 profileClickListener, Dialog edit_username)
    {
        outer = profileClickListener;
        dialog = edit_username;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        outer.profile.contactInput.clearFocus();
        InputMethodManager imm= (InputMethodManager)outer.profile.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(outer.profile.contactInput.getWindowToken(), 0);
    }
}
