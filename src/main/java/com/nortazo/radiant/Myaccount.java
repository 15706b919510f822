/*
 * Shows the signed-in user's account screen. On creation it first stores the current time under
 * "myaccount" in the "user" preferences. It then finds the views, fills in the user's name and
 * picture from the same preferences, and gives one shared click listener to six views. Last, it
 * asks Parse for an "Admin" row matching this app flavor and the stored user id. onResume repeats
 * the view lookup, listener binding and admin query, so they also run once more right after
 * onCreate.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortazo.classes.ImageLoader;
import com.nortazo.config.AppConfig;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class Myaccount extends Activity {
	ImageButton backButton = null;
	ImageView myAccountImage = null, userImage = null, myContactImage = null,contactImage=null;
	ImageView privacyPolicyImage = null;
	TextView usernameView = null;
	LinearLayout manageUserListLayout;
	ImageLoader imageLoader;
	
	/**
	 * One listener instance handles clicks for every clickable view on this screen; it is built
	 * with the activity so it can act on it.
	 */
	View.OnClickListener clickListener = new MyaccountClickListener(Myaccount.this);
	@Override
	public void onBackPressed() {
		finish();
		// Called after finish() so the closing screen slides down instead of using the default
		// exit animation.
		overridePendingTransition(R.anim.slide_down_in,R.anim.slide_down_out);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if a window feature is requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myaccount);
		SharedPreferences prefs = getSharedPreferences("user",MODE_PRIVATE);
		// remember when the account screen was last opened
		SharedPreferences.Editor gcmEditor = prefs.edit();
		// Stores a 24-hour local timestamp with seconds, written as text so it can be compared or
		// shown later.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		gcmEditor.putString("myaccount", sdf.format(new Date()));
		// commit() writes synchronously on the UI thread, so the value is saved before the views
		// are set up.
		gcmEditor.commit();
		initViews();
		bindClickListeners();
		loadAdminInfo();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Android calls onResume right after onCreate as well as when returning from another
		// screen, so the name, picture, listeners and admin lookup are refreshed each time the
		// screen comes to the front.
		initViews();
		bindClickListeners();
		loadAdminInfo();
	}
	
	private void loadAdminInfo(){
		SharedPreferences prefs = getSharedPreferences("user",MODE_PRIVATE);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Admin");
       	query.whereEqualTo("appName", AppConfig.getFlavor());
       	// The list holds only the stored user id, so this matches the same rows as an equality
       	// test on adminUserId.
       	query.whereContainedIn("adminUserId", Arrays.asList(prefs.getString("user_id", "")));
       	// Runs the query off the UI thread; the first matching row, or the error, is delivered to
       	// CheckRequestCallback.
       	query.getFirstInBackground(new CheckRequestCallback(Myaccount.this));
	}
	
	
	private void initViews() {
		
		SharedPreferences pref = getSharedPreferences("user",MODE_PRIVATE);
		// "First" and "last" are shown when no name has been saved for the user.
		String firstName = pref.getString("user_first_name", "First");
		String lastName = pref.getString("user_last_name", "last");
		imageLoader = new ImageLoader(this);
		userImage = (ImageView)findViewById(R.id.userimage);
		privacyPolicyImage = (ImageView)findViewById(R.id.privacypolicy);
		contactImage=(ImageView)findViewById(R.id.contact);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
        float widthMetric = metrics.widthPixels;
        float heightMetric = metrics.heightPixels;
        System.out.println("ssssssss   "+widthMetric+"  "+heightMetric);
        // On screens at most 240 pixels wide, the avatar is forced to 60 by 60 raw pixels and
        // centred; wider screens keep the size from the layout.
        if(widthMetric<=240){
        	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(60, 60);
        	params.gravity = Gravity.CENTER;
        	userImage.setLayoutParams(params);
        }
        // Loads the picture from the path stored at sign-in into the avatar view.
        imageLoader.displayImage(pref.getString("user_image_path", ""),userImage);
		usernameView = (TextView)findViewById(R.id.Username);
		usernameView.setText(firstName+" "+lastName);
		myAccountImage = (ImageView) findViewById(R.id.myaccount);
		myContactImage = (ImageView) findViewById(R.id.mycontact);
		backButton = (ImageButton)findViewById(R.id.back);
		manageUserListLayout=(LinearLayout) findViewById(R.id.llManageUserList);
	}

	private void bindClickListeners() {
		// Relies on initViews having run first; otherwise these fields are still null.
		contactImage.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		myAccountImage.setOnClickListener(clickListener);
		myContactImage.setOnClickListener(clickListener);
		privacyPolicyImage.setOnClickListener(clickListener);
		manageUserListLayout.setOnClickListener(clickListener);
	}

}
