/*
 * Lists posts whose status is "draft", ten at a time from the Parse "posts" class, under the
 * header "Drafted Post". onCreate binds views, attaches BackClickListener to the header buttons,
 * and calls initData, which prepares image options and loads the first page.
 * InfiniteScrollListener, wrapped by the image loader's pause-on-scroll listener, drives later
 * pages through checkNetworkAndLoad. Results go to PostListCallback2, and the skip, loadCount,
 * pageIndex and posts fields are state shared with these helpers.
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortazo.radiant.R;
import com.nortazo.util.NetworkChecker;
import com.nortazo.view.ProgressWheel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQuery.CachePolicy;
import com.parse.ParseRelation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EduPostListForPublish extends Activity{

	/**
	 * Tag used for every log line in this class.
	 */
	static final String logTag = EduPostListForPublish.class.getSimpleName();

	//UI
	ProgressDialog progressDialog = null;
	ListView blogList = null;
	private TextView headerTitle;
	private ImageButton backButton;
	private ImageButton createPostButton;
	private ImageButton ebookButton;
	TextView noRecord;

	ProgressWheel progressWheel;

	//Settings
	private int pageSize = 10;		//Post per request
	/**
	 * Starts at -10 so that the first loadDrafts call, which adds 10 before querying, begins at
	 * row 0; later calls give 10, 20 and so on.
	 */
	int skip = -10;					//Post to skip 
	/**
	 * Row of posts that upvotePost acts on.
	 */
	int pageIndex = 0;
	/**
	 * loadDrafts spins the progress wheel only while this is 0.
	 */
	int loadCount =0;
	
	boolean initialFlag = true;
	boolean refreshFlag = false;
	boolean ebookAvailable = false;

	//variable for image downloader
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	ImageView refreshArrow = null;
	RelativeLayout progressMore = null;
	ArrayList<HashMap<String, String>> posts = null;
	EduPostListAdapter2 adapter = null;
	SharedPreferences prefs;

	/**
	 * One listener serves the back, create-post and eBook buttons.
	 */
	View.OnClickListener clickListener = new BackClickListener(this);  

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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(logTag,"onCreate");

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edu_post_list);

		bindViews();
		setListeners();
		initData();

		// imageLoader is set in initData above, so this must come after it. Both true flags pause
		// image loading during scroll and fling, while scroll events still reach
		// InfiniteScrollListener.
		com.nostra13.universalimageloader.core.listener.PauseOnScrollListener listener = new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, true, true, new InfiniteScrollListener(this));

		blogList.setOnScrollListener(listener); 
	}

	//Function to bind views
	public void bindViews(){
		refreshArrow = (ImageView)findViewById(R.id.arrowrefreshs);
		noRecord = (TextView)findViewById(R.id.norecord);
		progressMore = (RelativeLayout)findViewById(R.id.progress_more);
		backButton = (ImageButton)findViewById(R.id.ibBack);
		createPostButton = (ImageButton)findViewById(R.id.ibCreatePost);
		headerTitle = (TextView)findViewById(R.id.tvHeaderTitle);
		blogList = (ListView)findViewById(R.id.bloglist);
		ebookButton = (ImageButton)findViewById(R.id.ibEbook);		
		posts = new ArrayList<HashMap<String,String>>();
		progressWheel = (ProgressWheel)findViewById(R.id.progress_wheel);
		// INVISIBLE keeps the button's space in the header layout, unlike GONE.
		createPostButton.setVisibility(View.INVISIBLE);
	}

	//Set Listeners
	private void setListeners(){
		Log.d(logTag,"setListener");
		createPostButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		ebookButton.setOnClickListener(clickListener);
	}

	//Hide Loaders
	public void scheduleLoad() {
		try{
			// The Handler binds to the calling thread's looper. HideProgressRunnable2 runs after
			// 1000 ms, and the empty catch drops any exception raised during setup.
			Handler intHandler = new Handler();
			intHandler.postDelayed(new HideProgressRunnable2(this), 1000);
		}catch (Exception e) {
		}
	}

	//Check network availability
	final void checkNetworkAndLoad() {
		// When offline, only an alert appears and skip is not advanced.
		if(!new NetworkChecker(this).isConnected()){
			showAlert("  Network", "No Network Connection");
		}
		else{
			//call service
			progressMore.setVisibility(View.VISIBLE);
			loadDrafts();
		}
	}

	//Load drafted posts
	private void loadDrafts(){

		Log.d(logTag,"getEduPostList");

		// The first call gives skip 0, then 10, then 20, matching pageSize 10.
		skip =skip+10;
		Log.d(logTag,pageSize+" "+skip);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
		progressDialog.setMessage("Loading Post ...");
		progressDialog.setCancelable(false);

		//Show progress wheel only on first load
		if(loadCount == 0){
			progressWheel.spin();
		}

		// Define query
		ParseQuery<ParseObject> query2 = ParseQuery.getQuery("posts");
		// The query filters only on status and on having a pointerUser, with no community or user
		// condition. Results are ordered newest createdAt first, with postId breaking ties.
		query2.whereEqualTo("status", "draft");
		query2.whereExists("pointerUser");
		query2.setLimit(pageSize);
		query2.setSkip(skip);
		query2.include("pointerUser");
		query2.orderByDescending("createdAt").addDescendingOrder("postId");
		
		// Only the first page uses CACHE_THEN_NETWORK, under which Parse may call
		// PostListCallback2 twice: first with cached rows, then with network rows.
		if(skip==0){
			query2.setCachePolicy(CachePolicy.CACHE_THEN_NETWORK);
		}

		query2.findInBackground(new PostListCallback2(this));

	}

	//******************************Initialize Data******************************|
	//Method to initialize all variables
	private void initData(){
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnLoading(R.drawable.loading_image1).showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_empty).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();

		// upvotePost reads user_object_id from these preferences.
		prefs = getSharedPreferences("user", MODE_PRIVATE);

		headerTitle.setText("Drafted Post");
		// The first page loads without the network check that later pages go through.
		loadDrafts();
	}

	public void onBackPressed(){
		Log.d(logTag,"onBackPressed");
		// Back only closes this screen with the slide-back animation; no other screen is started.
		finish();
		overridePendingTransition(R.anim.slide_back_in,R.anim.slide_back_out);
	}

	protected void upvotePost() {
		Log.d(logTag,"upvotePost");

		// The entry is chosen by pageIndex. The count of relUpvote entries matching the user's
		// object id is passed, along with the post, to UpvoteCountCallback2.
		ParseObject post = ParseObject.createWithoutData("posts", posts.get(pageIndex).get("post_object_id"));
		ParseRelation<ParseObject> relation = post.getRelation("relUpvote");
		ParseQuery<ParseObject> query = relation.getQuery();
		query.whereEqualTo("objectId", prefs.getString("user_object_id", ""));
		query.countInBackground(new UpvoteCountCallback2(this,post));

	}


	public String extractYoutubeId(String url) {

		Log.d(logTag,"extractYoutubeId :"+url);

		String id = "";
		// The id is parsed as in the post list. It is the text after the regex ".be/" if that is
		// present, otherwise the last "v" query parameter, otherwise an empty string. For example,
		// "watch?v=xyz&t=5" gives "xyz".
		String[] url_split = url.split(".be/");


		if(url_split.length>1){
			id=url_split[1];
		}
		else{
			id = "";
			url_split = url.split("[?&]");
			for(String params:url_split){
				String[] param_split = params.split("=");
				if(param_split[0].equals("v")){
					id=param_split[1];
				}
			}
		}
		return id;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.d(logTag,"onActivityResult");

		// Code 1 is treated as a return from the YouTube standalone player. A recoverable failure
		// shows the library's error dialog; any other failure shows a toast.
		if (requestCode == 1) {
			if (resultCode != RESULT_OK) {
				com.google.android.youtube.player.YouTubeInitializationResult initializationResult =
						com.google.android.youtube.player.YouTubeStandalonePlayer.getReturnedInitializationResult(data);
				if (initializationResult.isUserRecoverableError()) {
					initializationResult.getErrorDialog(this,0).show();
				} else {
					Toast.makeText(this, "Error in opening video", Toast.LENGTH_LONG).show();
				}
			}
		}

	}

	boolean isIntentResolvable(Intent intent) {
		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
		// True only if some activity can handle the intent, so a caller can avoid
		// ActivityNotFoundException.
		return activities != null && !activities.isEmpty();
	}

	public void showAlert(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		// The dialog is not cancelable, so Ok is the only way out, and its listener receives this
		// activity.
		builder.setMessage(message)        
		.setCancelable(false)
		.setPositiveButton("Ok", new FinishDialogClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
