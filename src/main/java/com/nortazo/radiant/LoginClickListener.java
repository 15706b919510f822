/*
 * Handles taps on the login screen: the header image closes it, and the login button checks both
 * fields and starts a LoginTask.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.Toast;

class LoginClickListener implements View.OnClickListener{

    final CarLiftLogin login;

    LoginClickListener(CarLiftLogin login) {
        this.login = login;
    }

    @Override public void onClick(View view) {
        switch (view.getId()){
            case R.id.headerLeftImg :   //Back Button
                login.finish();
                login.overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                break;
            case R.id.loginBtn:
                // The typed values are kept on the screen because LoginTask.requestLogin reads
                // savedEmail and savedPassword from there on the worker thread.
                login.savedEmail = login.loginInput.getText().toString();
                login.savedPassword = login.passwordInput.getText().toString();

                // The email check comes first, so a form with both fields empty shows only the
                // email message. Whitespace-only input passes both checks.
                if (login.savedEmail.equals("")) {
                    Toast.makeText(login, "Please enter the email or mobile number", Toast.LENGTH_LONG).show();
                }
                else
                if (login.savedPassword.equals("")) {
                    Toast.makeText(login, "Please enter the password", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // An empty String array is passed because the task ignores its arguments.
                    new LoginTask(login).execute(new String[0]);
                    login.overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                }
                break;
        }

    }
}
