/*
 * Builds a screen for writing a new discussion post or editing an existing one, then saves it as a
 * Parse "posts" object. Field values come from the launching intent: either another app's share
 * (text becomes a candidate video link, an image goes straight to cropping) or extras describing a
 * post. A single click listener routes the screen's buttons to the public methods here. Picked or
 * shot images go through an external crop app, and the returned bitmap is held as JPEG bytes in
 * imageBytes, which publishPost or updatePost attach as a ParseFile when present.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nortazo.config.AppConfig;
import com.nortazo.crop.CropAppItem;
import com.nortazo.crop.SelectorAdapter;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CreateEduPost extends Activity {
    /**
     * Category names shown in the picker dialog; created empty in loadIntentData and read by
     * populateCategoryList each time the dialog opens.
     */
    ArrayList<String> categories;
    ArrayList<String> selectedItems;
    EditText titleEdit;
    EditText descriptionEdit;
    EditText videoUrlEdit;
    ImageButton backButton;
    Button submitButton;
    TextView categoryText;
    ImageButton imageUploadButton;
    ImageButton videoUploadButton;
    private ImageView postImageView;
    /**
     * Built once in loadIntentData and reused for every category pick, so showCategoryDialog must
     * not run before loadIntentData.
     */
    Dialog categoryDialog;
    String selectedCategory;
    String communityId;
    private String postId;
    private String postTitle;
    private String postDescription;
    /**
     * Origin tag that selects the mode: "EduPost" switches labels to edit mode, and
     * "EduPostListActivity" makes back navigation reopen that list.
     */
    String activity;
    private String videoUrl = "";
    /**
     * Parse object id of the post being edited; updatePost targets this id, and a share intent
     * sets it to empty.
     */
    private String postObjectId;
    private String postImage = "";
    /**
     * Source image for the next crop: a shared stream, a gallery result or the camera capture.
     */
    Uri selectedImageUri = null;
    /**
     * True only for camera captures, so the crop result handler deletes that temporary file but
     * never a user's gallery or shared image.
     */
    private boolean deleteSourceAfterCrop = false;
    /**
     * Base64 form of the same JPEG as imageBytes, kept in step with it wherever either is set.
     */
    String encodedImage = "";
    /**
     * JPEG bytes of the image to upload; null means the saved post gets no new postImage.
     */
    byte[] imageBytes = null;
    private Button cancelButton;
    private TextView createPostTitleText;
    private LinearLayout videoUrlLayout;
    /**
     * Created with this activity so the listener can call back into it; loadIntentData's sibling
     * bindClickListeners attaches this one instance to all six clickable views.
     */
    View.OnClickListener clickListener=new CreatePostClickListener(this);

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
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.create_edu_post);
        Log.d("CreateEduPost", "onCreate");
        findViews();
        loadIntentData();
        bindClickListeners();
    }

    

    /**
     * Splits on the intent action: ACTION_SEND is treated as a fresh post shared from another app,
     * and any other action as a launch carrying post extras.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        Log.v("CreateEduPost", type + " Received Type");
        Log.v("CreateEduPost", action + " Received Action");
        if (Intent.ACTION_SEND.equals(action)) {
            // Shared text is kept whole here; the link-extraction step further down pulls a URL
            // out of it.
            if (type.startsWith("text/")) {
                videoUrl = intent.getStringExtra(Intent.EXTRA_TEXT);
            }
            if (type.startsWith("image/")) {
                Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    selectedImageUri = imageUri;
                    deleteSourceAfterCrop = false;
                    // Starts cropping immediately; the cropped bitmap arrives later through
                    // onActivityResult with request code 124.
                    startCrop();

                }
            }
            // A shared post is always a new post: the empty object id and the "0" post id mark
            // that nothing exists on the server yet.
            activity = "CreateEduPost";
            postImage = "";
            postId="0";
            postObjectId="";
        } else {
            postId = this.getIntent().getStringExtra("post_id");
            postTitle = this.getIntent().getStringExtra("post_title");
            postDescription = this.getIntent().getStringExtra("post_desc");
            selectedCategory = this.getIntent().getStringExtra("tag");
            communityId = this.getIntent().getStringExtra("community_id");
            activity = this.getIntent().getStringExtra("activity");
            postImage = this.getIntent().getStringExtra("post_image");
            // Reads through the extras bundle with an empty default so a missing "video_url" still
            // yields a non-null string for the length check below.
            videoUrl = this.getIntent().getExtras().getString("video_url", "");
            postObjectId = this.getIntent().getStringExtra("post_object_id");
        }
        Log.d("CreateEduPost", videoUrl);
        AppTracker tracker = new AppTracker(this);
        tracker.sendHit("Education Discussion", selectedCategory + " Community create post", "Create Post", "Create Post Screen");
        titleEdit.setText(postTitle);
        descriptionEdit.setText(postDescription);
        categoryText.setText(selectedCategory);
        // Also skips the literal text "null", which can arrive when the sender stringified a
        // missing value.
        if (postImage != null && !postImage.equalsIgnoreCase("") && !postImage.equalsIgnoreCase("null")) {
            postImageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(postImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bm) {
                    // Skips a late download when imageBytes is already set, so a picture the user
                    // just cropped is not replaced by the old post image.
                    if (bm == null || imageBytes != null) return;
                    postImageView.setImageBitmap(bm);
                    encodedImage = encodeToBase64(bm);
                    // Filling imageBytes from the existing image means an edit re-uploads that
                    // image as a new file even if the user never changed it.
                    imageBytes = encodeToByteArray(bm);
                }
            });

        }
        if (activity.equals("EduPost")) {
            submitButton.setText("Submit Post");
            createPostTitleText.setText("Edit Post");

        } else {
            submitButton.setText("Create Post");
            createPostTitleText.setText("Create Post");
        }
        if (videoUrl.length() > 0) {
            if (videoUrl.startsWith("http")) {
                Log.v("CreateEduPost", "start with http :" + videoUrl);
                videoUrlEdit.setText(videoUrl);
                videoUrlLayout.setVisibility(View.VISIBLE);
            } else if (videoUrl.contains("http")) {
                videoUrl = "http" + videoUrl.split("http")[1].trim();
                Log.v("CreateEduPost", "contains http :" + videoUrl);
                if (videoUrl.contains(" ")) {
                    Log.v("CreateEduPost", "contains space :" + videoUrl);
                    videoUrl = videoUrl.split("\\s+")[0];
                }
                videoUrlEdit.setText(videoUrl);
                videoUrlLayout.setVisibility(View.VISIBLE);
                Log.v("CreateEduPost", videoUrl);
            } else {
                videoUrlLayout.setVisibility(View.GONE);
                videoUrl = "";
            }
        }

        categories = new ArrayList<String>();
        selectedItems = new ArrayList<String>();

        categoryDialog = new Dialog(this);
        categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        categoryDialog.setCanceledOnTouchOutside(false);
        categoryDialog.setContentView(R.layout.list);
        categoryDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
    }

    /**
     * One shared listener serves every button, so it must tell them apart by the clicked view.
     */
    private void bindClickListeners() {
        submitButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        categoryText.setOnClickListener(clickListener);
        imageUploadButton.setOnClickListener(clickListener);

        videoUploadButton.setOnClickListener(clickListener);

    }

    private void findViews() {
        Log.d("CreateEduPost", "initView");
        titleEdit = (EditText) this.findViewById(R.id.etEduPostTitle);
        descriptionEdit = (EditText) this.findViewById(R.id.etEduPostDescription);
        cancelButton = (Button) this.findViewById(R.id.btnEduPostCancel);
        submitButton = (Button) this.findViewById(R.id.btneduPostSubmit);
        backButton = (ImageButton) this.findViewById(R.id.back);
        categoryText = (TextView) this.findViewById(R.id.tvPostCategory);
        createPostTitleText = (TextView) this.findViewById(R.id.tvCreatePostTitle);
        imageUploadButton = (ImageButton) this.findViewById(R.id.ibImageUpload);
        postImageView = (ImageView) this.findViewById(R.id.ivPostImage);
        videoUploadButton = (ImageButton) this.findViewById(R.id.ibVideoUpload);
        videoUrlEdit = (EditText) this.findViewById(R.id.etVideoUrl);
        videoUrlLayout = (LinearLayout) this.findViewById(R.id.llVideoUrl);
    }

    @Override
    public void onBackPressed() {
        // Only a launch from the post list recreates that list, passing back the tag and community
        // id from this screen's own launch intent; every path then finishes this screen.
        if (activity.equals("EduPostListActivity")) {
            Intent intent = new Intent(this, EduPostListActivity.class);
            intent.putExtra("tag", this.getIntent().getStringExtra("tag"));
            intent.putExtra("community_id", this.getIntent().getStringExtra("community_id"));
            intent.putExtra("activity", "CreateEduPost");
            this.startActivity(intent);
        }


        this.finish();
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
    }

    /**
     * Wires the close button on each call, but fills and shows the list only when the dialog is
     * not already visible, so repeated taps do not rebuild it.
     */
    public void showCategoryDialog() {
        Log.d("CreateEduPost", "dialogList");
        ImageButton closeButton = (ImageButton) categoryDialog.findViewById(R.id.close);
        closeButton.setOnClickListener(new DismissClickListener2(this));

        if (!categoryDialog.isShowing()) {
            populateCategoryList();
            categoryDialog.show();
        }
    }

    /**
     * Rebuilds the adapter from the current categories list and pre-checks the entry equal to
     * selectedCategory; in single-choice mode a repeated name ends with only its last copy
     * checked.
     */
    private void populateCategoryList() {
        Log.d("CreateEduPost", "setCategory");
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.listitems, categories);
        ListView lst = (ListView) categoryDialog.findViewById(R.id.lst);
        lst.setAdapter(listAdapter);
        lst.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).equals(selectedCategory)) {
                lst.setItemChecked(i, true);
            }
        }
        // processing title
        TextView tv = (TextView) categoryDialog.findViewById(R.id.txtTitle);
        tv.setText("Select category");
        // end of title processing
        lst.setOnItemClickListener(new CommunitySelectListener2(this, lst));


    }


    /**
     * Collects trimmed field values and saves a new post in the background; the progress dialog is
     * built but not shown here and is handed to the save callback with this activity.
     */
    public void publishPost() {
        Log.d("CreateEduPost", "createEduPost");
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
        progressDialog.setMessage("Wait ... Publishing your post ");
        progressDialog.setCancelable(false);
        postTitle = titleEdit.getText().toString().trim();
        postDescription = descriptionEdit.getText().toString().trim();
        videoUrl = videoUrlEdit.getText().toString().trim();
        SharedPreferences settings = getSharedPreferences("user", MODE_PRIVATE);

        // Creates an unfetched user reference from the stored object id, used only as the post's
        // pointer to its author.
        ParseUser user = (ParseUser) ParseObject.createWithoutData("_User", settings.getString("user_object_id", ""));

        ParseObject ebookPost = new ParseObject("posts");
        // communityId must hold a decimal integer string here; null or other text makes parseInt
        // throw before anything is saved.
        ebookPost.put("communityId", Integer.parseInt(communityId));
        ebookPost.put("description", postDescription);
        ebookPost.put("title", postTitle);
        ebookPost.put("tag", selectedCategory);
        // A missing stored user id falls back to "0", so the post is saved with userId 0.
        ebookPost.put("userId", Integer.parseInt(settings.getString("user_id", "0")));
        ebookPost.put("videoURL", videoUrl);
        ebookPost.put("pointerUser", user);
        // New posts start with every counter at zero.
        ebookPost.put("countView", 0);
        ebookPost.put("countComment", 0);
        ebookPost.put("countSpam", 0);
        ebookPost.put("countUpvote", 0);

        // Builds with an app id above 1000 publish immediately; all others save the post as a
        // draft.
        if (AppConfig.getAppId() > 1000) {
            ebookPost.put("status", "publish");
        } else {
            ebookPost.put("status", "draft");
        }

        if (imageBytes != null) {
            // Name suffix is a random number from 0 to 999, e.g. "post_image_417.jpg".
            ParseFile file = new ParseFile("post_image_" + new Random().nextInt(1000) + ".jpg", imageBytes);
            ebookPost.put("postImage", file);
        }
        ebookPost.saveInBackground(new PostSaveCallback(this, progressDialog));


    }

    /**
     * Updates only the editable fields of the post identified by postObjectId; counters, status
     * and author stay as stored on the server.
     */
    protected void updatePost() {
        Log.d("CreateEduPost", "updateEduPost");
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
        progressDialog.setMessage("Wait ... Updating your post ");
        progressDialog.setCancelable(false);
        postTitle = titleEdit.getText().toString().trim();
        postDescription = descriptionEdit.getText().toString().trim();
        videoUrl = videoUrlEdit.getText().toString().trim();
        ParseObject ebookPost = ParseObject.createWithoutData("posts", postObjectId);
        ebookPost.put("description", postDescription);
        ebookPost.put("title", postTitle);
        ebookPost.put("tag", selectedCategory);
        ebookPost.put("communityId", Integer.parseInt(communityId));
        ebookPost.put("videoURL", videoUrl);
        if (imageBytes != null) {
            ParseFile file = new ParseFile("post_image_" + new Random().nextInt(1000) + ".jpg", imageBytes);
            ebookPost.put("postImage", file);
        }
        ebookPost.saveInBackground(new PostUpdateCallback(this, progressDialog));

    }


    /**
     * Builds a fresh help dialog on every call and closes it through its own close button.
     */
    public void showVideoUrlHelp() {
        final Dialog videoUrlHelpDialog = new Dialog(this);
        videoUrlHelpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        videoUrlHelpDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        videoUrlHelpDialog.setCanceledOnTouchOutside(true);
        videoUrlHelpDialog.setContentView(R.layout.video_url_selection_help_popup);
        videoUrlHelpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;

        videoUrlHelpDialog.show();
        ImageButton close = (ImageButton) videoUrlHelpDialog.findViewById(R.id.close);
        close.setOnClickListener(new DismissDialogListener(this, videoUrlHelpDialog));

    }

    /**
     * Fetches the user's group memberships that have a linked group, limited to communityId and
     * the included group object; the spinner is shown first and passed to the callback along with
     * this activity.
     */
    final void loadMyCommunities() {
        Log.d("CreateEduPost", "getMyEduCommunity");
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
        progressDialog.setMessage("Loading groups ...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        SharedPreferences settings = getSharedPreferences("user", MODE_PRIVATE);
        // Restricts returned columns to these two keys to keep the membership rows small.
        List<String> selectKeys = Arrays.asList("communityId", "pointerGroup");
        ParseQuery<ParseObject> query = ParseQuery.getQuery("groupMembers");
        query.whereEqualTo("userId", Integer.parseInt(settings.getString("user_id", "0")));
        query.include("pointerGroup");
        query.whereExists("pointerGroup");
        query.selectKeys(selectKeys);
        query.findInBackground(new CommunityListCallback(this, progressDialog));

    }


    /**
     * Builds a new confirmation dialog per call with the given message; its two buttons get
     * separate listeners for staying and leaving.
     */
    public void showCancelDialog(String text) {
        Log.d("CreateEduPost", "showCancleDialog => ");
        Dialog exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setContentView(R.layout.exit_xml);
        Button btnCancel = (Button) exitDialog.findViewById(R.id.btnexitcancel);
        Button btnOk = (Button) exitDialog.findViewById(R.id.btnexitDone);
        TextView exitMessage = (TextView) exitDialog.findViewById(R.id.txtexit);
        exitMessage.setText(text);
        btnCancel.setOnClickListener(new CancelDialogListener(this, exitDialog));
        btnOk.setOnClickListener(new DismissAndFinishListener(this, exitDialog));
        exitDialog.show();

    }

    /**
     * Cannot be dismissed by back or outside touch; only the Ok button closes it.
     */
    public void showAlert(String title, String message) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(CreateEduPost.this);
        builder1.setTitle(title);
        builder1.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DismissDialogListener3(this));
        builder1.create().show();
    }

    /**
     * The listener gets the same items array, so its choice index maps to take photo, library or
     * cancel in this order.
     */
    final void showImagePicker() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateEduPost.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new ImageSourceListener(this, items));
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("CreateEduPost", "onActivityResult");
        // Codes 121, 123 and 124 form the image flow of camera, gallery and crop, and code 1 is
        // the YouTube player; -1 is Activity.RESULT_OK.
        switch (requestCode) {

            case 1:
                // The YouTube player returned without playing; show its error
                if (resultCode != -1) {
                    YouTubeInitializationResult result = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
                    // A recoverable error, such as a missing or outdated YouTube app, shows the
                    // library's own dialog and skips the generic toast.
                    if (result.isUserRecoverableError()) {
                        result.getErrorDialog(this, 0).show();
                        break;
                    }
                    Toast.makeText(this, "Error in opening video", Toast.LENGTH_LONG).show();
                }
                break;
            case 121:
                if (resultCode == -1) {
                    Log.d("CreateEduPost", "request code :REQUEST_CAMERA" + requestCode);
                    // Uses the selectedImageUri already held in the field, not data, as the
                    // capture location, and marks that file for deletion after cropping.
                    deleteSourceAfterCrop = true;
                    startCrop();

                }
                break;
            case 123:
                if (resultCode == -1) {
                    Log.d("CreateEduPost", "request code :SELECT_FILE" + requestCode);
                    // Gallery images belong to the user, so the flag is cleared to keep them on
                    // disk.
                    selectedImageUri = data.getData();
                    deleteSourceAfterCrop = false;
                    startCrop();
                }
                break;
            case 124:
                if (resultCode == -1) {
                    Log.d("CreateEduPost", "request code :CROP_FROM_CAMERA" + requestCode);
                    Bundle extras = data.getExtras();

                    if (extras != null) {
                        // The crop intent asked for return-data, so the cropped 200x200 bitmap
                        // comes back inline under the "data" key.
                        Bitmap photo = extras.getParcelable("data");
                        encodedImage = encodeToBase64(photo);
                        System.out.println("Encoded String : " + encodedImage);
                        imageBytes = encodeToByteArray(photo);
                        postImageView.setVisibility(View.VISIBLE);
                        postImageView.setImageBitmap(photo);
                    }

                    // Removes the camera capture once the crop is held. This happens only when its
                    // URI path is an existing file on disk.
                    if (deleteSourceAfterCrop) {
                        File f = new File(selectedImageUri.getPath());

                        if (f.exists()) f.delete();
                    }

                }
                break;
        }
    }

    /**
     * Finds activities that answer the common camera crop action for images; with none it shows a
     * toast and leaves the image unset.
     */
    private void startCrop() {
        Log.d("CreateEduPost", "doCrop");

        final ArrayList<CropAppItem> cropOptions = new ArrayList<CropAppItem>();

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");

        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);

        int size = list.size();

        if (size == 0) {
            Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();

            return;
        } else {
            intent.setData(selectedImageUri);

            // Requests a square 1:1 crop scaled to 200x200 pixels, returned as a bitmap rather
            // than written to a file.
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);

            // A single crop app is launched directly through an explicit component, skipping the
            // chooser.
            if (size == 1) {
                Intent i = new Intent(intent);
                ResolveInfo res = list.get(0);

                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

                startActivityForResult(i, 124);
            } else {
                // With several crop apps, each is listed with its label and icon, and each entry
                // holds its own explicit copy of the crop intent.
                for (ResolveInfo res : list) {
                    final CropAppItem item = new CropAppItem();

                    item.title = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
                    item.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
                    item.appIntent = new Intent(intent);
                    item.appIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

                    cropOptions.add(item);
                }

                SelectorAdapter adapter = new SelectorAdapter(getApplicationContext(), cropOptions);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Choose Crop App");
                builder.setAdapter(adapter, new CommunityPickListener(this, cropOptions));
                builder.setOnCancelListener(new DeletePendingPostListener(this));

                AlertDialog alert = builder.create();

                alert.show();

            }
        }
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which wraps the text into
     * lines; the whole string is also written to the error log.
     */
    public static String encodeToBase64(Bitmap bitmap) {
        Log.d("CreateEduPost", "encodeTobase64");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        Log.e("encodedImgString", encodedImage);
        return encodedImage;
    }

    /**
     * Performs the same JPEG compression as encodeToBase64 separately, so storing both forms
     * compresses the bitmap twice.
     */
    public static byte[] encodeToByteArray(Bitmap bitmap) {
        Log.d("CreateEduPost", "encodeToByteArray");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }


}
