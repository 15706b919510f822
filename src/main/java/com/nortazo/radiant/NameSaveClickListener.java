/*
 * Validates the first and last names typed into the name dialog. When both pass, it stores them on
 * the profile activity, shows the full name and closes the dialog. The checks run in order and
 * stop at the first failure with a toast, leaving the dialog open for correction. Only after a
 * successful save is the contact input unfocused and the soft keyboard hidden.
 */
package com.nortazo.radiant;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

class NameSaveClickListener implements android.view.View.OnClickListener {

    final MyProfileClickListener owner;
    private final EditText firstNameField;
    private final EditText lastNameField;
    private final Dialog dialog;

    NameSaveClickListener(MyProfileClickListener paramMyProfileClickListener, EditText paramEditText1, EditText paramEditText2, Dialog paramDialog) {
        super();
        owner = paramMyProfileClickListener;
        firstNameField = paramEditText1;
        lastNameField = paramEditText2;
        dialog = paramDialog;
    }

    public void onClick(View paramView) {
        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();
        if (firstName.equals("")) {
            Toast.makeText(owner.activity, "Please enter first name", Toast.LENGTH_SHORT).show();
            return;
        }
        // The whole string must match, and only ASCII letters and spaces are allowed. "Anne Marie"
        // passes, while "José" or "O'Neil" is rejected.
        if (!firstName.matches("([A-Z]|[a-z]| )*")) {
            Toast.makeText(owner.activity, "Please enter first name only character", Toast.LENGTH_SHORT).show();
            return;
        }
        // The accepted length is 3 to 20 characters: "Al" fails, and a 20-character name passes.
        if (firstName.length() > 20 || firstName.length() < 3) {
            Toast.makeText(owner.activity, "Please enter first name between 3-20", Toast.LENGTH_SHORT).show();
            return;
        }
        if (lastName.equals("")) {
            Toast.makeText(owner.activity, "Please enter last name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!lastName.matches("([A-Z]|[a-z]| )*")) {
            Toast.makeText(owner.activity, "Please enter last name only character", Toast.LENGTH_SHORT).show();
            return;
        }
        // The last name gets the same 3-to-20 bound as the first name, checked only after its
        // empty and character tests.
        if (lastName.length() > 20 || lastName.length() < 3) {
            Toast.makeText(owner.activity, "Please enter last name between 3-20", Toast.LENGTH_SHORT).show();
            return;
        }

        // The activity's fields change only after every check passes, so a rejected entry leaves
        // the earlier names untouched.
        owner.activity.firstName = firstName;
        owner.activity.lastName = lastName;
        dialog.dismiss();
        Log.d("MyProfileActivity", firstName + " " + lastName);
        owner.activity.nameView.setText(firstName + " " + lastName);
        owner.activity.contactInput.clearFocus();
        ((InputMethodManager) owner.activity.getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                owner.activity.contactInput.getWindowToken(), 0);
    }
}
