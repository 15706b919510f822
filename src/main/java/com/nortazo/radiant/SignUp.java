/*
 * Runs the sign-up screen and owns the state that its listener classes read and write: the form
 * fields, the education and city choices, and the profile photo. A photo comes from the camera or
 * the gallery into onActivityResult, goes through startCrop to a crop app, and the cropped bitmap
 * that app returns is shown and kept as imageBase64. Education and city share one list dialog,
 * built once in onCreate and filled on each call to showSelectionDialog. The request codes tie
 * each started activity to its branch in onActivityResult, so they must stay distinct.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortazo.crop.CropAppItem;
import com.nortazo.crop.SelectorAdapter;
import com.nortazo.util.GPSTracker;
import com.parse.ParseConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sign-up form: name, e-mail, education, city and an optional photo. SignUpClickListener2 checks
 * the form and starts RegisterTask2; the cities come from CityLoadTask2 on the first tap of the
 * city field. The city is kept as its id (selectedCity), the education as its text.
 */
public class SignUp extends Activity {

	/**
	 * Log tag for the crop-app count written by startCrop.
	 */
	private static final String TAG = "SignUp";

	EditText firstNameField, lastNameField, emailField;
	ImageView userImage, userImageProfile;
	ImageButton headerLeftButton;
	Button signUpButton;
	/**
	 * Plain TextViews tapped like spinners; initViews routes their clicks to clickListener.
	 */
	TextView educationSpinner, citySpinner;
	/**
	 * One dialog reused for both lists; showSelectionDialog swaps its adapter, title and item
	 * listener on every call.
	 */
	Dialog selectionDialog;

	/**
	 * Set from the fields by SignUpClickListener2 just before RegisterTask2 runs.
	 */
	String firstValue = "", lastValue = "", emailValue = "";
	/**
	 * The number verified at the start (prefs "contact"), may be null.
	 */
	String nullableValue = null;
	/**
	 * Stays empty until a crop result arrives; then it holds the cropped photo as
	 * MyProfileActivity.encodeBitmapToBase64 produces it.
	 */
	String imageBase64 = "";
	/**
	 * Both start empty, so indexOf gives -1 in showSelectionDialog, which matches no row, and
	 * nothing is checked.
	 */
	String selectedEducation = "", selectedCity = "";
	/**
	 * City names as shown, with cityIds holding the id at the same index.
	 */
	ArrayList<String> cityList, cityIds;
	/**
	 * Either the Parse config list or a fixed-size Arrays.asList view of the bundled array.
	 */
	List<String> educationList;

	/**
	 * Crop source: SignUpPhotoListener sets it to a new file before a camera shot, and the gallery
	 * result replaces it; it is read again after cropping to delete a camera file.
	 */
	Uri imageUri = null;
	/**
	 * True only when imageUri is the file this screen's camera request wrote; only that file is
	 * deleted after cropping, and gallery pictures are left alone.
	 */
	boolean imageIsCameraFile = false;
	/**
	 * Matched in onActivityResult; SignUpPhotoListener also reads the camera and gallery codes.
	 */
	int cameraRequestCode = 121, selectFileRequestCode = 123, cropRequestCode = 124;

