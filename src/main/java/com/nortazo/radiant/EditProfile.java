/*
 * Profile editing screen. On creation it restores any pending photo URI, fills the form from the
 * "user" preferences file, binds one shared click listener and, when a network is present, starts
 * EducationLoadTask; without a network it shows a non-cancelable alert instead. A new photo goes
 * from the camera or the gallery through a crop app picked in startCropIntent and comes back to
 * onActivityResult. There it becomes a Base64 JPEG in encodedImage for updateProfile and a
 * circular preview in userImage. The country, state, city and qualification name lists start empty
 * in onCreate and are read by showListDialog and its helpers, which open a single-choice list in a
 * fresh dialog.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.nortazo.api.ApiUrl;
import com.nortazo.classes.ImageLoader;
import com.nortazo.crop.CropAppItem;
import com.nortazo.crop.SelectorAdapter;
import com.nortazo.network.UserFunctions;
import com.nortazo.util.NetworkChecker;

public class EditProfile extends Activity {

	ImageButton backButton=null;
	EditText firstNameField = null;
	EditText lastNameField = null;
	EditText postGraduationField = null;
	EditText addressField = null;
	EditText contactField = null;
	EditText zipField = null;
	TextView cityView=null;
	TextView stateView=null;
	TextView countryView=null;
	TextView titleView=null;
	TextView qualificationView=null;
	/**
	 * Handed to the crop app as its data. It is saved in onSaveInstanceState so it survives if the
	 * activity is recreated while another app is in front.
	 */
	Uri photoUri = null;
	/**
	 * Decides in the crop result whether the file at photoUri is deleted: false, after a camera
	 * capture, deletes it; true, after a gallery pick, keeps it.
	 */
	boolean photoFromGallery = false;
	ArrayList<String> countryNames=null;
	ArrayList<String> countryIds=null;
	ArrayList<String> stateNames=null;
	ArrayList<String> stateIds=null;
	ArrayList<String> cityIds=null;
	Button submitButton=null;
	Button cancelButton=null;
	ImageView userImage = null;
	/**
	 * These three request codes tell apart the results handled in onActivityResult, so they must
	 * stay distinct.
	 */
	int REQUEST_TAKE_PHOTO=121;
	int REQUEST_GALLERY=123;
	int REQUEST_CROP=124;
	ListView listView=null;
	ArrayAdapter<String> countryAdapter =null;
	ArrayAdapter<String> cityAdapter=null;
	ArrayAdapter<String> stateAdapter=null;
	ArrayList<String> qualificationNames=null;
	ProgressDialog progressDialog=null;
	ImageLoader imageLoader = null;
	Dialog listDialog=null;
	ArrayList<String> cityNames=null;
	
	/**
	 * Built at field initialization with this activity; the same instance is registered on all
	 * eight controls in bindClickListeners.
	 */
	View.OnClickListener clickListener = new EditProfileClickListener(this);
	
	UserFunctions jsonFetcher = new UserFunctions();

	/**
	 * These strings hold the profile values sent by updateProfile. loadProfile fills most of them
	 * from preferences; the EditText views are not read back here.
	 */
	String firstName = "";
	/**
	 * Stays empty until a crop returns a bitmap; updateProfile sends null while it is empty.
	 */
	String encodedImage = "";
	String lastName = "";
	String qualification = "";
	String address = "";
	String userId = "";
	String email = "";
	String zipCode = "";
	String contactNo = "";
	String cityId = "";
	String cityName = "";
	String countryName = "";
	String countryId = "";
	String stateId = "";
	String stateName = "";
	String postGraduation = "";
	String imagePath = "";
	String regId = "";

	@Override

	public void onBackPressed() {

		// The transition override applies to the finish requested just before it, so the screen
		// slides out with the back animation.
		finish();

		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);

	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Only a recreated activity has saved state; on a first launch photoUri stays null and
		// photoFromGallery false.
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("photoUri");
			photoFromGallery = savedInstanceState.getBoolean("photoFromGallery", false);
		}
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edit_profile);
		
		// The lists are created empty before any dialog or task can read them, so the list helpers
		// never see null.
		countryNames = new ArrayList<String>();
		countryIds = new ArrayList<String>();
		
		stateNames = new ArrayList<String>();
		stateIds = new ArrayList<String>();
		
		cityNames = new ArrayList<String>();
		cityIds = new ArrayList<String>();
		
		qualificationNames = new ArrayList<String>();
		
		// initViews must come first: it finds the views that bindClickListeners registers on, and
		// it fills them through loadProfile.
		initViews();
		bindClickListeners();
		
		// With no connection, EducationLoadTask is never started and the alert's Ok button goes to
		// FinishDialogListener.
		if (!new NetworkChecker(EditProfile.this).isConnected()) {
			
			showAlert("  Network", "No Network Connection");

		} else {			

		new EducationLoadTask(this).execute(new String[0]);

		}
		
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreate.
		outState.putParcelable("photoUri", photoUri);
		outState.putBoolean("photoFromGallery", photoFromGallery);
	}

	private void initViews()
	{
		imageLoader = new ImageLoader(this);
		userImage = (ImageView)findViewById(R.id.userimage);
		submitButton = (Button)findViewById(R.id.submitprofile);
		cancelButton = (Button)findViewById(R.id.cancelprofile);
		backButton = (ImageButton)findViewById(R.id.back);
		
		firstNameField = (EditText)findViewById(R.id.editfirstname);
		lastNameField = (EditText)findViewById(R.id.editlastname);
		qualificationView = (TextView)findViewById(R.id.editgraduation);
		postGraduationField = (EditText)findViewById(R.id.editpostgraduation);
		addressField = (EditText)findViewById(R.id.editaddress);
		contactField = (EditText)findViewById(R.id.editcontact);
		cityView = (TextView)findViewById(R.id.editcity);
		stateView = (TextView)findViewById(R.id.editstate);
		countryView = (TextView)findViewById(R.id.editcountry);
		zipField = (EditText)findViewById(R.id.editzip);
		// Called last, because it sets text on every view found above and uses imageLoader.
		loadProfile();
	}
	
	private void loadProfile()
	{
		

		SharedPreferences preferences = getSharedPreferences("user", 
				  Context.MODE_PRIVATE);
		// When no name is stored, the form shows "First" and "last".
		firstName = preferences.getString("user_first_name", "First");
		lastName = preferences.getString("user_last_name", "last");
		qualification = preferences.getString("user_qual", "");
		imagePath = preferences.getString("user_image_path", "");
		
	
		imageLoader.displayImage(imagePath, userImage);
		
		
		userId = preferences.getString("user_id", "");
		email = preferences.getString("user_email", "");
		
		
	
		countryName = preferences.getString("user_country_name", "");
		stateName = preferences.getString("user_state_name", "");
		stateId = preferences.getString("user_state_id", "");
		countryId = preferences.getString("user_country_id", "");
		cityId = preferences.getString("user_city_id", "");
		
		// The city name key has no "user_" prefix, unlike its neighbours, so it must match the key
		// used wherever it is written.
		cityName = preferences.getString("city_name", "");
		regId = preferences.getString("regId", "");
		
	
		// A stored literal "null" is shown as a blank field. The same holds for address values
		// "null" or "-".
		if(cityName.equals("null"))
			cityName = "";
		

		address = preferences.getString("user_address", "");
		if(address.equals("null"))
		address = "";
		if(address.equals("-"))
			address="";
		
		contactNo = preferences.getString("user_contact_no", "");
		
		// A zip of "0" or "-" becomes empty, as does a qualification of "-". For example, a stored
		// "0" shows an empty zip field and is sent as "".
		zipCode = preferences.getString("zip_code", "");
		if(zipCode.equals("0"))
			zipCode = "";
		
		if(qualification.equals("-"))
			qualification="";
		if(zipCode.equals("-"))
			zipCode="";
		
		firstNameField.setText(firstName);
		lastNameField.setText(lastName);
		qualificationView.setText(qualification);
		// postGraduation is never read from preferences here, so this field starts with its
		// initial empty value.
		postGraduationField.setText(postGraduation);
		addressField.setText(address);
		contactField.setText(contactNo);
		zipField.setText(zipCode);
		cityView.setText(cityName);
		stateView.setText(stateName);
		countryView.setText(countryName);
			
	}
	
	private void bindClickListeners()
	{
		// All eight controls share the one listener created in the field initializer.
		userImage.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		countryView.setOnClickListener(clickListener);
		cityView.setOnClickListener(clickListener);
		stateView.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		qualificationView.setOnClickListener(clickListener);
	
	}
	
		
	/**
	 * The dialog can't be cancelled, so only the Ok button, handled by FinishDialogListener,
	 * closes it.
	 */
	public void showAlert(String title,String message) {
	      AlertDialog.Builder builder = new AlertDialog.Builder(this);
	      builder.setTitle(title);
	      builder.setMessage(message).setCancelable(false)
	      .setPositiveButton("Ok", new FinishDialogListener(this));
	      builder.create().show();
	}

	final void showPhotoPicker()
	{
		// PhotoSourceListener receives this same array along with the tapped index.
		final CharSequence[] items = {"Take Photo", "Choose from Library",
				"Cancel"};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new PhotoSourceListener(this,items));
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled camera or crop, is ignored, leaving
		// photoUri and encodedImage as they were.
		if (resultCode == RESULT_OK) {

			// A camera result uses the photoUri already held, so only the flag is reset before
			// cropping.
			if (requestCode == REQUEST_TAKE_PHOTO) {

				photoFromGallery = false;
				startCropIntent();

			} else if (requestCode == REQUEST_GALLERY) {

				// A gallery pick supplies its URI in the result data, which the crop step then
				// reads.
				photoUri = data.getData();
				photoFromGallery = true;
				startCropIntent();

			} else if (requestCode == REQUEST_CROP) {

				// The bitmap arrives in the "data" extra because startCropIntent sets return-data
				// to true.
				Bundle extras = data.getExtras();
				if (extras != null) {

					Bitmap photo = extras.getParcelable("data");
					// The encoded copy stays square; only the preview is cut to a circle.
					encodedImage = encodeBitmap(photo);
					System.out.println("heyyyy  "+ encodedImage);
					userImage.setImageBitmap(cropToCircle(photo));	
				}
				// photoUri must be non-null here, or this throws. A camera capture file is removed
				// whether or not a bitmap came back; a gallery pick is kept.
				File file = new File(photoUri.getPath());
				if (!photoFromGallery && file.exists()) file.delete();

			}

		}    
	}

	/**
	 * Finds activities for the crop action: none gives a toast and no crop, one is launched
	 * directly with an explicit component, and several are offered in a chooser dialog.
	 */
	private void startCropIntent() {

		ArrayList<CropAppItem> cropApps = new ArrayList<CropAppItem>();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");

		List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
		int size = list.size();
		if (size == 0) {
			Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// Asks for a 200 by 200 square, scaled, with the bitmap returned inline rather than
			// written out.
			intent.setData(photoUri);
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", true);

			if (size == 1) {
				// Copies the intent so the component set on the copy doesn't change the base
				// intent.
				Intent i = new Intent(intent);
				ResolveInfo res = list.get(0);
				i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
				startActivityForResult(i, REQUEST_CROP);
			} else {
				for (ResolveInfo res : list) {
					final CropAppItem item = new CropAppItem();
					item.title = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
					item.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
					// Each item needs its own copy. Setting the component on one shared intent
					// would leave every item pointing at the last app in the loop.
					item.appIntent = new Intent(intent);
					item.appIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
					cropApps.add(item);
				}

				SelectorAdapter adapter = new SelectorAdapter(getApplicationContext(), cropApps);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Choose Crop App");
				builder.setAdapter(adapter, new StartOptionListener(this,cropApps));
				// Cancelling the chooser goes to DeleteOnCancelListener instead of starting a
				// crop.
				builder.setOnCancelListener(new DeleteOnCancelListener(this));

				builder.create().show();
			}
		}

	}


	/**
	 * Draws an opaque circle, then draws the source with SRC_IN so it shows only where the circle
	 * is. The centre uses integer halves and the radius is half the width. For a 200 by 300
	 * source, the circle has radius 100, is centred at (100,150), and everything else stays
	 * transparent.
	 */
	public Bitmap cropToCircle(Bitmap source) {
		Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint cropPaint = new Paint();
		Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());

		cropPaint.setAntiAlias(true);

		// The canvas is cleared to alpha 0, so pixels outside the circle stay fully transparent.
		canvas.drawARGB(0, 0, 0, 0);
		// Only this colour's alpha matters; SRC_IN keeps the source's own colours inside the
		// circle.
		cropPaint.setColor(0xff424242);
		canvas.drawCircle(source.getWidth()/2, source.getHeight()/2, source.getWidth()/2, cropPaint);

		cropPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, rect, rect, cropPaint);

		return output;
	}     


	/**
	 * Compresses to JPEG at quality 100, which drops any alpha, then Base64-encodes with DEFAULT
	 * flags, which wrap the output in lines.
	 */
	public static String encodeBitmap(Bitmap bitmap)  
	{  
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
		byte[] b = baos.toByteArray();  
		String temp = Base64.encodeToString(b, Base64.DEFAULT);  
		Log.e("LOOK", temp);
		return temp;
	}  

	/**
	 * Sends the edited fields to mob_update_profile_v4; with no new photo the image goes as null.
	 * This screen has no role, organization, job title, subject or area of interest to send.
	 */
	JSONObject updateProfile()
	{
		// Values come from the String fields, so edits in the form reach the request only if they
		// were copied into those fields before this call.
		return jsonFetcher.updateUserProfile(ApiUrl.UPDATEPROFILE.getUrl(), firstName, lastName,
				qualification, countryId, stateId, cityId, address, userId, contactNo,
				encodedImage.equals("") ? null : encodedImage, zipCode, email, regId, null,
				null, null, null, null);
	}
	
	JSONObject fetchCountries()
	{
		return jsonFetcher.getCountryList(ApiUrl.COUNTRY_URL.getUrl());
	}
	
	JSONObject fetchStates()
	{
		// Uses the countryId field, so it must already hold the chosen country's id.
		return jsonFetcher.getStatesByCountry(ApiUrl.STATE_URL.getUrl(), countryId);
	}
	
	JSONObject fetchCities()
	{
		// Uses the stateId field, so it must already hold the chosen state's id.
		return jsonFetcher.getCitiesByState(ApiUrl.CITY_URL.getUrl(), stateId);
	}
	
	
	
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// The id is ignored: every request builds a new spinner dialog and stores it in
		// progressDialog so other code can dismiss it. It can't be cancelled by the user.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


		Drawable progressDrawable = getResources().getDrawable(
				R.drawable.progressbackground1);
		progressDialog.setIndeterminateDrawable(progressDrawable);
		progressDialog.setMessage("Please Wait...");
		progressDialog.setCancelable(false);
	
		return progressDialog;
	}

	// "0" country, "1" state, "3" qualification, anything else city
	public void showListDialog(String intentComingFrom){

		// Each call builds a new dialog and replaces listDialog. The helpers below look up the
		// list and title views inside it, so it must be set before they run.
		listDialog = new Dialog(this);
		listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		listDialog.setCanceledOnTouchOutside(false);
		listDialog.setContentView(R.layout.list);
		listDialog.getWindow().getAttributes().windowAnimations=R.style.dialog_animation1;

		ImageButton close = (ImageButton)listDialog.findViewById(R.id.close);

		close.setOnClickListener(new DismissDialogListener(this) );

		if(intentComingFrom.equals("0"))
		{
			showCountryList(intentComingFrom);
		}
		else if(intentComingFrom.equals("1"))
		{
			showStateList(intentComingFrom);
		}
		else if(intentComingFrom.equals("3"))
		{
			showQualificationList(intentComingFrom);
		}

		else
		{
			showCityList(intentComingFrom);
		}
		// Reached in every branch, including when a helper only showed a toast.
		listDialog.show();
		
	}

	public void showCountryList(String intentComingFrom){
		
		// The adapter is backed by countryNames itself. If the current name isn't in the list,
		// indexOf gives -1.
		countryAdapter =new ArrayAdapter<String>(EditProfile.this, 
				R.layout.listitems, countryNames);

		listView=(ListView)listDialog.findViewById(R.id.lst);
		listView.setAdapter(countryAdapter);

		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setItemChecked(countryNames.indexOf(countryName), true);

		titleView = (TextView)listDialog.findViewById(R.id.txtTitle);
		titleView.setText("Select Country");

		listView.setOnItemClickListener(new CountrySelectListener(this));

	}
	
	
	public void showQualificationList(String intentComingFrom)
	{
		

		// The qualification list is stored in the countryAdapter field too.
		countryAdapter = new ArrayAdapter<String>(EditProfile.this,
				R.layout.listitems, qualificationNames);

		listView = (ListView) listDialog.findViewById(R.id.lst);
		listView.setAdapter(countryAdapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		listView.setItemChecked(qualificationNames.indexOf(qualification),
				true);

		titleView = (TextView) listDialog.findViewById(R.id.txtTitle);
		titleView.setText("Education Qualification");

		listView.setOnItemClickListener(new QualificationSelectListener(this));
	}
		
	public void showStateList(String intentComingFrom){
		
		// The state list opens once countryNames holds entries; otherwise a toast asks for a
		// country first.
		if(countryNames.size()>0){
			
			
			stateAdapter = new ArrayAdapter<String>(EditProfile.this,
					R.layout.listitems, stateNames);

			listView = (ListView) listDialog.findViewById(R.id.lst);
			listView.setAdapter(stateAdapter);

			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setItemChecked(stateNames.indexOf(stateName), true);

			titleView = (TextView) listDialog.findViewById(R.id.txtTitle);
			titleView.setText("Select State");

			listView.setOnItemClickListener(new StateSelectListener(this));

		}


		else{


			Toast.makeText(EditProfile.this,"Please select country first",1000).show();


		
		}
	}


	public void showCityList(String intentComingFrom){

		// The city list opens only when cityNames holds entries; otherwise a toast asks for a
		// state first.
		if(cityNames.size()>0){
			
			
			cityAdapter = new ArrayAdapter<String>(EditProfile.this,
					R.layout.listitems, cityNames);

			listView = (ListView) listDialog.findViewById(R.id.lst);
			listView.setAdapter(cityAdapter);

			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setItemChecked(cityNames.indexOf(cityName),true);

			titleView = (TextView) listDialog.findViewById(R.id.txtTitle);
			titleView.setText("Select City");

			listView.setOnItemClickListener(new CitySelectListener(this));

		}

		else{


			Toast.makeText(EditProfile.this,"Please select State first",1000).show();



		

		}
	}

}
