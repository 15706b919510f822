/*
 * Lists the eBook chapters of one faculty. These are the rows of the Parse "list_data" class
 * tagged "ECHAPTER" whose searchId equals the faculty id, sorted by sequenceNo and handed to
 * TopicListFindCallback. The faculty id and title come from intent extras, and the screen view is
 * reported to analytics. Videos open in the YouTube standalone player, with failures handled in
 * onActivityResult. Back returns to FacultyList when the screen was opened with activity "gcm".
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.nortazo.view.ProgressWheel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicList extends Activity {
	/**
	 * The log tag is taken from FacultyList, so this screen's log lines carry that class's name.
	 */
	static final String TAG = FacultyList.class.getSimpleName();
	ProgressDialog progressDialog = null;
	private String facultyId;
	String facultyTitle;
	ListView topicListView;
	private TextView titleTextView;
	ImageView backImageView;
	TextView noRecordTextView;
	TopicListAdapter topicAdapter;
	private String activity = "";
	ProgressWheel progressWheel;
	/**
	 * A loadCount of 0 makes loadTopics show the progress wheel and start it spinning.
	 */
	int loadCount = 0;
	boolean loadEnabled = true;

	List<HashMap<String, String>> topics = null;

	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		// Analytics hits stored on the device are sent every 300 seconds.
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
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.topic_list);
		Log.d(TAG,"onCreate");
		// bindViews has to run first, because setupTopicHeader writes the title and starts the
		// query that uses the progress wheel.
		bindViews();
		setupTopicHeader();

		bindClickListeners();
	}

	View.OnClickListener backClickListener=new TopicListClickListener(this);	

	private void bindViews() {
		noRecordTextView = (TextView) findViewById(R.id.norecord);
		topicListView=(ListView)findViewById(R.id.lvTopic);
		titleTextView=(TextView)findViewById(R.id.center_text2);
		backImageView=(ImageView)findViewById(R.id.header2back);
		progressWheel=(ProgressWheel) findViewById(R.id.progress_wheel);			
	}

	private void setupTopicHeader() {
		facultyId = getIntent().getStringExtra("faculty_id");
		facultyTitle = getIntent().getStringExtra("faculty_title");
		activity = getIntent().getStringExtra("activity");
		topics = new ArrayList<HashMap<String, String>>();
		titleTextView.setText(facultyTitle);
		final AppTracker tracker = new AppTracker(this);
		tracker.sendHit("Education Discussion", facultyTitle+" eBook chapter loaded", "eBook chapter List","eBook chapter List Screen");
		loadTopics();

	}

	private void bindClickListeners() {
		backImageView.setOnClickListener(backClickListener);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The activity extra must be present, since equals is called on it. For "gcm", FacultyList
		// is started with tag, community_id and activity forwarded before this screen finishes.
		if(activity.equals("gcm")){
			Intent i = new Intent(this, FacultyList.class);
			i.putExtra("tag", getIntent().getStringExtra("tag"));
			i.putExtra("community_id", getIntent().getStringExtra("community_id"));
			i.putExtra("activity", activity);
			startActivity(i);
		}
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}

	private void loadTopics() {
		Log.d(TAG, "getFacultyList :");
		if(loadCount==0)
		{
			progressWheel.setVisibility(View.VISIBLE);
			progressWheel.spin();
		}	  
		 ParseQuery<ParseObject> query = ParseQuery.getQuery("list_data");
		 // facultyId must be a numeric string, or Integer.parseInt throws.
		 query.whereEqualTo("searchId", Integer.parseInt(facultyId));
		 query.whereEqualTo("tag", "ECHAPTER");
		 query.orderByAscending("sequenceNo");
		 // With CACHE_THEN_NETWORK the callback can run twice: first with cached rows, then with
		 // network rows.
		 query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
		 query.findInBackground(new TopicListFindCallback(this));
		// Any showing progress dialog is closed as soon as the query is started, not when its
		// results arrive.
		if (progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	public void playVideo(String UrlKey) {
		Log.d(TAG,"loadVideo  : " + UrlKey);

		/* Play the video in the standalone player and get a result back when it finishes */
		Intent developerIntent = YouTubeStandalonePlayer.createVideoIntent(this, "YOUR_YOUTUBE_API_KEY", UrlKey, 0, false, false);  
		// The intent asks for start time 0 with autoplay and lightbox off. It is launched only if
		// some app can resolve it, using request code 1, which onActivityResult checks. Otherwise
		// a SERVICE_MISSING dialog is shown.
		if (developerIntent != null) {  
			if (canHandleIntent(developerIntent)) {  
				startActivityForResult(developerIntent, 1); 

			} else {  
				YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(this, 2).show();
			}  
		} 
	}
	// Check YouTube videos
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.d(TAG, "onActivityResult");
		// Only request 1 is handled, and only for a non-OK result, for which the player reports
		// why it failed.
		if (requestCode == 1) {
			if (resultCode != RESULT_OK) {
				YouTubeInitializationResult errorReason =
						YouTubeStandalonePlayer.getReturnedInitializationResult(intent);
				if (errorReason.isUserRecoverableError()) {
					// If there was a resolvable error, show the dialog that handles it
					errorReason.getErrorDialog(this, 0).show();
				} else {
					// Handle unknown error
					Toast.makeText(this, "Error in opening video",Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	private boolean canHandleIntent(Intent intent) {            
		List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);  
		// A null or empty match list means no installed app can open the intent.
		if (resolveInfo == null || resolveInfo.isEmpty()) {  
			return false;  
		}  
		return true;  
	}

}
