package com.nortazo.radiant;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Launcher. A stored user id opens the main screen at position 0, otherwise the first-run screen.
 * It shows nothing itself and finishes at once, so back never returns here.
 */
public class Swipe extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getSharedPreferences("user", MODE_PRIVATE);
		Intent next;
		if (prefs.getString("user_id", "").isEmpty()) {
			next = new Intent(this, GetStarted.class);
		} else {
			next = new Intent(this, LeftAndRightActivity.class);
			next.putExtra("position", 0);
		}
		startActivity(next);
		finish();
	}
}
