/*
 * Shows a paged list of posts for one community, drawn from the Parse "posts" class, and adds more
 * pages as the list scrolls. onCreate reads the intent extras, binds views, and hands over to
 * initData, which sets up image options and the eBook button and loads the first page. Later pages
 * come through checkNetworkAndLoad, and each loadPosts call moves skip ten rows ahead. Query
 * results go to PostListCallback, scroll events go to PostListScrollListener (wrapped by the image
 * loader's pause-on-scroll listener), and clicks go to ActionButtonListener; each of these is
 * given this activity. The fields skip, pageIndex, position and posts are state shared with those
 * helpers.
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
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.nortazo.util.NetworkChecker;
import com.nortazo.view.ProgressWheel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQuery.CachePolicy;
import com.parse.ParseRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EduPostListActivity extends Activity{

	//UI
	ProgressDialog progressDialog = null;
	ListView blogList = null;
	private TextView headerTitle;
	private ImageButton backButton;
	ImageButton createPostButton;
	ImageButton ebookButton;
	TextView noRecord;

	ProgressWheel progressWheel;

	/**
	 * Name of the screen that opened this one: the "activity" extra, or this class's simple name
	 * when the extra is absent. initData and onBackPressed compare it with "gcm" and other values.
	 */
	private String activity ;
	//Settings
	private int pageSize = 10;		//Post per request
	/**
	 * Index into posts of the entry that upvotePost acts on.
	 */
	int position = 0;
	/**
	 * Starts at -10 because loadPosts adds 10 before each query, so the first call asks for rows 0
	 * to 9 and the second for rows 10 to 19.
	 */
	int skip = -10;					//Post to skip 

	/**
	 * loadPosts spins the full-screen progress wheel only while this is 0.
	 */
	int pageIndex = 0;
	boolean initialFlag = true;
	boolean refreshFlag = false;
	boolean ebookAvailable = false;

	//variable for image downloader
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	ImageView refreshArrow = null;
	RelativeLayout progressMore = null;
	ArrayList<HashMap<String, String>> posts = null;
	EduPostListAdapter adapter = null;
	String tag;
	String communityId;
	SharedPreferences prefs;

	/**
	 * Created at field initialisation, so it already exists when setListeners attaches it to the
	 * three header buttons.
	 */
	View.OnClickListener clickListener = new ActionButtonListener(this);  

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
		Log.d(EduPostListActivity.class.getSimpleName(),"onCreate");

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edu_post_list);

		// This has to run before initData, because initData calls equals on activity.
		if(getIntent().hasExtra("activity")!=false){
			activity = getIntent().getStringExtra("activity");
		}
		else{
			activity = EduPostListActivity.class.getSimpleName();
		}
		
		tag = getIntent().getStringExtra("tag");
		communityId = getIntent().getStringExtra("community_id");
		// Order matters: setListeners and initData use the views bound here, and initData creates
		// imageLoader, which the scroll listener below wraps.
		bindViews();
		setListeners();
		initData();

		// The two true flags pause image loading while the list scrolls and while it flings.
		// Scroll events are still passed on to PostListScrollListener.
		com.nostra13.universalimageloader.core.listener.PauseOnScrollListener listener = new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, true, true, new PostListScrollListener(this));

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
	}

	//Set Listeners
	private void setListeners(){
		Log.d(EduPostListActivity.class.getSimpleName(),"setListener");
		createPostButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		ebookButton.setOnClickListener(clickListener);
	}

	//Hide Loaders
	public void scheduleLoad() {
		try{
			// The new Handler posts to the current thread's looper, so this needs a thread that
			// has one. The runnable fires after 1000 ms, and the empty catch swallows any
			// exception raised while setting it up.
			Handler intHandler = new Handler();
			intHandler.postDelayed(new HideLoaderRunnable(this), 1000);
		}catch (Exception e) {
		}
	}

	//Check network availability
	final void checkNetworkAndLoad() {
		// When offline, only an alert is shown and skip stays unchanged, so the same page is
		// requested on the next attempt.
		if(!new NetworkChecker(this).isConnected()){
			showAlert("  Network", "No Network Connection");
		}
		else{
			//call service
			progressMore.setVisibility(View.VISIBLE);
			loadPosts();
		}
	}

	//Load post list
	private void loadPosts(){

		Log.d(EduPostListActivity.class.getSimpleName(),"getEduPostList");


		// Advance to the next page. With pageSize 10 and a start of -10, successive calls give
		// skip 0, 10, 20.
		skip =skip+10;
		Log.d(EduPostListActivity.class.getSimpleName(),pageSize+" "+skip+" "+communityId);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
		progressDialog.setMessage("Loading Post ...");
		progressDialog.setCancelable(false);

		//Show progress wheel only on first load
		if(pageIndex == 0){
			progressWheel.spin();
		}

		// Define query
		ParseQuery<ParseObject> query1 = ParseQuery.getQuery("posts");
		// community_id must be a decimal integer string, otherwise parseInt throws
		// NumberFormatException.
		query1.whereEqualTo("communityId", Integer.parseInt(communityId));
		query1.whereEqualTo("status", "publish");

		// Define query
		ParseQuery<ParseObject> query2 = ParseQuery.getQuery("posts");
		query2.whereEqualTo("communityId", Integer.parseInt(communityId));
		// With no saved user_id, this matches userId 0.
		query2.whereEqualTo("userId", Integer.parseInt(prefs.getString("user_id","0")));
		query2.whereNotEqualTo("status", "delete");

		//Or query
		List<ParseQuery<ParseObject>> queries = Arrays.asList(query1, query2);

		// The OR returns the community's published posts together with the current user's own
		// posts there in any status except "delete".
		ParseQuery<ParseObject> query = ParseQuery.or(queries);
		// These apply to the combined query: rows without a pointerUser are dropped, the linked
		// user is fetched with each post, and posts are sorted newest first, with postId breaking
		// createdAt ties.
		query.whereExists("pointerUser");
		query.setLimit(pageSize);
		query.setSkip(skip);
		query.include("pointerUser");
		query.orderByDescending("createdAt").addDescendingOrder("postId");

		// Only the first page uses CACHE_THEN_NETWORK. Under that policy Parse may call the
		// callback twice, once with cached rows and once with network rows.
		if(skip==0){
			query.setCachePolicy(CachePolicy.CACHE_THEN_NETWORK);
		}

		query.findInBackground(new PostListCallback(this));

	}

	//******************************Initialize Data******************************|
	//Method to initialize all variables
	private void initData(){
		// default options for displaying images
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.showImageOnLoading(R.drawable.loading_image1)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_empty)
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
		.build();

		// Must be loaded before the groupMembers query and loadPosts, because both parse user_id
		// from it.
		prefs = getSharedPreferences("user", MODE_PRIVATE);

		// Only the exact string "1" turns the eBook button on.
		if(getIntent().hasExtra("ebook")!=false){

			if(getIntent().getStringExtra("ebook").equals("1")){
				Log.d(EduPostListActivity.class.getSimpleName(),"ebook available");
				ebookAvailable = true;
			}
		}
		// For these callers, a cache-only groupMembers query goes to CommunityLookupCallback
		// together with this activity. It covers the user's memberships that have a group,
		// excludes status 2, and selects only the listed keys.
		if(activity.equals("gcm")||activity.equals("CreateEduPost")||activity.equals("EduPost")){
			Log.d(EduPostListActivity.class.getSimpleName(),"getting eBook availability");
			List<String> eBookList = Arrays.asList("communityId","objectId", "pointerGroup", "countLastSeen", "eBookAvailable");

			ParseQuery<ParseObject> query1 = ParseQuery.getQuery("groupMembers");
			query1.whereEqualTo("userId", Integer.parseInt(prefs.getString("user_id","0")));
			query1.include("pointerGroup");
			query1.whereExists("pointerGroup");
			query1.whereNotEqualTo("status", 2);
			query1.selectKeys(eBookList);
			query1.orderByDescending("updatedAt");
			query1.setCachePolicy(CachePolicy.CACHE_ONLY);
			query1.findInBackground(new CommunityLookupCallback(this));
		}

		// Visibility is set from the flag as it stands at this moment; the groupMembers query
		// above completes later, in the background.
		if(ebookAvailable){
			ebookButton.setVisibility(View.VISIBLE);
		}
		else{
			ebookButton.setVisibility(View.GONE);
		}
		headerTitle.setText(tag);
		new AppTracker(this).sendHit("Education Discussion", tag+" Community post list loaded", "Community Post List", "Community Post List Screen");
		// The first page loads without the network check that checkNetworkAndLoad applies to later
		// pages.
		loadPosts();

	}

	public void onBackPressed(){
		Log.d(EduPostListActivity.class.getSimpleName(),"onBackPressed");
		// When opened from "gcm", back starts LeftAndRightActivity at position 9. super is not
		// called, so in both cases finish is what closes this screen.
		if(activity.equals("gcm")){
			Intent intent = new Intent(EduPostListActivity.this,LeftAndRightActivity.class);
			intent.putExtra("position",9);
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.slide_back_in,R.anim.slide_back_out);
	}



	protected void upvotePost() {
		Log.d(EduPostListActivity.class.getSimpleName(),"upvotePost");

		// The post is built from its object id without a fetch. The count of its relUpvote entries
		// whose objectId is the current user's is passed, along with the post, to
		// UpvoteCountCallback.
		ParseObject post = ParseObject.createWithoutData("posts", posts.get(position).get("post_object_id"));
		ParseRelation<ParseObject> relation = post.getRelation("relUpvote");
		ParseQuery<ParseObject> query = relation.getQuery();
		query.whereEqualTo("objectId", prefs.getString("user_object_id", ""));
		query.countInBackground(new UpvoteCountCallback(this,post));

	}

	public String extractYoutubeId(String url) {

		Log.d(EduPostListActivity.class.getSimpleName(),"extractYoutubeId :"+url);

		String id = "";
		// split takes a regex. For a short form whose text after ".be/" is "abc123", the second
		// element is "abc123", and that becomes the id.
		String[] url_split = url.split(".be/");


		if(url_split.length>1){
			id=url_split[1];
		}
		else{
			id = "";
			// Otherwise the query string is scanned: "watch?v=xyz&t=5" splits into "watch",
			// "v=xyz" and "t=5", giving "xyz". If several v parameters appear, the last one wins;
			// with none, the id stays empty.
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
		Log.d(EduPostListActivity.class.getSimpleName(),"onActivityResult");

		// Request code 1 is treated as a return from the YouTube standalone player. Any result
		// other than RESULT_OK is explained using the returned initialization result.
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
		// True when at least one activity can handle the intent, so startActivity can be skipped
		// instead of throwing ActivityNotFoundException.
		return activities != null && !activities.isEmpty();
	}

	public void showAlert(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		// The dialog is not cancelable, so it closes only through Ok, whose listener receives this
		// activity.
		builder.setMessage(message)        
		.setCancelable(false)
		.setPositiveButton("Ok",new ExitDialogListener(this));;
		AlertDialog alert = builder.create();
		alert.show();
	}
}
