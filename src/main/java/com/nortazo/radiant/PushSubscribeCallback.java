/*
 * Runs after a Parse push channel subscription finishes. On success it tags the current
 * installation with the device's ANDROID_ID, the app's version code and the app id. It then saves
 * the installation in the background, and InstallationSaveCallback logs the result. On failure it
 * only logs the error and leaves the installation unchanged.
 */
package com.nortazo.radiant;

import android.provider.Settings;
import android.util.Log;

import com.nortazo.classes.AppUtils;
import com.nortazo.config.AppConfig;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;

class PushSubscribeCallback implements SaveCallback {

	final MyApplication application;

	PushSubscribeCallback(MyApplication myApplication) {
		this.application = myApplication;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			Log.d("MyApplication", "successfully subscribed to the broadcast channel.");
			String deviceId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
			ParseInstallation.getCurrentInstallation().put("deviceId", deviceId);
			ParseInstallation.getCurrentInstallation().put("appVersionCode", AppUtils.getVersionCode(application.getApplicationContext()));
			ParseInstallation.getCurrentInstallation().put("appId", AppConfig.getAppId());
			
			Log.e("MyApplication", deviceId + "  device id");
			// The three puts only change the local installation object until this save sends them
			// together.
			ParseInstallation.getCurrentInstallation().saveInBackground(new InstallationSaveCallback(this));
		} else {
			Log.e("MyApplication", "failed to subscribe for push", e);
		}
	}
	
}
