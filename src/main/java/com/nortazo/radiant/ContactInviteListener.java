package com.nortazo.radiant;

import android.view.View;

import com.nortazo.util.NetworkChecker;

/**
 * Tap on a contact who is not a member yet: sends that number an invitation (InviteTask) behind
 * the screen's spinner, or shows the network alert when offline.
 */
class ContactInviteListener implements View.OnClickListener {
	final Mycontact mycontact;
	private final String number;

	ContactInviteListener(Mycontact mycontact, String number) {
		this.mycontact = mycontact;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		// The number goes out as digits, the way the friend lookup sends it.
		mycontact.textEmail = number.replaceAll("[^0-9]", "");
		if (new NetworkChecker(mycontact).isNetworkAvailable()) {
			mycontact.showDialog(0);
			new InviteTask(mycontact).execute();
		} else {
			mycontact.showAlert("  Network", "No Network Connection");
		}
	}
}
