/*
 * On click opens SignUp with Login's unusedNote under "number", then finishes the Login activity
 * before applying the right-slide animations.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;

class SignUpClickListener implements View.OnClickListener {

    final Login login;

    SignUpClickListener(Login login) {
        this.login = login;
    }

    public void onClick(View v) {
        Intent i = new Intent(login.getApplicationContext(), SignUp.class);
        i.putExtra("number", login.unusedNote);

        login.startActivity(i);

        login.finish();
        login.overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

    }
}
