// Stands in for Play services' Google+ API (Plus): the signed-in person and account of a connected
// GoogleApiClient, taken from the settings nortazo.google.id, .name, .email and .photo (a URL).
// Never a real account.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {

	public static final Api API = new Api("Plus.API");
	public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
	public static final People PeopleApi = new People();
	public static final Account AccountApi = new Account();

	private Plus() {
	}

	public static class People {
		/**
		 * The photo URL carries the size the service serves by default ("sz=50"), which callers
		 * replace to get another size.
		 */
		public Person getCurrentPerson(GoogleApiClient client) {
			if (!client.hasConnectedApi(API)) {
				return null;
			}
			String photo = setting("photo");
			if (photo != null) {
				photo = photo + (photo.contains("?") ? "&" : "?") + "sz=50";
			}
			return new Person(setting("id"), setting("name"), photo);
		}
	}

	public static class Account {
		public String getAccountName(GoogleApiClient client) {
			return client.hasConnectedApi(API) ? setting("email") : null;
		}

		/** The settings hold the only account, so the next connect signs in with it again. */
		public void clearDefaultAccount(GoogleApiClient client) {
		}
	}

	private static String setting(String name) {
		return System.getProperty("nortazo.google." + name);
	}
}
