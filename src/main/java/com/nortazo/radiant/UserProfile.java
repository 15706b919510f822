/*
 * Shows the profile of the user given by the launching intent's user_object_id. onCreate binds the
 * views, then loadUserData records a tracker hit and starts a background Parse query for that
 * user's five newest published posts, then wires the title-bar menu button. Post results go to
 * PostsFindCallback, and loadUserDetails sends the fetched user record to UserDetailsCallback;
 * both callbacks receive this activity. The top bar starts fully transparent with the title
 * hidden, and ProfileScrollListener receives scroll changes from the parallax scroller.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortazo.util.AppTracker;
import com.nortazo.view.ProgressWheel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.special.utils.ScrollCallback;
import com.special.utils.UICircularImage;
import com.special.utils.UIParallaxScroll;

public class UserProfile extends Activity {

	TextView usernameView;
	TextView userInfoView;
	TextView titleBarView;
	RelativeLayout topLayout;
	private ImageButton leftMenuButton;
	UICircularImage userImage;
	ImageView editProfileImage;
	ProgressWheel progressWheel;
	ImageLoader loadController;
	TextView postCountView;
	TextView groupCountView;
	String userName = "";
	String email;
	String userInfo = "";
	String phone;
	String country;
	String state;
	String city;
	String graduation;
	LinearLayout listView;
	private String userObjectId;

	String userId;
	/**
	 * Analytics reporting is paired, started here and stopped in onStop. The local dispatch period
	 * is 5 * 60 = 300 seconds.
	 */
	@Override
	public void onStart() {
		super.onStart();

		// Report the activity start to Google Analytics
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(5 * 60);

	}

	@Override
	public void onStop() {
		super.onStop();

		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this);

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, which would otherwise make it
		// throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profile_new);
		
		// Views must be bound before loadUserData, which shows the progress wheel and sets label
		// text.
		findViews();
		loadUserData();
		setUpClickListeners();
	}

	private void setUpClickListeners() {
		leftMenuButton.setOnClickListener(clickListener);
	}

	private void loadUserData() {
		userId = getIntent().getStringExtra("user_id");
		userObjectId = getIntent().getStringExtra("user_object_id");
		loadController = ImageLoader.getInstance();
		AppTracker tracker = new AppTracker(this);

		tracker.sendHit("Education Discussion", "User Profile view",
				"User Profile", "User Profile Screen");

		 loadUserPosts();
		// userName and userInfo still hold their empty defaults here, because the posts query
		// finishes later, so the labels start empty.
		usernameView.setText(this.userName);

		userInfoView.setText(this.userInfo);
		titleBarView.setText(this.userName);
	}

	private void findViews() {
		leftMenuButton = (ImageButton) findViewById(R.id.title_bar_left_menu);
		editProfileImage = (ImageView) findViewById(R.id.ivEditProfile);
		userImage = (UICircularImage) findViewById(R.id.user_image);
		usernameView = (TextView) findViewById(R.id.username);
		userInfoView = (TextView) findViewById(R.id.userinfo);
		postCountView = (TextView) findViewById(R.id.tvUserPostCount);
		groupCountView = (TextView) findViewById(R.id.tvUserGroupCount);
		listView = (LinearLayout) findViewById(R.id.listView);
		progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
		topLayout = (RelativeLayout) findViewById(R.id.layout_top);
		titleBarView = (TextView) findViewById(R.id.titleBar);

		UIParallaxScroll parallaxScrollView = (UIParallaxScroll) findViewById(R.id.scroller);
		parallaxScrollView.setOnScrollChangedListener(scrollListener);
		// Alpha ranges from 0 to 255; 0 makes the top bar's background fully transparent at start.
		topLayout.getBackground().setAlpha(0);
		titleBarView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so both listeners
	 * exist when findViews and setUpClickListeners attach them.
	 */
	private ScrollCallback scrollListener = new ProfileScrollListener(this);

	View.OnClickListener clickListener = new ProfileClickListener2(this);


	private void loadUserPosts() {
		Log.d("UserProfile", "getUserDetailsWithPost :" + userObjectId);
		progressWheel.setVisibility(View.VISIBLE);
		progressWheel.startSpinning();
		
		// Builds a pointer to the user by object id without fetching it, so the posts query can
		// match on pointerUser.
		ParseUser newUser=(ParseUser) ParseUser.createWithoutData("_User",userObjectId);
		ParseQuery<ParseObject> query= ParseQuery.getQuery("posts");
		query.whereEqualTo("pointerUser", newUser);
		query.whereEqualTo("status","publish");
		// At most five posts, newest first; include brings the author object into each result.
		query.setLimit(5);
		query.include("pointerUser");
		query.orderByDescending("createdAt");
		
		query.findInBackground(new PostsFindCallback(this,newUser));
	}

	final void loadUserDetails() {
		Log.d("UserProfile", "getUserDetails");
		
		ParseQuery<ParseUser> query = ParseUser.getQuery();
		// Fetches the user row by object id off the UI thread and hands the result to
		// UserDetailsCallback.
		query.getInBackground(userObjectId, new UserDetailsCallback(this));
	}

}
