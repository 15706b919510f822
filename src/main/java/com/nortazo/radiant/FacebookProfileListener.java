/*
 * Registers the user from the Facebook profile fetched right after login, when email was already
 * granted. handleProfile fills the Login screen's user fields, downloads the picture, encodes it
 * into Login.name and then starts a RegisterTask. Failures dismiss the progress dialog shown by
 * FacebookLoginListener.
 */
package com.nortazo.radiant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.io.InputStream;
import java.net.URL;

class FacebookProfileListener extends OnProfileListener {
	
	final FacebookLoginListener loginListener;
	
	FacebookProfileListener(FacebookLoginListener kloginListener){
		this.loginListener = kloginListener;
	}
	@Override
	public void onComplete(Profile response) {
		Profile profile = response;
		handleProfile(profile);
	}
	@Override
    public void onException(Throwable throwable) {
		if (loginListener.login.progressDialog != null)
			if (loginListener.login.progressDialog.isShowing())
				loginListener.login.progressDialog.dismiss();
        Log.e("Login", "Bad thing happened", throwable);
    }
	
	@Override
    public void onFail(String reason) {
		if (loginListener.login.progressDialog != null)
			if (loginListener.login.progressDialog.isShowing())
				loginListener.login.progressDialog.dismiss();
        Log.e("Login", "Failed to get profile information :" + reason);
       
    }
	
	public void handleProfile(Profile profile){
		// The same Facebook id goes to unusedText and googleId; loginType is set to "f" here and
		// set again after the picture loads.
		loginListener.login.unusedText = profile.getId();
        loginListener.login.firstName = profile.getFirstName();
        loginListener.login.lastName = profile.getLastName();
         loginListener.login.email = profile.getEmail();
         loginListener.login.loginType = "f";
         loginListener.login.googleId = profile.getId();
         Log.v("Login", "Picture string :"+profile.getPicture());
		// Example: an email of "NULL" fails the equalsIgnoreCase check, so only the log below runs
		// and no RegisterTask starts.
		if(loginListener.login.email!=null&&!loginListener.login.email.equals("")&&
				!loginListener.login.email.equalsIgnoreCase("null")){
			// load picture of user
			try{
				URL imgUrl = new URL(profile.getPicture());
				 // The stream is closed in finally even when decoding throws.
				 InputStream in = imgUrl.openConnection().getInputStream();
				 Bitmap bm;
				 try {
					 bm = BitmapFactory.decodeStream(in);
				 } finally {
					 in.close();
				 }
				 if(bm != null)
					 loginListener.login.name = Login.encodeBitmap(bm);
				 else
					 loginListener.login.name = "";
				 System.out.println("encoded string :" + loginListener.login.name.length());
				 loginListener.login.loginType = "f";
			}catch(Exception e){
				e.printStackTrace();
			}
			if(loginListener.login != null){
				new RegisterTask(loginListener.login).execute();
			}
			
		}else{
			Log.e("Login", "email not available");
		}
		
	}

}
