package com.nortazo.radiant;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Sends the invitation for Mycontact.textEmail (invite_friends) in the background, closes the
 * spinner and tells whether the server took it (flag "1").
 */
class InviteTask extends AsyncTask<String, Void, JSONObject> {
	final Mycontact mycontact;

	InviteTask(Mycontact mycontact) {
		this.mycontact = mycontact;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		return mycontact.buildInviteRequest();
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		mycontact.pdialog.dismiss();
		if (json != null && "1".equals(json.optString("flag"))) {
			Toast.makeText(mycontact, "Invitation sent successfully", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(mycontact, "Invitation not sent, Please try again", Toast.LENGTH_SHORT).show();
		}
	}
}
