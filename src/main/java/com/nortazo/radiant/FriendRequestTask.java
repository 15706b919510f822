package com.nortazo.radiant;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

import org.json.JSONObject;

/**
 * Sends the contact numbers to registered_friends_contact in the background and closes the
 * spinner that sendFriendRequests opened. The answer is kept in Mycontact.json, its members
 * (friendsData rows with their contact_number) in Mycontact.jarray, and the list is redrawn.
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
		// The members found among the numbers; without an answer every contact can be invited.
		mycontact.jarray = json == null ? null : json.optJSONArray("friendsData");
		((BaseAdapter) mycontact.lv.getAdapter()).notifyDataSetChanged();
	}
}
