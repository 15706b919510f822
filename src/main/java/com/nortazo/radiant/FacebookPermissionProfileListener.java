/*
 * Registers the user from the Facebook profile fetched after the email permission was granted on a
 * second request. handleProfile copies id, names and email into the Login screen, reached through
 * FacebookPermissionListener and then FacebookLoginListener. It encodes the downloaded picture
 * into Login.name and starts a RegisterTask, following the same steps as FacebookProfileListener.
 * Failures dismiss the progress dialog.
 */
package com.nortazo.radiant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.io.InputStream;
import java.net.URL;

class FacebookPermissionProfileListener extends OnProfileListener {
	
	final FacebookPermissionListener permissionListener;
	
	FacebookPermissionProfileListener(FacebookPermissionListener kloginListener){
		this.permissionListener = kloginListener;
	}
	@Override
	public void onComplete(Profile response) {
		Profile profile = response;
		handleProfile(profile);
	}
	@Override
    public void onException(Throwable throwable) {
		// The dialog is dismissed only if it exists and is showing, so the one shown in
		// getProfileInfoFromFB does not stay up after a failed fetch.
		if (permissionListener.loginListener.login.progressDialog != null)
			if (permissionListener.loginListener.login.progressDialog.isShowing())
				permissionListener.loginListener.login.progressDialog.dismiss();
        Log.e("Login", "Bad thing happened", throwable);
    }
	
	@Override
    public void onFail(String reason) {
		if (permissionListener.loginListener.login.progressDialog != null)
			if (permissionListener.loginListener.login.progressDialog.isShowing())
				permissionListener.loginListener.login.progressDialog.dismiss();
        Log.e("Login", "Failed to get profile information :" + reason);
       
    }
	
	public void handleProfile(Profile profile){
		
		// The profile id is written to both unusedText and googleId.
		permissionListener.loginListener.login.unusedText = profile.getId();
		permissionListener.loginListener.login.firstName = profile.getFirstName();
		permissionListener.loginListener.login.lastName = profile.getLastName();
        permissionListener.loginListener.login.email = profile.getEmail();
        permissionListener.loginListener.login.loginType = "f";
        permissionListener.loginListener.login.googleId = profile.getId();
        Log.v("Login", "Picture string :"+profile.getPicture());
		// Registration goes ahead only with a usable email; null, an empty string and the text
		// null in any letter case all stop it here.
		if(permissionListener.loginListener.login.email!=null&&!permissionListener.loginListener.login.email.equals("")&&
				!permissionListener.loginListener.login.email.equalsIgnoreCase("null")){
			
			try{
				URL imgUrl = new URL(profile.getPicture());
				 InputStream in = imgUrl.openConnection().getInputStream();
				 Bitmap bm;
				 try {
					 // decodeStream returns null for data it cannot decode, and the stream is
					 // closed in finally either way.
					 bm = BitmapFactory.decodeStream(in);
				 } finally {
					 in.close();
				 }
				 // A null bitmap gives an empty name, so the length printed below is 0.
				 if(bm != null)
					 permissionListener.loginListener.login.name = Login.encodeBitmap(bm);
				 else
					 permissionListener.loginListener.login.name = "";
				 System.out.println("encoded string :" + permissionListener.loginListener.login.name.length());
				 permissionListener.loginListener.login.loginType = "f";
			}catch(Exception e){
				e.printStackTrace();
			}
			if(permissionListener.loginListener.login != null){
				new RegisterTask(permissionListener.loginListener.login).execute();
			}
			
		}else{
			Log.e("Login", "email not available");
		}
		
	}

}
