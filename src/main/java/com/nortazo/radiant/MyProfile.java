/*
 * Shows the signed-in user's profile from the "user" preferences. onCreate finds every view and
 * gives both header buttons one shared listener. onResume then writes the stored name, email,
 * contact, qualification, city and photo into those views, so it relies on initViews having run
 * first.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.classes.ImageLoader;

/**
 * Read-only view of the signed-in user's profile from the "user" preferences. Edit opens
 * EditProfile; the views are filled again on every resume, so a saved edit shows on return.
 */
public class MyProfile extends Activity {

	ImageButton backButton = null;
	Button editButton = null;
	ImageView userImage = null;
	TextView nameView, emailView, contactView, qualificationView, cityView;
	ImageLoader imageLoader = null;

	/**
	 * One listener instance serves both the back and edit buttons and is given this activity.
	 */
	View.OnClickListener clickListener = new ProfileClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_profile);
		initViews();
		backButton.setOnClickListener(clickListener);
		editButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Safe to call here because onCreate has already set every view field that showProfile
		// writes to.
		showProfile();
	}

	@Override
	public void onBackPressed() {
		// The super call is skipped; finish alone closes the screen, and the backward slide that
		// follows replaces the default exit animation.
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}

	private void initViews() {
		imageLoader = new ImageLoader(this);
		backButton = (ImageButton) findViewById(R.id.back);
		editButton = (Button) findViewById(R.id.edit);
		userImage = (ImageView) findViewById(R.id.userimage);
		nameView = (TextView) findViewById(R.id.tvProfileName);
		emailView = (TextView) findViewById(R.id.tvProfileEmail);
		contactView = (TextView) findViewById(R.id.tvProfileContact);
		qualificationView = (TextView) findViewById(R.id.tvProfileQualification);
		cityView = (TextView) findViewById(R.id.tvProfileCity);
	}

	private void showProfile() {
		SharedPreferences prefs = getSharedPreferences("user", MODE_PRIVATE);
		// Missing names fall back separately, so a user with neither stored sees "First last".
		nameView.setText(prefs.getString("user_first_name", "First") + " "
				+ prefs.getString("user_last_name", "last"));
		emailView.setText(prefs.getString("user_email", ""));
		contactView.setText(prefs.getString("user_contact_no", ""));
		qualificationView.setText(prefs.getString("user_qual", ""));
		cityView.setText(prefs.getString("city_name", ""));
		String imagePath = prefs.getString("user_image_path", "");
		// With no stored path displayImage is skipped, so userImage keeps whatever it showed
		// before.
		if (!imagePath.isEmpty()) {
			imageLoader.displayImage(imagePath, userImage);
		}
	}
}
