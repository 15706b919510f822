/*
 * Shows one community's eBook list: rows of the Parse "list_data" class tagged "EBOOK" whose
 * searchId is the community id, in ascending sequenceNo order. onCreate binds views, then
 * loadExtras reads the intent, sets the header, sends an analytics hit and calls loadFaqs. Results
 * go to FacultyLoadCallback, and the back button goes to BackClickListener2.
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.nortazo.view.ProgressWheel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQuery.CachePolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FacultyList extends Activity{

	static final String logTag = FacultyList.class.getSimpleName();

	ProgressWheel progressWheel;
	FacultyListAdapter adapter;
	ProgressDialog progressDialog = null;
	private TextView centerText = null;
	ListView faqList = null;
	ImageView backButton = null;
	TextView noRecord = null;
	boolean firstLoad = true;
	int pageCount = 0;
	int page = 0;
	private RelativeLayout progressMore = null;
	List<HashMap<String, String>> faqs = null;
	private String tag;
	private String activity;
	private String communityId;


	View.OnClickListener clickListener = new BackClickListener2(this);

	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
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
		setContentView(R.layout.exam_faq);

		Log.d(logTag,"onCreate");

		bindViews();
		// Views must be bound first, because loadExtras writes to centerText and loadFaqs spins
		// progressWheel.
		loadExtras();
		setListeners();
	}

	private void bindViews() {

		noRecord = (TextView)findViewById(R.id.norecord);
		progressMore = (RelativeLayout)findViewById(R.id.progress_more);
		faqList = (ListView)findViewById(R.id.faqlist);
		centerText = (TextView)findViewById(R.id.center_text2);
		backButton = (ImageView)findViewById(R.id.header2back);
		progressWheel = (ProgressWheel)findViewById(R.id.progress_wheel);
	}

	private void loadExtras() {
		tag= getIntent().getStringExtra("tag");
		communityId = getIntent().getStringExtra("community_id");
		activity = getIntent().getStringExtra("activity");

		faqs = new ArrayList<HashMap<String,String>>();

		centerText.setText("eBook");

		new AppTracker(this).sendHit("Education Discussion", tag+" eBook list loaded", "eBook List", "eBook List Screen");

		loadFaqs();

	}

	private void loadFaqs() {

		Log.d(logTag,"getFacultyList :"+communityId);


		//Progress wheel
		if(page == 0){
			progressWheel.setVisibility(View.VISIBLE);
			progressWheel.spin();
		}


		// Define query
		ParseQuery<ParseObject> query1 = ParseQuery.getQuery("list_data");
		// community_id must parse as an integer, otherwise NumberFormatException is thrown.
		query1.whereEqualTo("searchId", Integer.parseInt(communityId));
		query1.whereEqualTo("tag", "EBOOK");
		query1.orderByAscending("sequenceNo");


		// Cached rows come first when present, and Parse may call FacultyLoadCallback a second
		// time with network rows.
		query1.setCachePolicy(CachePolicy.CACHE_THEN_NETWORK);
		query1.findInBackground(new FacultyLoadCallback(this));


		// findInBackground returns at once, so this runs before any result arrives. The null check
		// covers the case where no dialog was ever assigned.
		if(null!= progressDialog&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}

	}

	private void setListeners() {
		backButton.setOnClickListener(clickListener);
	}

	public void onBackPressed(){
		// super.onBackPressed already finishes this activity. When it was opened from "gcm",
		// LeftAndRightActivity is then started at position 9. The activity extra must be present,
		// since equals is called on it.
		super.onBackPressed();

		if(activity.equals("gcm")){
			Intent intent = new Intent(FacultyList.this,LeftAndRightActivity.class);
			intent.putExtra("position",9);
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.slide_back_in,R.anim.slide_back_out);
	}

}
