/*
 * One click handler for the sign-up screen that dispatches on view id. Both photo views open the
 * photo options. The sign-up button validates the form and, when a network is present, starts
 * RegisterTask2. The header back image resets a preference flag and returns to Login. The exam and
 * city pickers open the selection dialog, and the city picker first loads cities when it holds
 * none.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.content.Context;

import com.nortazo.util.NetworkChecker;

class SignUpClickListener2 implements View.OnClickListener {
    final SignUp signUp;

    SignUpClickListener2(SignUp signUp) {
        this.signUp = signUp;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.userimage:
                signUp.showPhotoOptions();
                break;

            case R.id.signUpBtn:

                // Values are copied into the screen's own fields before validation; the contact
                // number comes from the "user" preferences rather than the form, and is null when
                // it was never stored.
                signUp.firstValue = signUp.firstNameField.getText().toString();
                signUp.lastValue = signUp.lastNameField.getText().toString();
                signUp.emailValue = signUp.emailField.getText().toString();
                SharedPreferences preferences9 = signUp.getSharedPreferences("user", Context.MODE_PRIVATE);
                signUp.nullableValue = preferences9.getString("contact", null);

                Log.d("SignUp", "Contact No. :" + signUp.nullableValue);

                System.out.println("str     " + signUp.imageBase64);
                // Checks stop at the first failure in this order: first name, last name, email,
                // education, city, network. Each name must be ASCII letters and spaces, 3 to 20
                // characters long. "Al" fails, "Anna" passes, and so does a 20-character name.
                if (signUp.firstValue.equals("")) {
                    Toast.makeText(signUp, "Please enter first name", 1000).show();
                } else if (!signUp.firstValue.matches("([A-Z]|[a-z]| )*")) {
                    Toast.makeText(signUp, "Please enter first name only character", 1000).show();
                } else if (signUp.firstValue.length() <= 20 && signUp.firstValue.length() >= 3) {
                    if (signUp.lastValue.equals("")) {
                        Toast.makeText(signUp, "Please enter last name", 1000).show();
                    } else if (!signUp.lastValue.matches("([A-Z]|[a-z]| )*")) {
                        Toast.makeText(signUp, "Please enter last name only character", 1000).show();
                    } else if (signUp.lastValue.length() <= 20 && signUp.lastValue.length() >= 3) {
                        if (signUp.emailValue.equals("")) {
                            Toast.makeText(signUp, "Please enter email", 1000).show();
                        } else if (!signUp.isValidEmail(signUp.emailValue)) {
                            Toast.makeText(signUp, "Please enter valid email", 1000).show();
                        } else if (signUp.selectedEducation.equals("")) {
                            Toast.makeText(signUp, "Please select Eduacation", 1000).show();
                        } else if (signUp.selectedCity.equals("")) {
                            Toast.makeText(signUp, "Please select city", 1000).show();
                        } else {
                            NetworkChecker checker = new NetworkChecker(signUp);
                            if (checker.isConnected()) {
                                new RegisterTask2(signUp).execute();
                                // The slide transition is set right after the task starts; this
                                // screen is not finished here.
                                signUp.overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

                            } else
                                signUp.showAlert("  Network", "No Network Connection");

                        }

                    } else {
                        Toast.makeText(signUp, "Please enter last name between 3-20", 1000).show();
                    }
                } else {
                    Toast.makeText(signUp, "Please enter first name between 3-20", 1000).show();
                }

                break;

            case R.id.userimageprofile:
                signUp.showPhotoOptions();

                break;
            case R.id.headerLeftImg:

                // Writes "0" under key "come" in the "hey" preferences and opens Login, passing on
                // the "number" extra this screen received. It then finishes this screen, so back
                // does not return to sign-up.
                SharedPreferences prefsNum1 = signUp.getSharedPreferences("hey", Context.MODE_PRIVATE); // 0 - for private mode
                SharedPreferences.Editor editorpreferences = prefsNum1.edit();
                editorpreferences.putString("come", "0");
                editorpreferences.commit();
                Intent i = new Intent(signUp.getApplicationContext(),
                        Login.class);
                i.putExtra("number", signUp.getIntent().getStringExtra("number"));
                signUp.startActivity(i);
                signUp.finish();
                signUp.overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

                break;

            case R.id.signupexamspinner:
                // The exam picker passes "1" and the city picker passes "0" to the same dialog
                // method.
                signUp.showSelectionDialog("1");
                break;

            case R.id.signupcityspinner:
                // An empty city list starts CityLoadTask2 instead, and this branch does not open
                // the dialog itself, so the first tap only triggers the load.
                if (signUp.cityList.size() == 0) {
                    new CityLoadTask2(signUp).execute();
                } else {
                    signUp.showSelectionDialog("0");
                }

                break;
        }
    }
}
