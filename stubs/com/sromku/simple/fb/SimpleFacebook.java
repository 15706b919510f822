// Stands in for Simple Facebook (SimpleFacebook): a sign-in service that never reaches Facebook.
// Its one account is the one the settings name: nortazo.facebook.id, .first_name, .last_name,
// .email and .picture (a URL). With no nortazo.facebook.id every call fails. Callbacks arrive on
// the main thread.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnNewPermissionsListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SimpleFacebook {

	private static SimpleFacebook instance;
	private static SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder().build();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String accessToken;

	private SimpleFacebook() {
	}

	public static void setConfiguration(SimpleFacebookConfiguration config) {
		configuration = config;
	}

	public static synchronized SimpleFacebook getInstance(Activity activity) {
		if (instance == null) {
			instance = new SimpleFacebook();
		}
		return instance;
	}

	/** Asks the account for the configured permissions; it grants them all but EMAIL when it has no e-mail. */
	public void login(final OnLoginListener listener) {
		final String accountId = setting("id");
		handler.post(new Runnable() {
			public void run() {
				if (accountId == null) {
					listener.onFail("No Facebook account on this device");
					return;
				}
				List<Permission> accepted = new ArrayList<Permission>();
				List<Permission> declined = new ArrayList<Permission>();
				grant(configuration.getPermissions(), accepted, declined);
				accessToken = "fb-" + UUID.randomUUID();
				listener.onLogin(accessToken, accepted, declined);
			}
		});
	}

	public void requestNewPermissions(final Permission[] permissions, final OnNewPermissionsListener listener) {
		handler.post(new Runnable() {
			public void run() {
				if (accessToken == null || setting("id") == null) {
					listener.onFail("Not logged in");
					return;
				}
				List<Permission> accepted = new ArrayList<Permission>();
				List<Permission> declined = new ArrayList<Permission>();
				grant(Arrays.asList(permissions), accepted, declined);
				listener.onSuccess(accessToken, accepted, declined);
			}
		});
	}

	/** Gives the fields of the account that the properties ask for. */
	public void getProfile(final Profile.Properties properties, final OnProfileListener listener) {
		handler.post(new Runnable() {
			public void run() {
				if (accessToken == null || setting("id") == null) {
					listener.onFail("Not logged in");
					return;
				}
				Map<String, String> fields = new HashMap<String, String>();
				String[] names = { Profile.Properties.ID, Profile.Properties.FIRST_NAME, Profile.Properties.LAST_NAME,
						Profile.Properties.EMAIL, Profile.Properties.PICTURE };
				for (String name : names) {
					if (properties.has(name)) {
						fields.put(name, setting(name));
					}
				}
				listener.onComplete(new Profile(fields));
			}
		});
	}

	/** This stand-in starts no screen of its own, so no result is ever for it. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private void grant(List<Permission> asked, List<Permission> accepted, List<Permission> declined) {
		for (Permission permission : asked) {
			if (permission == Permission.EMAIL && setting("email") == null) {
				declined.add(permission);
			} else {
				accepted.add(permission);
			}
		}
	}

	private static String setting(String name) {
		return System.getProperty("nortazo.facebook." + name);
	}
}
