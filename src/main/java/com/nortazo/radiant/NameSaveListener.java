/*
 * Validates and saves the first and last names typed in the name-edit dialog. The checks run in
 * turn, and the first one that fails shows a toast and leaves the dialog open. Only when all
 * checks pass are the profile's name fields and name view updated, the dialog dismissed and the
 * keyboard hidden.
 */
package com.nortazo.radiant;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

class NameSaveListener implements View.OnClickListener {

    final ProfileClickListener3 outer;
    private final EditText firstNameView;
    private final EditText lastNameView;
    private final Dialog dialog;

    NameSaveListener(ProfileClickListener3 profileClickListener,
                     EditText firstNameView2, EditText lastNameView2, Dialog edit_username) {
        outer = profileClickListener;
        firstNameView = firstNameView2;
        lastNameView = lastNameView2;
        dialog = edit_username;
    }

    @Override
    public void onClick(View view)
    {
        String fname = firstNameView.getText().toString();
        String lname = lastNameView.getText().toString();
        // Checks run on the first name, then the last name. Each name must be non-empty, contain
        // only ASCII letters and spaces, and be 3 to 20 characters long. For example, "Al" fails
        // the length check, while "Jo Ann" (6 characters, with a space) passes.
        if (fname.equals(""))
        {
            Toast.makeText(outer.profile, "Please enter first name", Toast.LENGTH_SHORT).show();
        } else if (!fname.matches("([A-Z]|[a-z]| )*"))
        {
            Toast.makeText(outer.profile, "Please enter first name only character", Toast.LENGTH_SHORT).show();
        } else if (fname.length()>20 || fname.length()<3)
        {
            Toast.makeText(outer.profile, "Please enter first name between 3-20", Toast.LENGTH_SHORT).show();
        } else if (lname.equals(""))
        {
            Toast.makeText(outer.profile, "Please enter last name", Toast.LENGTH_SHORT).show();
        } else if (!lname.matches("([A-Z]|[a-z]| )*"))
        {
            Toast.makeText(outer.profile, "Please enter last name only character", Toast.LENGTH_SHORT).show();
        } else if (lname.length()>20 || lname.length()<3)
        {
            Toast.makeText(outer.profile, "Please enter last name between 3-20", Toast.LENGTH_SHORT).show();
        } else
        {
            outer.profile.firstName = fname;
            outer.profile.lastName = lname;
            dialog.dismiss();
            Log.d("ViewNEditProfile", new StringBuilder(String.valueOf(fname)).append(" ").append(lname).toString());
            outer.profile.nameView.setText(new StringBuilder(String.valueOf(fname)).append(" ").append(lname).toString());
            // Focus and the keyboard are cleared through the contact field's window token, the
            // same way the cancel button does it.
            outer.profile.contactInput.clearFocus();
            InputMethodManager imm = (InputMethodManager) outer.profile.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(outer.profile.contactInput.getWindowToken(), 0);
        }
    }
}
