/*
 * Starts a new VerifyNumberTask on each click, but only when NetworkChecker reports a connection;
 * otherwise it shows a "No network connection" toast and returns.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.Toast;

import com.nortazo.util.NetworkChecker;

class VerifyClickListener implements View.OnClickListener {

	final NumVarification verification;

	VerifyClickListener(NumVarification verification) {
		this.verification = verification;
	}

	@Override
	public void onClick(View paramView) {
		if (!new NetworkChecker(verification).isNetworkAvailable()) {
			Toast.makeText(verification, "No network connection", 1000).show();
			return;
		}
		new VerifyNumberTask(verification).execute(new String[0]);
	}
}
