/*
 * On click opens CarLiftLogin from the application context, then applies the right-slide
 * animations right after startActivity so they cover that transition.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class LoginButtonListener implements View.OnClickListener {

	final Login login;
	LoginButtonListener(Login login){
		this.login = login;
	}
	public void onClick(View v) {
		Log.d("Login", "login btn clicked");
		
		Intent i = new Intent(login.getApplicationContext(), CarLiftLogin.class);
		login.startActivity(i);
		login.overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
		
	}

}
