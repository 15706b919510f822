/*
 * Shows two on/off preferences stored as the booleans "ch1" and "ch2" in the "user" preferences.
 * onCreate reads both, shows the right or wrong image for each, and hands taps to the two toggle
 * listeners. Those listeners receive this activity, so they can reach its fields and images.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/*
 * This activity is used to edit User preferences.
 * 
 */
public class Prefrence extends Activity {

	
	TextView centerText = null;
	ImageView backImage = null;
	ImageView headerImage = null;
	SharedPreferences prefs = null;
	 ImageView check1Image;
	 ImageView check2Image;
	// variables to record toggle position
	boolean ch1Checked = false;
	boolean ch2Checked = false;
	SharedPreferences.Editor prefsEditor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// inflate preferences layout
		setContentView(R.layout.prefrence);

		// initialize views
		initViews();
		// get saved preferences
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		// A missing key reads as false, which shows the wrong image.
		ch1Checked = prefs.getBoolean("ch1", false);
		ch2Checked = prefs.getBoolean("ch2", false);

		// initialize toggle position
		if (!ch1Checked) {
			check1Image.setImageResource(R.drawable.preferences_wrong);
		} else {
			check1Image.setImageResource(R.drawable.preferences_right);
		}

		if (!ch2Checked) {
			check2Image.setImageResource(R.drawable.preferences_wrong);
		} else {
			check2Image.setImageResource(R.drawable.preferences_right);
		}

		// Each listener gets this activity so it can reach the fields above.
		backImage.setOnClickListener(new PrefrenceBackClickListener(this));

		
		check1Image.setOnClickListener(new PreferenceOneToggleListener(this));
		check2Image.setOnClickListener(new PreferenceTwoToggleListener(this));
	}

	

	
	/**
	 * initialize views.
	 */
	private void initViews() {
		centerText = (TextView) findViewById(R.id.center_text2);
		backImage = (ImageView) findViewById(R.id.header2back);
		headerImage = (ImageView) findViewById(R.id.header2CenterImg);
		
		// Both check images must be found here, before onCreate sets their images and listeners.
		check1Image = (ImageView) findViewById(R.id.check1);
		check2Image= (ImageView) findViewById(R.id.check2);
		// The header icon and title are set once, when the views are looked up.
		headerImage.setImageResource(R.drawable.preferences_icon);
		centerText.setText(" Preferences");
	}

}
