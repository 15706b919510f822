/*
 * Shows one community post as the header of a comment list and lets the user comment, vote,
 * report, mute alerts, apply to jobs, answer questions and attach a cropped photo to a comment.
 * onCreate binds the activity's own views, attaches listeners and then reads the intent. Job posts
 * first run JobStatusTask; every other post goes straight to fetchComments, whose Parse query
 * results go to CommentsFindCallback. Most clicks and network results are handled by separate
 * listener and callback classes that receive this activity and call back into its package-private
 * methods and fields, such as upvotePost, deleteComment, showOptionsDialog, comments,
 * selectedIndex and imageBytes. Those fields are the state these classes share.
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.merge.list.adapter.CommentListAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortazo.classes.AppUtils;
import com.nortazo.classes.PostTextFormatter;
import com.nortazo.crop.CropAppItem;
import com.nortazo.crop.SelectorAdapter;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.nortazo.view.ProgressWheel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQuery.CachePolicy;
import com.parse.ParseRelation;
import com.parse.ParseUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class EduPost extends Activity {

	/**
	 * Header containers, assigned only in createHeaderView, so they stay null until the header has
	 * been inflated.
	 */
	LinearLayout likeLayout,commentLayout,questionLayout,rewardLayout,eventLayout;
	RelativeLayout jobTextLayout;
	
	//header views
	TextView userNameView,detailView,dateView,postTitleView,
	postUrlView,postDescView,countView,likeCountView,
	commentCountView,commentUserView,jobMsgView;

	/**
	 * Reward and event-attendance texts, taken from the header layout in createHeaderView.
	 */
	TextView imageUploadText,rewardView,
	attendingView,notAttendingView,maybeAttendingView;
	
	/**
	 * The four answer choices of a question post; they share optionClickListener with the
	 * attendance views.
	 */
	TextView questionOption1,questionOption2,questionOption3,
	         questionOption4;
	
	/**
	 * Shown for job posts that the user has not applied to yet; a click asks for confirmation
	 * first.
	 */
	Button applyButton;
	
	/**
	 * Made visible for job and question posts, and hidden again once a question has been
	 * attempted.
	 */
	View separatorView;

	/**
	 * Post data shown by bindHeaderData, which treats null and the literal text "null" alike for
	 * the name, date, tag and title fields.
	 */
	String postDate,postTitle,postDesc,postId,postOwnerId,
	profileImageUrl,tagTwo,tagOne,tagThree,imageUrl,postType,
	postLocation,postCompany,postUrl,firstName,lastName,postObjectId
	,postSubtitle,postCategory,postNote,tag,communityId,correctResponse,postStatus;
	/**
	 * Boxed counts; insertComment adds 1 to commentCount by unboxing, so it must be non-null
	 * before a comment is posted.
	 */
	Long totalCount,likeCount,commentCount;
	ImageButton commentSubmitButton;
	private ImageButton backButton;
	ImageView profileImage,itemImage,playImage,overflowButton;
	SharedPreferences userPrefs;
	EditText commentInput;
	private ImageButton imageUploadButton,rupeeButton;
	private TextView titleView;
	ArrayList<HashMap<String, String>> comments;
	CommentAdapter listAdapter;
	ImageButton muteAlertButton;
	CommentListAdapter commentListAdapter;
	/**
	 * The reward row appears only when this is above 0.0.
	 */
	double reward;
	RelativeLayout mainItemLayout;
	ProgressWheel progressWheel;
	/**
	 * Starts false; it is changed only outside the methods here.
	 */
	private boolean isLoading = false;


	// image loader and its display options
	ImageLoader imageLoader ;
	DisplayImageOptions displayOptions;

	
	/**
	 * isMuted is set in loadIntentData from the stored mute date and picks the mute icon in
	 * bindHeaderData.
	 */
	boolean canComment = true;
	boolean isMuted = false;
	/**
	 * True only when the post has an image URL; then a click opens the image full screen instead
	 * of playing the video.
	 */
	private boolean hasImage = false;//used to load thumbnail in video share
	
	/**
	 * Decides in bindHeaderData whether a question post shows its answer options or its comments.
	 */
	boolean questionAttempted = false;//used to check if user has already attempted question(applicable to questions)
	boolean canLoadComments = false;
	private TextView noRecordView;
	private int pageSize = 10;
	String activityName;
	/**
	 * Starts one page below zero because fetchComments adds 10 before querying: the first call
	 * skips 0 rows and the second skips 10.
	 */
	int skipCount =  -10;
	/**
	 * While this is 0, fetchComments spins the progress wheel.
	 */
	int pageIndex = 0;
	RelativeLayout progressMoreLayout = null;
	ImageButton ebookButton;
	
	/**
	 * Reports the screen start to Google Analytics on every onStart, not only on first creation.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// report activity start to Analytics
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(300);//dispatch hits every 5 minutes
	}

	/**
	 * Paired with reportActivityStart in onStart.
	 */
	@Override
	public void onStop() {
		super.onStop();
		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	/**
	 * Applies the slide-in transition, builds the layout and starts loading the post.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edu_post);
		// The order matters: setClickListeners uses the buttons bindViews finds, and
		// loadIntentData uses ebookButton, titleView and progressWheel.
		bindViews();//bind all the views used in layout
		setClickListeners();//set click listener for views
		loadIntentData();//fetch and load data for post
	}
	/**
	 * to bind views belong to layout
	 */
	private void bindViews() {
		// Binds only views of the activity layout; the post header views are bound separately in
		// createHeaderView.
		backButton = (ImageButton) findViewById(R.id.ibBack);
		rupeeButton = (ImageButton) findViewById(R.id.ibRupee);
		ebookButton = (ImageButton) findViewById(R.id.ibEbook);
		commentInput = (EditText) findViewById(R.id.etAddComment);
		commentSubmitButton = (ImageButton) findViewById(R.id.ibCommentSubmit);
		imageUploadButton = (ImageButton) findViewById(R.id.ibImageUpload);
		titleView = (TextView) findViewById(R.id.tvCreatePostTitle);
		commentListView = (ListView) findViewById(R.id.lvComment);
		addCommentLayout = (RelativeLayout) findViewById(R.id.rlAddComment);
		imageUploadText = (TextView) findViewById(R.id.tvImageUploadText);
		progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
		noRecordView = (TextView) findViewById(R.id.norecord);
		
		progressMoreLayout = (RelativeLayout) findViewById(R.id.progress_more);
	}
	/**
	 * to load intent data passed from previous Activity
	 */
	private void loadIntentData() {
		// read the values passed from the previous activity
		postId = getIntent().getStringExtra("post_id");
		// activityName is compared with equals here and later in the click and back handlers, so
		// the intent must carry an "activity" extra or those calls throw NullPointerException.
		activityName =getIntent().getStringExtra("activity");
		postObjectId = getIntent().getStringExtra("post_object_id");
		postType = getIntent().getStringExtra("post_type");
		tag = getIntent().getStringExtra("tag");
		communityId = getIntent().getStringExtra("community_id");
		
		if(getIntent().hasExtra("ebook"))
			isEbook = getIntent().getBooleanExtra("ebook", false);

		// The user's numeric id is kept as a string; "0" is used when none is stored.
		userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		userId = userPrefs.getString("user_id", "0");
		
		// Starts empty so the owner checks in bindHeaderData and setPostOptions can call equals
		// before the owner is known; an empty id never matches a non-empty user id.
		postOwnerId = "";
		commentListAdapter = new CommentListAdapter();

		// Used both to parse the stored mute date and to format the date of a comment added
		// locally.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// When opened from a push notification, reads the user's active group memberships from the
		// local cache only, without going to the network, and hands them to GroupMembersCallback.
		// Integer.parseInt throws NumberFormatException if the stored id is not numeric.
		if(activityName.equals("gcm")){
			Log.d("EduPost", "activity gcm check ebook availability");
			List<String> selectedKeys = Arrays.asList("communityId", "objectId", "pointerGroup", "countLastSeen","eBookAvailable");
			ParseQuery query = ParseQuery.getQuery("groupMembers");
			query.whereEqualTo("userId", Integer.parseInt(userPrefs.getString("user_id", "0")));
			query.include("pointerGroup");
			query.whereExists("pointerGroup");
			query.whereNotEqualTo("status", 2);
			query.selectKeys(selectedKeys);
			query.orderByDescending("updatedAt");
			query.setCachePolicy(CachePolicy.CACHE_ONLY);
			query.findInBackground(new GroupMembersCallback(this));
		}

		// isEbook is true only if the intent carried "ebook" as true.
		if(isEbook){
			ebookButton.setVisibility(View.VISIBLE);
		}else{
			ebookButton.setVisibility(View.GONE);
		}

		// One map per comment row, keyed by strings such as comment_id, user_id and comment.
		// insertComment appends to it, and the comment actions read the entry at selectedIndex.
		comments = new ArrayList<HashMap<String,String>>();



		imageLoader = ImageLoader.getInstance();

		// Options for the post image and the video thumbnail: caching on disk and in memory, exact
		// scaling, a placeholder while loading, an empty drawable for a missing URL or a failed
		// load, and a 300 ms fade-in. The profile image is loaded with the loader's defaults.
		displayOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.cacheInMemory(true)
		.showImageOnLoading(R.drawable.loading_image1)
		.showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_empty)
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
		.build();

		//comment section dialog
		optionsDialog = new Dialog(this);

		// Built once and reused for post, comment and mute options; showOptionsDialog swaps its
		// list before each show.
		optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		optionsDialog.setCanceledOnTouchOutside(false);
		optionsDialog.setContentView(R.layout.list);

		WindowManager.LayoutParams wmlp = optionsDialog.getWindow().getAttributes();
		wmlp.windowAnimations = R.style.dialog_animation1;

		// isMuted becomes true only if the stored date parses and lies in the future. For example,
		// a date one hour ahead mutes and one an hour ago unmutes; an unparsable value is logged
		// and leaves isMuted unchanged.
		String muteDate = userPrefs.getString("mute_date", "");
		if(!muteDate.equals("")){

			try {
				Date date2 = dateFormat.parse(muteDate);
				Log.d("EduPost", "mute date from prefs :" +date2.toString());
				Date currentDate = new Date();
				if(date2.after(currentDate))
					isMuted = true;
				else
					isMuted = false;
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}

		titleView.setText(tag);

		AppTracker appTracker = new AppTracker(this);
		appTracker.sendHit("Education Discussion", tag+" post opened", "Community Post", "Community Post Screen");

		// Configured here but not shown; it cannot be cancelled by the user, so whoever shows it
		// must dismiss it.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
		loadingDialog.setMessage("Loading Post ...");
		loadingDialog.setCancelable(false);

		// A null or non-job type takes the else branch. For job posts, JobStatusTask runs with
		// jobState "check" in place of the direct comment fetch.
		if(postType != null && postType.equals("job")){
			jobState = "check";
			new JobStatusTask(this).execute(new String[0]);
		}else{
			fetchComments();//get post details
		}
	}

	/**
	 * to set click listener for views
	 */
	private void setClickListeners() {
		// One shared listener instance serves every button of the activity layout.
		backButton.setOnClickListener(buttonClickListener);//back button click listener
		commentSubmitButton.setOnClickListener(buttonClickListener);//comment submit button
		imageUploadButton.setOnClickListener(buttonClickListener);
		rupeeButton.setOnClickListener(buttonClickListener);
		ebookButton.setOnClickListener(buttonClickListener);
		findViewById(R.id.ibSpamPost).setOnClickListener(buttonClickListener);//report post as spam
	}

	/**
	 * Fetches the post by object id with its author included, and only if the author pointer
	 * exists; PostFetchCallback receives the result.
	 */
	public void fetchPost(){
		Log.d("EduPost", "getEduPost");
		Log.d("EduPost", "post object id :"+postObjectId);

		ParseQuery query = ParseQuery.getQuery("posts");
		query.include("pointerUser");
		query.whereExists("pointerUser");

		query.getInBackground(postObjectId, new PostFetchCallback(this));

	}
	/**
	 * Fetches one page of comments as the union of two queries: visible comments that are not
	 * deleted and not in draft, reject or ignore status, plus the current user's own undeleted
	 * comments whatever their status. Results arrive in CommentsFindCallback.
	 */
	public void fetchComments(){

		Log.d("EduPost", "getEduComment");
		Log.d("EduPost", "post object id :"+postObjectId);
		// Advances the page before querying; with the starting value of -10, calls skip 0, 10, 20
		// rows in turn.
		skipCount = skipCount+10;
		Log.d("EduPost", pageSize +" || "+skipCount+" ");
		
		if(pageIndex == 0)
			progressWheel.spin();
		
		ParseObject posts = ParseObject.createWithoutData("posts", postObjectId);

		// published comments of the post
		ParseQuery commentQuery = ParseQuery.getQuery("comments");
		// A pointer made from the object id alone is enough to match comments of this post without
		// loading it.
		commentQuery.whereEqualTo("pointerPost", posts);

		// The string "1" marks a soft-deleted comment, the same value deleteComment writes.
		commentQuery.whereNotEqualTo("deleteFlag", "1");
		List<String> stages = Arrays.asList("draft", "reject", "ignore");
		commentQuery.whereNotContainedIn("status", stages);

		// own comments of the user, whatever their status
		ParseQuery commentQuery2 = ParseQuery.getQuery("comments");
		commentQuery2.whereEqualTo("pointerPost", posts);
		// Matches the numeric userId stored on comments; a non-numeric stored id throws
		// NumberFormatException.
		commentQuery2.whereEqualTo("userId", Integer.parseInt(userPrefs.getString("user_id", "0")));
		commentQuery2.whereNotEqualTo("deleteFlag", "1");

		List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
		queries.add(commentQuery);
		queries.add(commentQuery2);
		// Constraints and includes added to the OR query below apply to the combined result of
		// both branches.
		ParseQuery mainQuery = ParseQuery.or(queries);

		mainQuery.whereExists("pointerPost");
		mainQuery.whereExists("pointerUser");
		mainQuery.include("pointerPost.pointerUser");
		mainQuery.include("pointerUser");
		// Up to 300 comments are read from skipCount on; JobStatusTask's refetch starts again at 0.
		mainQuery.setLimit(300);
		mainQuery.setSkip(skipCount);
		// Sticky comments come first; within each group the oldest comes first.
		mainQuery.orderByDescending("sticky").addAscendingOrder("createdAt");
		
		// Only the first page reads the cache and then the network, so its callback can run twice;
		// later pages use the query's default policy.
		if(skipCount == 0){
			mainQuery.setCachePolicy(CachePolicy.CACHE_THEN_NETWORK);
		}
		
		mainQuery.findInBackground(new CommentsFindCallback(this));

	}

	boolean isEbook = false;
	SimpleDateFormat dateFormat = null;
	/**
	 * Inflates the post header with the comment list as layout parent but without attaching it,
	 * binds every header field and fills them through bindHeaderData. The caller adds the returned
	 * view to the list.
	 */
	public View createHeaderView() {//used to create header view to add with comment listView

		Log.d("EduPost", "setHeaderView");
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.row_edu_post, commentListView, false);

		
		userNameView = (TextView) header.findViewById(R.id.txtUserName);
		detailView = (TextView) header.findViewById(R.id.txtDetail);
		dateView = (TextView) header.findViewById(R.id.txtDate);
		postTitleView = (TextView) header.findViewById(R.id.txtPostTitle);
		postUrlView = (TextView) header.findViewById(R.id.txtPostUrl);
		postDescView = (TextView) header.findViewById(R.id.txtPostDesc);
		countView = (TextView) header.findViewById(R.id.txtCount);
		likeCountView = (TextView) header.findViewById(R.id.txtLike);
		commentCountView = (TextView) header.findViewById(R.id.txtComment);
		commentUserView = (TextView) header.findViewById(R.id.txtCommentUser);
		rewardView = (TextView) header.findViewById(R.id.txtReward);
		attendingView = (TextView) header.findViewById(R.id.txtAttending);
		notAttendingView = (TextView) header.findViewById(R.id.txtNotAttending);
		maybeAttendingView = (TextView) header.findViewById(R.id.txtMaybeAttending);

		eventLayout = (LinearLayout) header.findViewById(R.id.llEventPost);
		
		profileImage = (ImageView) header.findViewById(R.id.imgProfile);
		itemImage = (ImageView) header.findViewById(R.id.imgItem);
		playImage = (ImageView) header.findViewById(R.id.imgPlay);
		overflowButton = (ImageView) header.findViewById(R.id.imgActionOverflow);
		muteAlertButton = (ImageButton) header.findViewById(R.id.ibMuteAlert);
		mainItemLayout = (RelativeLayout) header.findViewById(R.id.rlMainItem);

		likeLayout = (LinearLayout) header.findViewById(R.id.llLike);
		commentLayout = (LinearLayout) header.findViewById(R.id.llComment);
		jobTextLayout = (RelativeLayout) header.findViewById(R.id.rlJobText);
		rewardLayout = (LinearLayout) header.findViewById(R.id.llReward);
		applyButton = (Button) header.findViewById(R.id.btnApplyForJob);
		jobMsgView = (TextView) header.findViewById(R.id.txtJobMsg);
		separatorView = (View) header.findViewById(R.id.viewEduPostSeparator);

		questionLayout = (LinearLayout) header.findViewById(R.id.llQuesPost);
		questionOption1 = (TextView) header.findViewById(R.id.txtQuesOpt1);
		questionOption2 = (TextView) header.findViewById(R.id.txtQuesOpt2);
		questionOption3 = (TextView) header.findViewById(R.id.txtQuesOpt3);
		questionOption4 = (TextView) header.findViewById(R.id.txtQuesOpt4);
		bindHeaderData();

		return header;
	}

	/**
	 * to bind header view data
	 */
	private void bindHeaderData(){

		// Fills the freshly inflated header from the post fields and attaches its listeners; it
		// must run after those fields and postType, jobApplied and questionAttempted are set.
		Log.d("EduPost", "setHeaderViewData");
		titleView.setText(tag);

		// Only the author of the post sees the overflow button.
		if(postOwnerId.equals(userId))
			overflowButton.setVisibility(View.VISIBLE);
		else
			overflowButton.setVisibility(View.GONE);

		//set listener on overflow options
		overflowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("EduPost", "overflowButton");
				showOptionsDialog("post");
			}
		});

		if(isMuted)
			muteAlertButton.setImageResource(R.drawable.ic_alert_mute);
		else
			muteAlertButton.setImageResource(R.drawable.ic_alert);

		// An empty or null profile URL leaves the layout's default image.
		if (profileImageUrl != null && !profileImageUrl.isEmpty()) {
			imageLoader.displayImage(profileImageUrl, profileImage);
		}

		// Null values and the literal text "null" become empty; a missing first name therefore
		// shows the last name after a single space.
		if(firstName == null || firstName.equals("null"))
			firstName = "";
		if(lastName == null || lastName.equals("null"))
			lastName = "";
		if(postDate == null || postDate.equals("null"))
			postDate = "";
		if(tagTwo == null || tagTwo.equals("null"))
			tagTwo="";
		if(postTitle == null || postTitle.equals("null") || postTitle.equals(""))
			postTitle="";

		// Joins the non-empty tags with ", "; for example "maths", an empty second tag and
		// "physics" give "maths, physics".
		String tagMessage ="";
		if(tagOne != null && !tagOne.equals("null") && tagOne.length()> 0)
			tagMessage = tagOne;

		if(tagTwo != null && !tagTwo.equals("null") && tagTwo.length()> 0)
		{
			if(tagMessage.isEmpty())
				tagMessage = tagTwo;
			else
				tagMessage = tagMessage+", " +tagTwo;
		}

		if(tagThree != null && !tagThree.equals("null") && tagThree.length()> 0)
		{
			if(tagMessage.isEmpty())
				tagMessage = tagThree;
			else
				tagMessage = tagMessage+", " +tagThree;
		}

		userNameView.setText(firstName+" "+lastName);

		detailView.setText(tagMessage);
		dateView.setText(postDate);
		postTitleView.setText(PostTextFormatter.format(postTitle, this));
		// Counts go through AppUtils.formatCount rather than being shown raw.
		countView.setText(AppUtils.formatCount(totalCount));
		likeCountView.setText(AppUtils.formatCount(likeCount));
		commentCountView.setText(AppUtils.formatCount(commentCount));

		// The reward text is set in both branches; the row is visible only for a positive reward.
		if(reward > 0.0){
			rewardLayout.setVisibility(View.VISIBLE);
			rewardView.setText(""+reward);
		}else{
			rewardLayout.setVisibility(View.GONE);
			rewardView.setText(""+reward);
		}

		postDescView.setText(PostTextFormatter.format(postDesc, this));
		Linkify.addLinks(postDescView, Linkify.WEB_URLS);

		// An empty title hides its view; the header is newly inflated each time, so it starts
		// visible.
		if(postTitle.equals(""))
			postTitleView.setVisibility(View.GONE);

		// An image URL wins over a video URL: hasImage decides both the thumbnail below and what a
		// click on the item does.
		if (imageUrl != null && !imageUrl.equalsIgnoreCase("") && !imageUrl.equalsIgnoreCase("null")) {
			mainItemLayout.setVisibility(View.VISIBLE);
			imageLoader.displayImage(imageUrl, itemImage,displayOptions);
			hasImage = true;
		}else{
			hasImage = false;
			mainItemLayout.setVisibility(View.GONE);
		}
		if (postUrl != null && !postUrl.equalsIgnoreCase("") && !postUrl.equalsIgnoreCase("null")) {
			Log.v("EduPost","post url available :" +postUrl);
			mainItemLayout.setVisibility(View.VISIBLE);

			// Without an image, the YouTube thumbnail built from the video id stands in, with a
			// play icon on top.
			if(!hasImage){//if no image found load thumbnail
				String youtubeId = "";
				youtubeId = extractYoutubeId(postUrl);
				String thumbnailUrl = "http://img.youtube.com/vi/"+youtubeId+"/0.jpg";
				imageLoader.displayImage(thumbnailUrl, itemImage,displayOptions);
				playImage.setVisibility(View.VISIBLE);
			}

		}

		// With an image, opens it full screen; from a notification it passes the community id from
		// the intent and finishes this screen. Otherwise, with a video URL, it plays the video
		// when the device is online.
		itemImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(hasImage){
					if(activityName.equals("gcm")){
						Intent intent = new Intent(EduPost.this,FullScreenImage.class);
						intent.putExtra("post_id", postId);
						intent.putExtra("img", imageUrl);
						intent.putExtra("tag", tag);
						intent.putExtra("community_id", getIntent().getStringExtra("community_id"));
						startActivity(intent);
						finish();
					}else{
						Intent intent = new Intent(EduPost.this,FullScreenImage.class);
						intent.putExtra("post_id", postId);
						intent.putExtra("img", imageUrl);
						intent.putExtra("tag", tag);
						intent.putExtra("community_id", communityId);
						startActivity(intent);
					}
				}else if(postUrl != null && !postUrl.equalsIgnoreCase("") && !postUrl.equalsIgnoreCase("null")){
					Boolean isOnline = AppUtils.isOnline(EduPost.this);
					if(isOnline){
						// Starts at 0 ms with autoplay on and lightbox mode off; the result comes
						// back under request code 1.
						Intent intent = YouTubeStandalonePlayer.createVideoIntent(EduPost.this, "YOUR_YOUTUBE_API_KEY", extractYoutubeId(postUrl), 0, true, false);
						// The player starts only if some installed app can handle the intent,
						// which avoids ActivityNotFoundException.
						if (isIntentAvailable(intent)) {
							startActivityForResult(intent, 1);
						}
					}else{
						Toast.makeText(EduPost.this, "No internet connection", Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		// Opens the shared options dialog with the mute choices.
		muteAlertButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("EduPost", "muteAlertButton onClick");
				showOptionsDialog("mute");
			}
		});

		// job posts show either the apply button or the applied message
		if(postType != null && postType.equals("job")){
			// jobApplied and jobMessage must already be set when the header is built; once
			// applied, the apply button gives way to the message.
			separatorView.setVisibility(View.VISIBLE);

			if(jobApplied){
				applyButton.setVisibility(View.GONE);
				jobTextLayout.setVisibility(View.VISIBLE);
				jobMsgView.setText(jobMessage);
			}else{
				applyButton.setVisibility(View.VISIBLE);
			}
		}
		

		//hide comment section for questions
		if(postType != null && postType.equals("question")){
			separatorView.setVisibility(View.VISIBLE);
			//show question layout, hide add comment layout
			//hide comments too
			if(questionAttempted){
				// Already answered: the options are hidden and listAdapter is added with true, so
				// listAdapter must exist by now.
				Log.d("EduPost", "quess already attempted hide question option and show comment");
				questionLayout.setVisibility(View.GONE);
				separatorView.setVisibility(View.GONE);
				commentListAdapter.addAdapter(listAdapter, true);

				commentListAdapter.notifyDataSetChanged();
			}else{
				//show only question options hide comment stuff
				Log.d("EduPost", "quess not attempted show question option and hide comment");
				// Not yet answered: the comment input is hidden, the options are shown and
				// listAdapter is added with false.
				addCommentLayout.setVisibility(View.GONE);
				questionLayout.setVisibility(View.VISIBLE);
				commentListAdapter.addAdapter(listAdapter, false);
				commentListAdapter.notifyDataSetChanged();
			}
		}else{
			questionLayout.setVisibility(View.GONE);
		}

		//event posts show the attendance options
		if(postType != null && postType.equals("event"))
			eventLayout.setVisibility(View.VISIBLE);

		//set question and event options listener
		questionOption1.setOnClickListener(optionClickListener);
		// The question options and the three attendance views share one listener instance.
		questionOption2.setOnClickListener(optionClickListener);
		questionOption3.setOnClickListener(optionClickListener);
		questionOption4.setOnClickListener(optionClickListener);
		
		attendingView.setOnClickListener(optionClickListener);
		notAttendingView.setOnClickListener(optionClickListener);
		maybeAttendingView.setOnClickListener(optionClickListener);

		// dialogText is set to "Apply" before the shared confirmation dialog opens, so the pending
		// action is recorded on the activity where the dialog listeners can reach it.
		applyButton.setOnClickListener(new View.OnClickListener() {
			//when apply is clicked show alert dialog
			@Override
			public void onClick(View v) {
				Log.d("EduPost", "applyButton onclick");
				dialogText = "Apply";
				showSpamDialog("Apply for this job?");
			}
		});

		// The listeners get this activity, from which they reach upvotePost and the post fields.
		likeLayout.setOnClickListener(new EduPostUpvoteClickListener(this));
		profileImage.setOnClickListener(new EduPostUserProfileClickListener(this));

	}

	/**
	 * Runs EventActionTask in the background for this activity.
	 */
	final void executePostActionTask() {
		new EventActionTask(this).execute();
	}

	/**
	 * Shared by post, comment and mute options; created in loadIntentData.
	 */
	Dialog optionsDialog;//dialog used to hold options item

	/**
	 * Created when the activity object is built, before onCreate; the same listener object is
	 * shared by several views.
	 */
	View.OnClickListener optionClickListener = new EduPostHeaderClickListener(this);

	View.OnClickListener buttonClickListener = new EduPostButtonClickListener(this);

	/**
	 * The stored user id, "0" if none; compared with postOwnerId and with each comment's user_id.
	 */
	String userId;

	// comment section variables
	ListView commentListView;// comment_layout
	/**
	 * Set before showSpamDialog to name the action the confirmation is for.
	 */
	String dialogText;
	RelativeLayout addCommentLayout;


	/**
	 * Looked up again from optionsDialog by each set*Options method.
	 */
	ListView optionsListView = null;//used in comment, post and mute options

	private ArrayAdapter<String> optionsAdapter = null;

	/**
	 * From a notification, opens the post list for the same tag and community; in every case the
	 * screen finishes with the slide-back transition.
	 */
	@Override
	public void onBackPressed() {

		Log.d("EduPost", "onBackPressed");
		if(activityName.equals("gcm")){
			Intent intent = new Intent(EduPost.this ,EduPostListActivity.class);

			intent.putExtra("tag", tag);

			intent.putExtra("community_id", communityId);


			intent.putExtra("activity", activityName);
			startActivity(intent);
		}

		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}

	/**
	 * The close button is rebound on each call. The list is replaced and the dialog shown only
	 * when it is not already showing; an unknown type shows whatever list was last set.
	 */
	final void showOptionsDialog(String type){

		Log.d("EduPost", "showDialogList");
		ImageButton getclose = (ImageButton) optionsDialog.findViewById(R.id.close);

		getclose.setOnClickListener(new EduPostDialogDismissListener(this));

		if (!optionsDialog.isShowing()) {	
			
			if(type.equals("post"))
				setPostOptions();
			else if(type.equals("comment"))
				setCommentOptions();
			else if(type.equals("mute"))
				setMuteOptions();

			optionsDialog.show();
		}
	}

	ProgressDialog loadingDialog;

	/**
	 * A soft delete: sets deleteFlag to "1", which fetchComments filters out. selectedIndex must
	 * point at a row with a server comment_id.
	 */
	protected void deleteComment() {

		Log.d("EduPost", "deleteComment");
		ParseObject comment = ParseObject.createWithoutData("comments", comments.get(selectedIndex).get("comment_id"));
		comment.put("deleteFlag","1");
		comment.saveInBackground(new CommentDeleteFlagCallback(this));
	}

	String jobMessage;
	boolean isJob = false,jobApplied = false;
	/**
	 * Adds the comment to the list and bumps the count at once, then saves it to Parse in the
	 * background; CommentInsertCallback gets the saved object.
	 */
	protected void insertComment(String comment, boolean isSuspect) {
		Log.d("EduPost", "insertComment");
		// A flagged comment also starts NotifyCommentTask; the save below goes ahead either way.
		if(isSuspect){
			new NotifyCommentTask(this).execute();
		}
		Log.d("EduPost", "comment saved!!!");
		commentSubmitButton.setClickable(true);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_object_id",userPrefs.getString("user_object_id", ""));
		map.put("user_id", userPrefs.getString("user_id", ""));
		map.put("fname", userPrefs.getString("user_first_name", ""));
		map.put("lname", userPrefs.getString("user_last_name", ""));
		map.put("comment", comment);
		// Uses the stored "date" preference when present, otherwise the current time in the same
		// format.
		map.put("date",userPrefs.getString("date", dateFormat.format(new Date())));
		map.put("user_image", userPrefs.getString("user_image_path", ""));
		map.put("comment_upvote_flag", "0");
		map.put("comment_upvote_count", "0");
		// The row has no server id yet.
		map.put("comment_id", "");
		comments.add(map);
		commentInput.setText("");
		commentCount = commentCount + 1;
		commentCountView.setText(""+commentCount);

		commentListAdapter.notifyDataSetChanged();
		// Scrolls to the position equal to the adapter's item count, the end of the list.
		commentListView.setSelection(listAdapter.getCount());

		ParseUser user = (ParseUser) ParseObject.createWithoutData("_User", userPrefs.getString("user_object_id", ""));
		if(user != null){
			ParseObject posts = ParseObject.createWithoutData("posts", postObjectId);
			// This local variable hides the comments field for the rest of the block.
			ParseObject comments = new ParseObject("comments");
			// postId and userId must be numeric, or Integer.parseInt throws NumberFormatException.
			comments.put("postId", Integer.parseInt(postId));
			comments.put("comment", comment);
			comments.put("userId",Integer.parseInt(userId));
			comments.put("pointerUser", user);
			comments.put("pointerPost", posts);
			comments.put("countSpam", 0);
			comments.put("countUpvote", 0);

			// comments with an image are saved as draft
			if(imageBytes != null){
				// The name has a random suffix from 0 to 999, such as comment_image_42.jpg.
				String fileName = "comment_image_" +new Random().nextInt(1000)+".jpg";
				ParseFile parseImage = new ParseFile(fileName, imageBytes);
				
				comments.put("commentImage", parseImage);
				comments.put("status", "draft");
			}
			
			comments.saveInBackground(new CommentInsertCallback(this,comments));
		}
	}

	String jobState;

	/**
	 * Shows the author's options if the selected comment's user_id equals userId, else the options
	 * for others; the row must have a user_id entry.
	 */
	private void setCommentOptions() {

		Log.d("EduPost", "setCommentOptionList");
		String optionItemList[] ;

		//check if comment is WRITTEN by user then show MY_COMMENT_OPTION else OTHER_COMMENT_OPTION

		Log.d("EduPost", "comment userId :"+comments.get(selectedIndex).get("user_id"));
		Log.d("EduPost", "Prefs userId :"+userId);

		if(comments.get(selectedIndex).get("user_id").equals(userId))
			optionItemList = getResources().getStringArray( R.array.my_comment_option);
		else
			optionItemList = getResources().getStringArray( R.array.other_comment_option);

		Log.d("EduPost", ""+optionItemList.length);

		optionsAdapter = new ArrayAdapter<String>(this
				, R.layout.comment_item, optionItemList);

		optionsListView  = (ListView) optionsDialog.findViewById(R.id.lst);

		optionsListView.setAdapter(optionsAdapter);
		optionsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		TextView title = (TextView) optionsDialog.findViewById(R.id.txtTitle);
		title.setText("Comment options");

		optionsListView.setOnItemClickListener(new CommentOptionClickListener(this));

	}
	/**
	 * Post options differ for the author, using the same owner check as the overflow button.
	 */
	private void setPostOptions() {

		Log.d("EduPost", "setPostOptionList");
		String optionItemList[] ;

		//check if post is WRITTEN by user then show MY_POST_OPTION else OTHER_POST_OPTION

		if(postOwnerId.equals(userId))
			optionItemList = getResources().getStringArray( R.array.my_post_option);
		else
			optionItemList = getResources().getStringArray( R.array.other_post_option);

		Log.d("EduPost", ""+optionItemList.length);

		optionsAdapter = new ArrayAdapter<String>(this
				, R.layout.comment_item, optionItemList);

		optionsListView  = (ListView) optionsDialog.findViewById(R.id.lst);

		optionsListView.setAdapter(optionsAdapter);
		optionsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		TextView title = (TextView) optionsDialog.findViewById(R.id.txtTitle);
		title.setText("Post options");

		optionsListView.setOnItemClickListener(new PostOptionClickListener(this));

	}
	/**
	 * A post is deleted by setting its status to "delete"; the result goes to PostDeleteCallback.
	 */
	protected void deletePost() {

		Log.d("EduPost", "deletePost");
		ParseObject posts = ParseObject.createWithoutData("posts", postObjectId);
		posts.put("status", "delete");
		posts.saveInBackground(new PostDeleteCallback(this));
	}

	//mute notification alert

	private void setMuteOptions() {

		// Mute choices come from a fixed array; MuteNotificationClickListener handles the pick.
		Log.d("EduPost", "setMuteOptionList");
		String optionItemList[] ;

		optionItemList = getResources().getStringArray( R.array.mute_option);

		Log.d("EduPost", ""+optionItemList.length);

		optionsAdapter = new ArrayAdapter<String>(this
				, R.layout.comment_item, optionItemList);

		optionsListView  = (ListView) optionsDialog.findViewById(R.id.lst);

		optionsListView.setAdapter(optionsAdapter);
		optionsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		TextView title = (TextView) optionsDialog.findViewById(R.id.txtTitle);
		title.setText("Mute alerts");

		optionsListView.setOnItemClickListener(new MuteNotificationClickListener(this));

	}

	/**
	 * Counts the user's entries in the comment's spam relation; the callback gets the count with
	 * the comment object to decide what to save.
	 */
	protected void spamComment() {

		Log.d("EduPost", "spamComment");
		ParseObject comment = ParseObject.createWithoutData("comments", comments.get(selectedIndex).get("comment_id"));
		ParseRelation relation = comment.getRelation("relSpam");
		ParseQuery query = relation.getQuery();
		query.whereEqualTo("objectId", userPrefs.getString("user_object_id", ""));
		query.countInBackground(new CommentSpamCountCallback(this, comment));
	}

	/**
	 * Same check as spamComment, on the upvote relation.
	 */
	protected void upvoteComment() {

		Log.d("EduPost", "upvoteComment");
		ParseObject comment = ParseObject.createWithoutData("comments", comments.get(selectedIndex).get("comment_id"));
		//validate comment upvotes
		ParseRelation relation = comment.getRelation("relUpvote");
		ParseQuery query = relation.getQuery();
		query.whereEqualTo("objectId", userPrefs.getString("user_object_id", ""));
		query.countInBackground(new CommentUpvoteCountCallback(this, comment));
	}

	/**
	 * The local userPrefs hides the field of the same name; the callback gets the text view to
	 * update along with the post pointer.
	 */
	protected void upvotePost(final TextView textView) {

		Log.d("EduPost", "upvotePost");
		SharedPreferences userPrefs = getSharedPreferences("user",Context.MODE_PRIVATE);

		final ParseObject posts = ParseObject.createWithoutData("posts", postObjectId);

		ParseRelation relationUser = posts.getRelation("relUpvote");

		ParseQuery query = relationUser.getQuery();
		query.whereEqualTo("objectId", userPrefs.getString("user_object_id", ""));

		query.countInBackground(new PostUpvoteCountCallback(this, textView,userPrefs,posts));


	}
	/**
	 * to mark post as spam or harrassment
	 */
	protected void spamPost() {

		// Checks whether the user is already in the post's spam relation before SpamPostCallback
		// acts.
		Log.d("EduPost", "spamPost");

		ParseObject posts = ParseObject.createWithoutData("posts", postObjectId);
		ParseRelation relation = posts.getRelation("relSpam");

		ParseQuery query = relation.getQuery();
		query.whereEqualTo("objectId", userPrefs.getString("user_object_id", ""));
		query.countInBackground(new SpamPostCallback(this, posts));
	}

	String dialogFor;


	/**
	 * A new confirmation dialog each call; both button listeners get the dialog so they can
	 * dismiss it.
	 */
	public void showSpamDialog(String text) {
		// custom dialog
		Log.d("EduPost", "showSpamDialog => "+dialogText);
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.exit_xml);
		Button cancel = (Button) dialog.findViewById(R.id.btnexitcancel);
		Button confirm = (Button) dialog.findViewById(R.id.btnexitDone);
		TextView txt = (TextView) dialog.findViewById(R.id.txtexit);
		txt.setText(text);
		cancel.setOnClickListener(new CancelDialogListener2(this, dialog));

		confirm.setOnClickListener(new ConfirmDialogListener(this, dialog));

		dialog.show();
	}
	/**
	 * method to extract youtube id from url
	 * @return youtubeId
	 */
	public String extractYoutubeId(String url) {
		// For text after a "be/" match, everything after it is the id: a short link ending in
		// be/abc123 gives abc123. Otherwise splitting "watch?v=abc123&t=5" on ? and & finds the
		// key v and returns abc123; without a v key the result is empty.
		Log.d("EduPost", "extractYoutubeId :"+url);
		String youtubeId = "";
		// split takes a regular expression, so the dot matches any character before "be/".
		String[] list = url.split(".be/");
		if(list.length >1){
			youtubeId = list[1];
		}else{
			String[] firstPart = url.split("[?&]");
			for(String idPart:firstPart){
				String[] values = idPart.split("=");
				String key = values[0];
				if(key.equals("v")){
					youtubeId = values[1];
				}
			}
		}
		return youtubeId;
	}


	/**
	 * True when at least one installed activity can handle the intent.
	 */
	boolean isIntentAvailable(Intent intent) {
		final PackageManager packageManager = getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
		return list != null && !list.isEmpty();
	}


	/**
	 * Request code for the crop result; it matches case 124 in onActivityResult.
	 */
	private static final int CROP_FROM_CAMERA = 124;
	/**
	 * to show photo options to upload an image with the comment
	 */
	final void showPhotoChooser() {

		// PhotoChoiceListener receives the same array to match the tapped item.
		CharSequence[] items = {"Take Photo", "Choose from Library",
		"Cancel"};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(items,new PhotoChoiceListener(this, items));
		builder.show();
	}
	/**
	 * Set from the gallery result in case 123; the camera case 121 does not set it, so it must
	 * already name the camera file when the crop starts.
	 */
	Uri imageUri = null; 
	/**
	 * Keeps a gallery picture from being deleted after cropping.
	 */
	boolean imageFromLibrary = false;

	/**
	 * Looks for crop apps: with none it shows a toast, with one it starts it directly, and with
	 * several it lets the user pick from a dialog. Each crop returns under CROP_FROM_CAMERA.
	 */
	private void doCrop() {

		Log.d("EduPost", "doCrop");

		final ArrayList<CropAppItem> cropOptions = new ArrayList<CropAppItem>();

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");

		List<ResolveInfo> list = getPackageManager().queryIntentActivities( intent, 0 );

		int size = list.size();

		if (size == 0) {

			Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
		} else {
			intent.setData(imageUri);

			// Asks for a 200 by 200 square crop with the bitmap returned in the result extras
			// under "data".
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", true);

			if (size == 1) {
				Intent i 		= new Intent(intent);
				ResolveInfo res	= list.get(0);

				i.setComponent( new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

				startActivityForResult(i, CROP_FROM_CAMERA);
			} else {
				// let the user choose between the available crop apps
				for (ResolveInfo res : list) {
					final CropAppItem item = new CropAppItem();

					item.label 	= getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
					item.icon	= getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);	
					item.intent = new Intent(intent);

					item.intent.setComponent( new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

					cropOptions.add(item);
				}

				SelectorAdapter adapter = new SelectorAdapter(getApplicationContext(), cropOptions);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Choose Crop App");
				builder.setAdapter( adapter, new CropAppClickListener(this, cropOptions) );
				builder.setOnCancelListener(new CropCancelListener(this));

				AlertDialog alert = builder.create();

				alert.show();
			}
		}
	}
	/**
	 * Set after a crop; while non-null, insertComment attaches it to the new comment as a draft
	 * image.
	 */
	byte[] imageBytes = null;
	/**
	 * Compresses at JPEG quality 100.
	 */
	public static byte[] encodeToByteArray(Bitmap bitmap) {
		Log.d("EduPost", "encodeToByteArray");

		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
		byte[] byteArrayVar = byteStream.toByteArray();
		return byteArrayVar;
	}


	/**
	 * Index into comments of the row the comment actions apply to.
	 */
	int selectedIndex = 0;

	/**
	 * Handles the camera (121), gallery (123), crop (124), comment edit (222) and video player (1)
	 * results.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 121:
			if (resultCode == RESULT_OK) {
				//to perform crop
				Log.d("EduPost", "request code :REQUEST_CAMERA"+requestCode);
				// The camera picture is a temporary file, so it is marked for deletion after the
				// crop.
				imageFromLibrary = false;
				doCrop();

			}
			break;
		case 123:
			if(resultCode == RESULT_OK){
				Log.d("EduPost", "request code :SELECT_FILE"+requestCode);
				// The gallery returns the picked image's URI, which is then cropped.
				imageUri = data.getData();
				imageFromLibrary = true;
				doCrop();
			}
			break;
		case 124:
			if (resultCode == RESULT_OK) {
				Log.d("EduPost", "request code :CROP_FROM_CAMERA"+requestCode);

				Bundle extras = data.getExtras();
				if (extras != null) {
					// The cropped bitmap comes back in the "data" extra because the crop asked for
					// return-data.
					Bitmap yourImage = extras.getParcelable("data");
					imageBytes = encodeToByteArray(yourImage);

					imageUploadText.setVisibility(View.VISIBLE);
				}
				
				// Deletes the camera file named by imageUri's path after the crop; a picture chosen
				// from the library is kept.
				File f = new File(imageUri.getPath());
				
				if (!imageFromLibrary && f.exists()) f.delete();
			}
			break;
		case 222:
			// 111 is the result code for an edited comment; the new text replaces the selected
			// row's text.
			if(resultCode == 111){

				Log.d("EduPost", "comment updated refresh the adapter");
				comments.get(selectedIndex).put("comment", data.getStringExtra("comment"));
				listAdapter.notifyDataSetChanged();	
			}

			break;
		case 1:
			// result of the YouTube standalone player
			if (resultCode != RESULT_OK) {
				// Any result other than OK is treated as a player error: recoverable ones get the
				// library's own dialog, others a toast.
				YouTubeInitializationResult errorReason1 =
						YouTubeStandalonePlayer.getReturnedInitializationResult(data);
				if (errorReason1.isUserRecoverableError()) {
					errorReason1.getErrorDialog(this, 0).show();
				} else {
					Toast.makeText(this, "Error in opening video", Toast.LENGTH_LONG).show();
				}
			}
			break;

		}
	}
}
