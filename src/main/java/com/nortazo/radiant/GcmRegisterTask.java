package com.nortazo.radiant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers the device with GCM off the main thread and stores the id under "gcm_id" in the
 * "user" preferences. A failed registration stores nothing and is tried again at the next start.
 */
class GcmRegisterTask extends AsyncTask<Void, Void, String> {
	final MyApplication application;

	GcmRegisterTask(MyApplication application) {
		this.application = application;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			return GoogleCloudMessaging.getInstance(application).register(MyApplication.SENDER_ID);
		} catch (IOException e) {
			Log.e("MyApplication", "GCM registration failed: " + e.getMessage());
			return null;
		}
	}

	@Override
	protected void onPostExecute(String registrationId) {
		if (registrationId != null) {
			Log.d("MyApplication", "GCM registration id: " + registrationId);
			SharedPreferences.Editor editor = application.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
			editor.putString("gcm_id", registrationId);
			editor.commit();
		}
	}
}
