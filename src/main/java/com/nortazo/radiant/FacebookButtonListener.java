/*
 * Starts the Facebook login on click: shows a short toast, then calls login on the Login screen's
 * simpleFacebook, which reports results to that screen's loginListener.
 */
package com.nortazo.radiant;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class FacebookButtonListener implements View.OnClickListener {

	final Login login;
	
	FacebookButtonListener(Login login){
		this.login = login;
	}
	public void onClick(View v) {

		Log.d("Login", "facebook btn clicked");
		Toast.makeText(login, "Signing Up, Please wait ...", Toast.LENGTH_SHORT).show();
		login.simpleFacebook.login(login.loginListener);
		Log.d("Login", "after fb button clicked");
		
	}

	
	

}
