/*
 * Lets a reviewer act on a submitted post: its fields arrive as intent extras, are shown for
 * editing, and a chosen status is saved to the Parse "posts" class. onCreate binds the views
 * before loadIntentExtras writes into them, and every button click goes to one shared
 * PublishPostClickListener. The category dialog is built once and refilled each time it opens.
 * onPostStatusSaved holds the steps that follow a saved status: it adds comments, fetches the
 * group or runs AdminPostActionTask, and returns to EduPostListForPublish. A new image comes from
 * the gallery or the camera, is cropped by an external app, and is kept both as Base64 text and as
 * JPEG bytes.
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nortazo.crop.CropAppItem;
import com.nortazo.crop.SelectorAdapter;
import com.nortazo.radiant.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PublishPost extends Activity{

	static final String TAG = PublishPost.class.getSimpleName();

	EditText titleEditText,descriptionEditText;
	private EditText answerEditText, videoUrlEditText;
	private Button publishButton, ignoreButton, rejectButton;
	CheckBox notifyAllCheckBox;
	private ImageButton backButton;
	private ImageView deleteImageView, postImageView;
	private TextView createPostTitleView;
	TextView categoryTextView;
	private String  postId;
	private LinearLayout videoUrlLayout;
	String tag, communityId, postTitle, postDescription;
	private String activity;
	String postObjectId, postUserId, postUserObject;
	Dialog categoryDialog;
	ArrayList<String> categories, communityIds;
	String pendingComment="";
	private String videoUrl = "";
	/**
	 * Holds the URL of the post's image from the extras. An empty value while hasImage is true
	 * marks an image that was removed.
	 */
	String postImage = "";
	private String comment="";
	String status="";
	RelativeLayout postImageLayout;
	Uri selectedImageUri = null;
	/**
	 * encodedImage and imageBytes hold the same JPEG data, as Base64 text and as raw bytes. This
	 * class sets them together, either from the image loader or from the crop result.
	 */
	String encodedImage = "";
	byte[] imageBytes = null;
	private String userId;
	private SharedPreferences prefs;
	/**
	 * True only when the extras carried a real image URL. It is not reset here when the image is
	 * removed.
	 */
	private boolean hasImage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.publish_post);
		Log.d(TAG, "onCreate");
		// initViews must run first, because loadIntentExtras writes into the views and
		// bindClickListeners attaches listeners to them.
		initViews();
		loadIntentExtras();
		bindClickListeners();
	}



	private void loadIntentExtras() {
		postId = getIntent().getStringExtra("post_id");
		postTitle = getIntent().getStringExtra("post_title");
		postDescription = getIntent().getStringExtra("post_desc");
		tag = getIntent().getStringExtra("tag");
		communityId = getIntent().getStringExtra("community_id");
		activity = getIntent().getStringExtra("activity");
		postImage = getIntent().getStringExtra("post_image");
		videoUrl = getIntent().getStringExtra("video_url");
		postObjectId = getIntent().getStringExtra("post_object_id");
		postUserId = getIntent().getStringExtra("post_user_id");
		postUserObject = getIntent().getStringExtra("post_user_object");
		Log.d(TAG, videoUrl);
		titleEditText.setText(postTitle);
		descriptionEditText.setText(postDescription);
		categoryTextView.setText(tag);
		// Null, an empty string and the literal text "null" in any letter case all count as no
		// image. In those cases the image area keeps its layout default.
		if(postImage!=null && !postImage.equalsIgnoreCase("") && !postImage.equalsIgnoreCase("null"))
		{
			hasImage = true;
			postImageLayout.setVisibility(View.VISIBLE);
			// The bitmap loads asynchronously and may arrive after the image was removed, which
			// the check inside the listener guards against. A loaded bitmap fills both encoded
			// forms.
			ImageLoader.getInstance().loadImage(postImage, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap image) {
					// A removed image is not filled in again.
					if (image == null || postImage.isEmpty()) {
						return;
					}
					postImageView.setImageBitmap(image);
					encodedImage = encodeToBase64(image);
					imageBytes = encodeToByteArray(image);
				}
			});
		}
         // The video_url extra must be present, since length() is called on it. An empty value
         // leaves the video field's visibility as the layout sets it.
         if(videoUrl.length() > 0){
			if(videoUrl.startsWith("http")){
				Log.v(TAG,"start with http :" + videoUrl);
				videoUrlEditText.setText(videoUrl);
				videoUrlLayout.setVisibility(View.VISIBLE);
			}
			else if(videoUrl.contains("http")){

				videoUrl = "http" + videoUrl.split("http")[1].trim();
				Log.v(TAG,"contains http :" + videoUrl);
				if(videoUrl.contains(" ")){
					Log.v(TAG,"contains space :" + videoUrl);
					String[] url = videoUrl.split("\\s+");
					videoUrl = url[0];
				}
				videoUrlEditText.setText(videoUrl);
				videoUrlLayout.setVisibility(View.VISIBLE);
				Log.v(TAG,videoUrl);
			}
			else{
				videoUrlLayout.setVisibility(View.GONE);
				videoUrl = "";
			}
		}

		// Both lists start empty here, and populateCategoryList binds whatever categories holds
		// when the dialog opens.
		categories = new ArrayList<String>();
		communityIds = new ArrayList<String>();
		prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		// Falls back to "0" when no user id is stored, and insertComment later parses this value
		// as an int.
		userId = prefs.getString("user_id", "0");
		// One dialog instance is built here and reused, so showCategoryDialog only refills it and
		// shows it.
		categoryDialog = new Dialog(this);
		categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		categoryDialog.setCanceledOnTouchOutside(false);
		categoryDialog.setContentView(R.layout.list);
		categoryDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
	}

	private void bindClickListeners() {
		publishButton.setOnClickListener(clickListener);
		ignoreButton.setOnClickListener(clickListener);
		rejectButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		categoryTextView.setOnClickListener(clickListener);
		deleteImageView.setOnClickListener(clickListener);
	}

	private void initViews() {
		Log.d(TAG, "initView");
		titleEditText = (EditText) findViewById(R.id.etEduPostTitle);
		descriptionEditText=(EditText) findViewById(R.id.etEduPostDescription);
		answerEditText = (EditText) findViewById(R.id.etEduPostAnswer);
		publishButton = (Button) findViewById(R.id.btnPublish);
		rejectButton = (Button) findViewById(R.id.btnReject);
		ignoreButton = (Button) findViewById(R.id.btnIgnore);
		notifyAllCheckBox = (CheckBox) findViewById(R.id.cbNotifyAll);
		backButton = (ImageButton) findViewById(R.id.back);
		categoryTextView = (TextView) findViewById(R.id.tvPostCategory);
		createPostTitleView = (TextView) findViewById(R.id.tvCreatePostTitle);
		postImageView = (ImageView) findViewById(R.id.ivPostImage);
		postImageLayout = (RelativeLayout) findViewById(R.id.rlPostImage);
		deleteImageView = (ImageView) findViewById(R.id.ivDeleteImage);
		videoUrlEditText =  (EditText) findViewById(R.id.etVideoUrl);
		videoUrlLayout = (LinearLayout) findViewById(R.id.llVideoUrl);

	}



	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}



	View.OnClickListener clickListener=new PublishPostClickListener(this);

	public void showCategoryDialog() {
		Log.d(TAG, "dialogList");
		ImageButton btnCloseDialog = (ImageButton) categoryDialog.findViewById(R.id.close);
		// A new close listener is attached on every call, replacing the previous one.
		btnCloseDialog.setOnClickListener(new DismissDialogListener2(this));

		// An open dialog is not rebuilt, so a second tap cannot reset the list while it is shown.
		if(!categoryDialog.isShowing()){
			populateCategoryList();
			categoryDialog.show();
		}

	}

	private void populateCategoryList() {
		Log.d(TAG, "setCategory");
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, R.layout.listitems,categories);
		ListView mainList=(ListView) categoryDialog.findViewById(R.id.lst);
		mainList.setAdapter(adapter);
		// Single-choice mode has to be set before setItemChecked, which has no effect without a
		// choice mode. In this mode each check clears the previous one, so if tag appears twice,
		// the last match stays checked.
		mainList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		for(int i=0;i<categories.size();i++)
		{
			if(categories.get(i).equals(tag) ) 
			{ 
				mainList.setItemChecked(i,true); 
			} 
		}

		TextView dialogTitleView = (TextView) categoryDialog.findViewById(R.id.txtTitle);
		dialogTitleView.setText("Select category");
		mainList.setOnItemClickListener(new CommunitySelectListener(this, mainList));
	}

	protected void updatePostStatus() {
		Log.d(TAG,"updatePostStatus");
		// The trimmed editor text replaces the title and description from the extras before either
		// save path runs.
		postTitle = titleEditText.getText().toString().trim();
		postDescription = descriptionEditText.getText().toString().trim();
		// When the post's image was removed and no new one is held, the post is fetched first and
		// PostStatusUpdateCallback does the save. Otherwise an objectId-only reference is updated
		// directly with no fetch.
		if(hasImage && postImage.isEmpty() && encodedImage.isEmpty()){
			Log.d(TAG,"Image available");
			ParseQuery<ParseObject> parseImageQuery = ParseQuery.getQuery("posts");
			parseImageQuery.getInBackground(postObjectId, new PostStatusUpdateCallback(this));
		}
		else{
			Log.d(TAG,"Image available");
			// An object built by createWithoutData sends only the fields put on it, so columns not
			// listed here, the image among them, are left as stored.
			ParseObject postObject = ParseObject.createWithoutData("posts", postObjectId);
	          postObject.put("status", status);
	          // communityId must be a numeric string, or Integer.parseInt throws
	          // NumberFormatException.
	          postObject.put("communityId", Integer.parseInt(communityId));
	          postObject.put("tag", tag);
	          postObject.put("description", postDescription);
	          postObject.put("title", postTitle);
	          postObject.saveInBackground(new PublishSaveCallback(this));
		}
		


	}

	final void onPostStatusSaved() {
		Log.d(TAG, "performSaveAfterAction  =>  post status updated");
		Toast.makeText(this, "Post status updated as : " + status, Toast.LENGTH_SHORT).show();
		// A publish fetches the group row for the community through GroupFetchCallback. It adds
		// the answer as a comment only when one was typed.
		if(status.equals("publish")){
			ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("groups");
			query.whereEqualTo("communityId", Integer.parseInt(communityId));
			query.getFirstInBackground( new GroupFetchCallback(this));

			comment = answerEditText.getText().toString().trim();
			if(!comment.isEmpty()){
				insertComment(comment);
			}
		}
		// A reject always posts a fixed explanation comment and runs AdminPostActionTask. Any
		// other status skips both blocks and only navigates.
		if(status.equals("reject")){
			comment = "Your question is not clear to us, hence couldn't be answered. Please post your question again, and clearly explain it.";
			insertComment(comment);
			new AdminPostActionTask(this).execute();
		}
		
		// Navigation starts at once, without waiting for the background query, comment save or
		// task started above. CLEAR_TOP brings back an EduPostListForPublish already on the back
		// stack and closes the activities above it.
		Intent startActivity = new Intent(this, EduPostListForPublish.class);
		startActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(startActivity);
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}

	
	/******************************* For Comment post*****************************************/
	private void insertComment(String comment2) {
		Log.d(TAG, "insertComment");
		Log.v(TAG, "Comment : " + comment2);
		// The comment's author is referenced by the object id stored in the "user" preferences.
		ParseUser user = (ParseUser) ParseObject.createWithoutData("_User", prefs.getString("user_object_id", ""));
		if(user!=null){
			ParseObject parseObjPost = ParseObject.createWithoutData("posts", postObjectId);
			ParseObject game1Score = new ParseObject("comments");
			// The comment links to the post twice: by the numeric postId, which must parse as an
			// int, and by a pointer to the posts object. It starts as sticky, with zero spam and
			// upvote counts.
			game1Score.put("postId", Integer.parseInt(postId));
			game1Score.put("comment",comment2);
			game1Score.put("userId",Integer.parseInt(userId)); 
			game1Score.put("pointerUser", user);
			game1Score.put("pointerPost", parseObjPost);
			game1Score.put("sticky", 1);
			game1Score.put("countSpam", 0);
			game1Score.put("countUpvote", 0);
			game1Score.saveInBackground(new CommentInsertCallback2(this));
		}

	}

	
	final void checkGroupMembership() {
		Log.d(TAG, "checkGroupMembership");
		// Looks for one groupMembers row that pairs the post's community with the post's author.
		// Both ids must be numeric strings, and MembershipCheckCallback receives the row or the
		// error.
		ParseQuery<ParseObject> queryMember = ParseQuery.getQuery("groupMembers");
		queryMember.whereEqualTo("communityId", Integer.parseInt(communityId));
		queryMember.whereEqualTo("userId", Integer.parseInt(postUserId));
		queryMember.getFirstInBackground(new MembershipCheckCallback(this));								
	}

	final void loadEduCommunities() {
		Log.d(TAG, "getMyEduCommunity");
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
		progressDialog.setMessage("Loading groups ...");			
		// The progress dialog cannot be cancelled by the user, and it is handed to
		// CommunityListCallback3 together with the query result.
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		List<String> keys = Arrays.asList("communityId","tag");
		ParseQuery<ParseObject> query = ParseQuery.getQuery("groups");
		// Private and deleted groups are excluded, and only communityId and tag are fetched. The
		// most recently updated groups come first, and at most 500 are returned.
		query.whereNotEqualTo("targetUser","private");
		query.whereNotEqualTo("status","delete");
		query.selectKeys(keys);
		query.orderByDescending("updatedAt");
		query.setLimit(500);			  
		query.findInBackground(new CommunityListCallback3(this,progressDialog));


	}

	// Handles YouTube player, camera, gallery and crop results
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.d(TAG, "onActivityResult");
		switch(requestCode){

		// Request 1 comes from the YouTube player, and only a non-OK result is acted on.
		case 1:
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
			break;
			
			case 123:
				if (resultCode == Activity.RESULT_OK) {
					Log.d(TAG,"request code :SELECT_FILE" + requestCode);
					// The picked image's URI is kept so that startCrop and the crop result can use
					// it.
					selectedImageUri = intent.getData();
					startCrop();
				}
				break;
				
            case 121:
				
				// No data is read from the camera result, so the crop works on whatever
				// selectedImageUri already holds.
				if (resultCode == Activity.RESULT_OK) {
					Log.d(TAG,"request code :REQUEST_CAMERA" + requestCode);
					startCrop();
				}
				break;
			case 124: {
				if (resultCode == Activity.RESULT_OK) {
					Log.d(TAG,"request code :CROP_FROM_CAMERA" + requestCode);
					// startCrop asks for the cropped bitmap to be returned inline under "data".
					// Filling encodedImage here also sends updatePostStatus down its direct-save
					// branch, even when the old image was removed.
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						Bitmap photo = bundle.getParcelable("data");
						encodedImage = encodeToBase64(photo);
						System.out.println("Encoded String : " +  encodedImage);
						imageBytes = encodeToByteArray(photo);
						postImageLayout.setVisibility(View.VISIBLE);
						postImageView.setImageBitmap(photo);
					}

					// After a successful crop, the source at selectedImageUri's path is deleted
					// when it exists as a file. selectedImageUri must be set by this point.
					File f = new File(selectedImageUri.getPath());
					if (f.exists()) {
						f.delete();
					}
				}
				
				break;
			}
		}
	}

	private void startCrop() {
		Log.d(TAG, "doCrop");
		ArrayList<CropAppItem> cropOptions = new ArrayList<CropAppItem>();

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");

		// Finds every installed app that answers the crop action for images. If there is none, a
		// toast is shown and no crop starts.
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(
				intent, 0);

		int size = list.size();

		if (size == 0) {

			Toast.makeText(this, "Can not find image crop app",
					Toast.LENGTH_SHORT).show();

		} else {
			intent.setData(selectedImageUri);

			// Asks for a square 1:1 crop, scaled to 200 by 200 pixels and returned inside the
			// result intent.
			intent.putExtra("outputX", 200);
		    intent.putExtra("outputY", 200);

			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", true);

			// A single crop app is launched directly with an explicit component. With several, a
			// chooser lists each one by label and icon; CommunityPickDialogListener handles the
			// pick and PublishCancelListener handles a cancel.
			if (size == 1) {
				Intent i = new Intent(intent);
				ResolveInfo res = list.get(0);

				i.setComponent(new ComponentName(
						res.activityInfo.packageName,
						res.activityInfo.name));

				startActivityForResult(i, 124);
			} else {
				for (ResolveInfo res : list) {
					final CropAppItem item = new CropAppItem();

					item.label = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
					item.icon  = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
					// Each item gets its own copy of the intent, so setting one component does not
					// change the others or the base intent.
					item.intent = new Intent(intent);
					item.intent.setComponent(new ComponentName(
							res.activityInfo.packageName,
							res.activityInfo.name));
					cropOptions.add(item);
				}

				SelectorAdapter adapter = new SelectorAdapter(getApplicationContext(), cropOptions);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Choose Crop App");
				builder.setAdapter(adapter, new CommunityPickDialogListener (this, cropOptions));
				builder.setOnCancelListener(new PublishCancelListener(this));
				builder.create().show();
			}
		}
	}

public static String encodeToBase64(Bitmap image){
	Log.d(TAG, "encodeTobase64");
    Bitmap immagex=image;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // Compresses at JPEG quality 100. The DEFAULT flag wraps the Base64 output into lines of 76
    // characters.
    immagex.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    byte[] b = baos.toByteArray();
    String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);

    Log.e("encodedImgString",imageEncoded);
    return imageEncoded;
}


public static byte[] encodeToByteArray(Bitmap image){
	Log.d(TAG, "encodeToByteArray");
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // Uses the same JPEG settings as encodeToBase64, and each call compresses the bitmap again.
    image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    byte[] b = baos.toByteArray();
    return b;
}
}
