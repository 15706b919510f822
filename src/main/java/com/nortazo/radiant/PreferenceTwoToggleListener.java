/*
 * Mirror of the first toggle for the second choice: switching ch2 on sets ch1 off and updates both
 * images, switching it off changes only ch2, and each click saves the flags to the "user"
 * preferences.
 */
package com.nortazo.radiant;

import android.view.View;
import android.content.Context;

class PreferenceTwoToggleListener implements View.OnClickListener {
	final Prefrence prefrence;

	PreferenceTwoToggleListener(Prefrence prefrence) {
		this.prefrence = prefrence;
	}

	@Override
	public void onClick(View arg0) {
		if (!prefrence.ch2Checked) {
			// The preferences and editor are fetched again on every click and stored in the
			// Prefrence fields that the other toggle also overwrites.
			prefrence.prefs = prefrence.getSharedPreferences("user", Context.MODE_PRIVATE);
			prefrence.check1Image
					.setImageResource(R.drawable.preferences_wrong);
			prefrence.check2Image
					.setImageResource(R.drawable.preferences_right);
			prefrence.ch2Checked = true;
			prefrence.ch1Checked = false;
			prefrence.prefsEditor = prefrence.prefs.edit();
			prefrence.prefsEditor.putBoolean("ch1", false);
			prefrence.prefsEditor.putBoolean("ch2", prefrence.ch2Checked);
			prefrence.prefsEditor.commit();
		} else {
			prefrence.prefs = prefrence.getSharedPreferences("user", Context.MODE_PRIVATE);
			prefrence.check2Image
					.setImageResource(R.drawable.preferences_wrong);
			prefrence.ch2Checked = false;
			prefrence.prefsEditor = prefrence.prefs.edit();
			prefrence.prefsEditor.putBoolean("ch2", prefrence.ch2Checked);
			prefrence.prefsEditor.commit();
		}
	}
}
