/*
 * Shows the profile page of one community. onCreate reads the saved user id and the tag, community
 * id and object id from the intent, then bindViews finds the views and bindContent styles the icon
 * backdrop, starts the Parse fetch and wires the buttons. loadCommunityAbout covers the screen
 * with a non-cancelable progress dialog while a "groups" object is fetched in the background by
 * its object id, handing the dialog to the callback. onStart and onStop bracket the visible
 * lifetime with Google Analytics start and stop reports.
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.special.utils.ScrollCallback;
import com.special.utils.UICircularImage;
import com.special.utils.UIParallaxScroll;

import java.util.Arrays;
import java.util.List;

public class CommunityProfile extends Activity {
	UICircularImage profileImage, actionImage;
	TextView contactView, titleView, followerCountView,
			viewsCountView, textView;
	private TextView summaryView;
	private Button actionButton;
	RelativeLayout topLayout, iconLayout;
	TextView titleBar;
	private ImageButton leftMenuButton;
	String userId,tag,communityId,communityObjectId,communityName;
	ImageLoader imageLoader;
	static final String TAG = CommunityProfile.class.getSimpleName();
	
	@Override
    public void onStart() {
            super.onStart();
		    GoogleAnalytics.getInstance(this).reportActivityStart(this);
		    // The dispatch period is in seconds, so queued hits are sent every 300 s, five
		    // minutes.
		    GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(300);
           
    }

    @Override
    public void onStop() {
            super.onStop();
            GoogleAnalytics.getInstance(this).reportActivityStop(this);

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.community_profile);

		userId = getSharedPreferences("user", MODE_PRIVATE).getString(
				"user_id", "");
		tag = getIntent().getStringExtra("tag");
		communityId = getIntent().getStringExtra("community_id");
		communityObjectId = getIntent().getStringExtra("community_object_id");
		Log.d(TAG, communityId + " " + communityObjectId + "  " + tag+" "+userId);

		// Order matters: bindContent uses iconLayout, leftMenuButton, actionButton and
		// actionImage, which stay null until bindViews has found them.
		bindViews();
		bindContent();

	}

	
	//======================    BACK PRESS    =================================
	
	@Override
	public void onBackPressed() {
		// Finishes without calling super.onBackPressed; the pending transition then swaps in the
		// slide-back animation.
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);

	}

	private void bindContent() {
		new AppTracker(this).sendHit(
				"Education Discussion", tag
						+ " Community Profile loaded",
				"Community Profile", "Community Profile Screen");

		imageLoader = ImageLoader.getInstance();

		// A 120 by 120 oval filled with the group_circle color gives the icon layout a round
		// colored backdrop.
		OvalShape ovalShape = new OvalShape();
		ovalShape.resize(120, 120);
		ShapeDrawable drawable = new ShapeDrawable(ovalShape);
		drawable.getPaint().setColor(getResources().getColor(R.color.group_circle));
       
		iconLayout.setBackgroundDrawable(drawable);

		loadCommunityAbout();
		leftMenuButton.setOnClickListener(new ProfileBackClickListener2(this));
		actionButton.setOnClickListener(new ProfileUpdateClickListener(this ));
		actionImage.setOnClickListener(new ProfileMembersClickListener(this));

	}

	/**
	 * Created when the activity is built, before onCreate, so it is ready when bindViews attaches
	 * it to the scroller.
	 */
	private ScrollCallback scrollListener = new ProfileScrollListener(
			this);

	private void bindViews() {
		UIParallaxScroll scroll = (UIParallaxScroll) findViewById(R.id.scroller);
		scroll.setOnScrollChangedListener(scrollListener);

		this.profileImage = (UICircularImage) findViewById(R.id.image_view);
		contactView = (TextView) findViewById(R.id.contact);
		this.topLayout = (RelativeLayout) findViewById(R.id.layout_top);
		this.titleBar = (TextView) findViewById(R.id.titleBar);
		this.titleView = (TextView) findViewById(R.id.title);
		leftMenuButton = (ImageButton) findViewById(R.id.title_bar_left_menu);
		this.summaryView = (TextView) findViewById(R.id.sumary);
		actionImage = (UICircularImage) findViewById(R.id.action1);
		followerCountView = (TextView) findViewById(R.id.tvCommunityFollowerCount);
		viewsCountView = (TextView) findViewById(R.id.tvCommunityViews);
		actionButton = (Button) findViewById(R.id.btnCommunityAction);

        // The header starts with a fully transparent background (alpha 0 of 255) and a hidden
        // title bar.
        topLayout.getBackground().setAlpha(0);
		titleBar.setVisibility(View.INVISIBLE);
		textView = (TextView) findViewById(R.id.tvCommunityText);

		iconLayout = (RelativeLayout) findViewById(R.id.rlCommunityIcon);

	}

	private void loadCommunityAbout() {

		Log.d(TAG, "getCommunityAbout : " + communityObjectId);

		// Not cancelable, so the user cannot dismiss it while the fetch runs.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		progressDialog.setMessage("Please wait ...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Create list of keys to include
		List<String> keys = Arrays.asList("communityId", "objectId", "tag",
				"about", "countPost", "countMembers", "groupLogo", "adminIds");

		// Initialise Parse query
		ParseQuery<ParseObject> query = ParseQuery.getQuery("groups");
		// only query these keys
		query.selectKeys(keys);
		
		// Fetches the groups object whose id is communityObjectId off the main thread, loading
		// only the eight keys selected above; the callback receives the dialog because it is held
		// only in this local variable and no other code here can reach it.
		query.getInBackground(communityObjectId, new CommunityAboutCallback(this, progressDialog));
		

	}
	

}
