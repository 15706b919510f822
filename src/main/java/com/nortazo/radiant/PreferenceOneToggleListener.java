/*
 * Toggles the first of two exclusive choices on the Prefrence screen and saves both flags as ch1
 * and ch2 in the "user" preferences. Turning it on also turns the second off, while turning it off
 * leaves the second alone. So both may end up off, but these toggles never leave both on.
 */
package com.nortazo.radiant;

import android.view.View;
import android.content.Context;

class PreferenceOneToggleListener implements View.OnClickListener {
	final Prefrence prefrence;

	PreferenceOneToggleListener(Prefrence prefrence) {
		this.prefrence = prefrence;
	}

	@Override
	public void onClick(View arg0) {
		if (!prefrence.ch1Checked) {
			prefrence.prefs = prefrence.getSharedPreferences("user", Context.MODE_PRIVATE);
			prefrence.check1Image
					.setImageResource(R.drawable.preferences_right);
			prefrence.check2Image
					.setImageResource(R.drawable.preferences_wrong);
			prefrence.ch1Checked = true;
			prefrence.ch2Checked = false;
			prefrence.prefsEditor = prefrence.prefs.edit();
			prefrence.prefsEditor.putBoolean("ch1", prefrence.ch1Checked);
			prefrence.prefsEditor.putBoolean("ch2", false);
			// commit writes synchronously, so the saved flags match the screen before the click
			// returns.
			prefrence.prefsEditor.commit();
		} else {
			prefrence.prefs = prefrence.getSharedPreferences("user", Context.MODE_PRIVATE);
			prefrence.check1Image
					.setImageResource(R.drawable.preferences_wrong);
			prefrence.ch1Checked = false;
			prefrence.prefsEditor = prefrence.prefs.edit();
			prefrence.prefsEditor.putBoolean("ch1", prefrence.ch1Checked);
			prefrence.prefsEditor.commit();
		}
	}
}
