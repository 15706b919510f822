/*
 * On click shows a toast, writes "1" under key "come" in the "hey" preferences, then calls
 * Login.signInWithGoogle.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class GplusClickListener implements View.OnClickListener {

	final Login login;
	GplusClickListener(Login login){
		this.login = login;
	}
	public void onClick(View v) {
		Log.d("Login", "Gplus btn clicked");
		Toast.makeText(login, "Signing Up, Please wait ...", Toast.LENGTH_SHORT).show();
		login.prefs = login.getSharedPreferences("hey", Context.MODE_PRIVATE);
		login.prefsEditor = login.prefs.edit();
		login.prefsEditor.putString("come", "1");
		// commit writes synchronously, so the value is stored before sign-in begins.
		login.prefsEditor.commit();
		login.signInWithGoogle();
	}

}
