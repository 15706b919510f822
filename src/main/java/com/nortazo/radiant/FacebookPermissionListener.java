/*
 * Handles the reply to the second request for the email permission, made by FacebookLoginListener.
 * On success with email now granted, it builds the same profile request as the first login path. A
 * FacebookPermissionProfileListener handles the reply and reaches the Login screen through the
 * stored FacebookLoginListener. Failure, exception and cancel are only logged.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnNewPermissionsListener;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;
import com.sromku.simple.fb.utils.PictureAttributes.PictureType;

import java.util.List;

class FacebookPermissionListener extends OnNewPermissionsListener {

	final FacebookLoginListener loginListener;
	
	FacebookPermissionListener(FacebookLoginListener kloginListener){
		this.loginListener = kloginListener;
	}
	@Override
	public void onFail(String reason) {
	    // Failed to request new permissions         
		Log.d("Login", "onFail :"+reason);
	}
	@Override  
	public void onException(Throwable throwable) {
	    // Exception occurred during the request          
		Log.d("Login", "onException :"+throwable.getMessage());
	}
	@Override
	public void onSuccess(String accessToken, List<Permission> acceptedPermissions, List<Permission> declinedPermissions) {
	    // Successfully requested new permissions         
		Log.d("Login", "onSuccess");
        // If the user declines email again, no profile is fetched and the method ends after
        // logging.
        if(acceptedPermissions.contains(Permission.EMAIL)){
			// Set the desired profile layout properties
			PictureAttributes pictureAttributes = Attributes.createPictureAttributes();
			pictureAttributes.setHeight(500);
			pictureAttributes.setWidth(500);
			pictureAttributes.setType(PictureType.SQUARE);

			// The fields match those requested in FacebookLoginListener, so both profile listeners
			// read the same Profile contents.
			Profile.Properties properties = new Profile.Properties.Builder()
							    .add("picture",pictureAttributes)
							    .add("email")
							    .add("first_name")
							    .add("last_name")
							    .add("id")
							   .build();
		
		   // get profile information
            loginListener.login.simpleFacebook.getProfile(properties, new FacebookPermissionProfileListener(this));
		}
	}
	@Override
	public void onCancel() {
	    // User canceled the dialog                                
		Log.d("Login", "onCancel");
	}
	
}
