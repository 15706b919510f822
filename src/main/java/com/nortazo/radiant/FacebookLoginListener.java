/*
 * Receives the result of the Facebook login started from the Login screen and, on success, fetches
 * the user's profile. If the email permission was granted, it requests picture, email, names and
 * id, and a FacebookProfileListener handles the reply. If email was declined, it asks for that
 * permission again through a FacebookPermissionListener, which continues the same profile fetch.
 * Failure, exception and cancel are only logged.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;
import com.sromku.simple.fb.utils.PictureAttributes.PictureType;

import java.util.List;

class FacebookLoginListener implements OnLoginListener {

	final Login login;
	
	FacebookLoginListener(Login login){
		this.login = login;
	}
	
    @Override
    public void onFail(String reason) {
        Log.w("Login", "Failed to login");
       
    }

    @Override
    public void onException(Throwable throwable) {
        Log.e("Login", "Bad thing happened", throwable);
    }

    @Override
    public void onLogin(String accessToken, List<Permission> acceptedPermissions, List<Permission> declinedPermissions) {
        Log.d("Login", "onLogin");
        getProfileInfoFromFB(acceptedPermissions, declinedPermissions);
    }

    @Override
    public void onCancel() {
        Log.d("Login", "onCancel");
    }
    
   
    
	void getProfileInfoFromFB(List<Permission> acceptedPermissions, List<Permission> declinedPermissions){
		Log.d("Login","getProfileInfoFromFB");
		// The progress dialog is shown before the branch. FacebookProfileListener and
		// FacebookPermissionProfileListener dismiss it in their onFail and onException.
		login.progressDialog.show();
		if(acceptedPermissions.contains(Permission.EMAIL)){
			// Set the desired profile layout properties
			PictureAttributes pictureAttributes = Attributes.createPictureAttributes();
			// Asks for a 500 by 500 square picture; the profile listener later downloads its URL
			// and encodes the image.
			pictureAttributes.setHeight(500);
			pictureAttributes.setWidth(500);
			pictureAttributes.setType(PictureType.SQUARE);

			Profile.Properties properties = new Profile.Properties.Builder()
							    .add("picture",pictureAttributes)
							    .add("email")
							    .add("first_name")
							    .add("last_name")
							    .add("id")
							   .build();
		   
		   // get profile information
		   login.simpleFacebook.getProfile(properties, new FacebookProfileListener(this));
		}else{
			Log.d("Login","Email permission not granted by user ask for new permission.");
			//ask for required permission here and get the email or profile information
			if(declinedPermissions.contains(Permission.EMAIL)){
				Permission[] permissions = new Permission[]{
					    Permission.EMAIL
					};
				
				login.simpleFacebook.requestNewPermissions(permissions, new FacebookPermissionListener(this));
			}
		}
		
	}
}
