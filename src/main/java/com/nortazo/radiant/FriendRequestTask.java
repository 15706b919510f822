package com.nortazo.radiant;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Sends the contact numbers to registered_friends_contact in the background and closes the
 * spinner that sendFriendRequests opened. The answer is kept in Mycontact.json.
 */
class FriendRequestTask extends AsyncTask<String, Void, JSONObject> {
	final Mycontact mycontact;

	FriendRequestTask(Mycontact mycontact) {
		this.mycontact = mycontact;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		return mycontact.buildFriendRequest();
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		mycontact.pdialog.dismiss();
		mycontact.json = json;
	}
}