	/**
	 * Created by the field initializer, before onCreate runs; it serves all six clickable views,
	 * and onBackPressed passes it headerLeftButton.
	 */
	View.OnClickListener clickListener = new SignUpClickListener2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sign_up);
		// Keeps the keyboard closed when the screen opens, even though the layout holds EditTexts.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Empty until the city list is loaded, so the city dialog has no rows before that.
		cityList = new ArrayList<String>();
		cityIds = new ArrayList<String>();
		// The education texts of the Parse config, as the profile screen offers them, else the
		// bundled list.
		educationList = ParseConfig.getCurrentConfig().getList("education");
		if (educationList == null || educationList.isEmpty()) {
			educationList = Arrays.asList(getResources().getStringArray(R.array.education));
		}

		// Built once and reused; its window feature is requested before its content is set, and
		// outside touches do not close it, so it closes through the close button wired in
		// showSelectionDialog.
		selectionDialog = new Dialog(this);
		selectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		selectionDialog.setCanceledOnTouchOutside(false);
		selectionDialog.setContentView(R.layout.list);
		selectionDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;

		// Runs after setContentView, because findViewById returns null before a layout is set.
		initViews();

		// CityLoadTask2 chooses the city of the device location when there is one.
		if (!new GPSTracker(this).canGetLocation()) {
			// Only warns; the form stays usable without a location.
			showSettingsAlert();
		}
	}

	/**
	 * Looks up every view once and sends all their clicks to the shared clickListener; the fields
	 * it sets are the ones the listener classes read.
	 */
	private void initViews() {
		headerLeftButton = (ImageButton) findViewById(R.id.headerLeftImg);
		userImage = (ImageView) findViewById(R.id.userimage);
		userImageProfile = (ImageView) findViewById(R.id.userimageprofile);
		firstNameField = (EditText) findViewById(R.id.etSignUpFirstName);
		lastNameField = (EditText) findViewById(R.id.etSignUpLastName);
		emailField = (EditText) findViewById(R.id.etSignUpEmail);
		educationSpinner = (TextView) findViewById(R.id.signupexamspinner);
		citySpinner = (TextView) findViewById(R.id.signupcityspinner);
		signUpButton = (Button) findViewById(R.id.signUpBtn);

		headerLeftButton.setOnClickListener(clickListener);
		userImage.setOnClickListener(clickListener);
		userImageProfile.setOnClickListener(clickListener);
		educationSpinner.setOnClickListener(clickListener);
		citySpinner.setOnClickListener(clickListener);
		signUpButton.setOnClickListener(clickListener);
	}

	/**
	 * Back goes to Login, as the header back button does.
	 */
	@Override
	public void onBackPressed() {
		clickListener.onClick(headerLeftButton);
	}

	/**
	 * Matches the platform e-mail pattern against the whole string; an empty string does not
	 * match, and a null one throws.
	 */
	final boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Because setCancelable(false) is used, back cannot close this alert; only Ok, through
	 * CancelDialogListener, closes it.
	 */
	public void showAlert(String title, String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message).setCancelable(false)
				.setPositiveButton("Ok", new CancelDialogListener(this));
		alertDialog.create().show();
	}

	/**
	 * Cancelable is left at the builder default, so back can also close this alert.
	 */
	final void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Location");
		alertDialog.setMessage("Your location is not known. Turn location on to find your city in the list.")
				.setPositiveButton("Settings", new LocationSettingsListener(this))
				.setNegativeButton("Cancel", new CancelDialogListener(this));
		alertDialog.create().show();
	}

	/**
	 * "1" shows the education list, "0" the city list; the current choice is checked.
	 */
	public void showSelectionDialog(String listCode) {
		// The close listener is set again on each call and replaces the previous one.
		ImageButton close = (ImageButton) selectionDialog.findViewById(R.id.close);
		close.setOnClickListener(new DismissClickListener(this));
		ListView listView = (ListView) selectionDialog.findViewById(R.id.lst);
		TextView titleView = (TextView) selectionDialog.findViewById(R.id.txtTitle);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		if (listCode.equals("1")) {
			listView.setAdapter(new ArrayAdapter<String>(this, R.layout.listitems, educationList));
			listView.setItemChecked(educationList.indexOf(selectedEducation), true);
			titleView.setText("Education Qualification");
			listView.setOnItemClickListener(new QualificationSelectListener3(this));
		} else {
			listView.setAdapter(new ArrayAdapter<String>(this, R.layout.listitems, cityList));
			// The check is found through cityIds, so cityList and cityIds must keep the same order
			// and length: if selectedCity equals cityIds[2], the third name is checked.
			listView.setItemChecked(cityIds.indexOf(selectedCity), true);
			titleView.setText("Select City");
			listView.setOnItemClickListener(new CitySelectListener3(this));
		}
		selectionDialog.show();
	}

	/**
	 * SignUpPhotoListener compares the chosen text against these labels, so renaming an item here
	 * means renaming it there too.
	 */
	final void showPhotoOptions() {
		final CharSequence[] items = { "Take Photo", "Choose from Library", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new SignUpPhotoListener(this, items));
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, which leaves imageUri and imageBase64 as they were.
		if (resultCode == RESULT_OK) {
			if (requestCode == cameraRequestCode) {
				// The camera wrote to the imageUri SignUpPhotoListener set.
				imageIsCameraFile = true;
				startCrop();
			} else if (requestCode == selectFileRequestCode) {
				imageUri = data.getData();
				imageIsCameraFile = false;
				startCrop();
			} else if (requestCode == cropRequestCode) {
				// Without extras, the shown photo and imageBase64 stay unchanged.
				Bundle extras = data.getExtras();
				if (extras != null) {
					// startCrop asked for return-data, so the cropped bitmap comes back inline
					// under "data".
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					imageBase64 = MyProfileActivity.encodeBitmapToBase64(photo);
					userImage.setImageBitmap(photo);
				}
				// Removes the camera's temporary file once it has been cropped.
				File f = new File(imageUri.getPath());
				if (imageIsCameraFile && f.exists())
					f.delete();
			}
		}
	}

	/**
	 * Crops the picked photo to 200x200 with the one crop app there is, or the one the user picks.
	 */
	private void startCrop() {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		// The query runs on the bare action and type, before any data is set, to find which
		// installed apps handle cropping.
		List<ResolveInfo> cropApps = getPackageManager().queryIntentActivities(intent, 0);
		// With no crop app the photo is dropped: imageUri stays set, but imageBase64 and the shown
		// image do not change.
		if (cropApps.size() == 0) {
			Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
			return;
		}
		// Asks for a square 200x200 result (aspect 1:1, scaled) returned as a bitmap rather than
		// as a file.
		intent.setData(imageUri);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		// With a single app, it is started directly and no chooser appears.
		if (cropApps.size() == 1) {
			ResolveInfo app = cropApps.get(0);
			intent.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
			startActivityForResult(intent, cropRequestCode);
		} else {
			// Each item gets its own copy of the fully built intent, aimed at its app;
			// CropAppSelectListener later starts the one the user chooses.
			ArrayList<CropAppItem> cropAppItems = new ArrayList<CropAppItem>();
			for (ResolveInfo app : cropApps) {
				CropAppItem cropApp = new CropAppItem();
				cropApp.label = getPackageManager().getApplicationLabel(app.activityInfo.applicationInfo);
				cropApp.icon = getPackageManager().getApplicationIcon(app.activityInfo.applicationInfo);
				cropApp.intent = new Intent(intent);
				cropApp.intent.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
				cropAppItems.add(cropApp);
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Choose Crop App");
			builder.setAdapter(new SelectorAdapter(getApplicationContext(), cropAppItems),
					new CropAppSelectListener(this, cropAppItems));
			builder.create().show();
		}
		// Reached only when there is at least one crop app.
		Log.d(TAG, "crop apps : " + cropApps.size());
	}
}
