/*
 * Shows and edits the signed-in user's profile. onCreate builds one shared list dialog, reads the
 * saved values from the "user" preferences into fields and views, and when no city is saved it
 * tries to fill country, state and city from the GPS position and a local database. Country, state
 * and city choices come from Parse queries whose callbacks fill the name and id lists; education,
 * role, area of interest, job title and subject come from lists or string arrays. All of these
 * show in the same Dialog and ListView. A new photo goes from showPhotoOptions through
 * onActivityResult and startCrop, and is then encoded to Base64 and shown as a circle.
 * validateAndSubmit copies view text back into the fields, checks it, and starts SaveProfileTask;
 * buildUpdateRequest passes the fields to the profile update call.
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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortazo.api.ApiUrl;
import com.nortazo.crop.CropAppItem;
import com.nortazo.crop.SelectorAdapter;
import com.nortazo.database.CareerDao;
import com.nortazo.database.LocationRecord;
import com.nortazo.network.UserFunctions;
import com.nortazo.util.AppTracker;
import com.nortazo.util.GPSTracker;
import com.nortazo.util.NetworkChecker;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQuery.CachePolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Listener, callback and task classes get this activity in their constructors, so many fields are
 * package-visible so that those classes can read and write them.
 */
public class MyProfileActivity extends Activity {

	private static final String TAG = "MyProfileActivity";

	private RelativeLayout stateLayout, cityLayout, countryLayout;
	RelativeLayout subjectLayout, organizationLayout, jobTitleLayout;
	private ImageButton editEducationButton, editAreaOfInterestButton,
			editCountryButton, editStateButton, editCityButton,
			editAddressButton, editZipButton, editRoleButton,
			editContactButton, editOrganizationButton, editJobTitleButton;
	/**
	 * Set only when the GPS lookup in loadProfileData finds a matching row in the local database;
	 * otherwise it stays null.
	 */
	private LocationRecord location;
	private GPSTracker gpsTracker;
	/**
	 * Both are rebuilt on every isValidPhone call, so they hold only the most recent check.
	 */
	private Pattern phonePattern;
	private Matcher phoneMatcher;

	ImageButton backButton = null;
	EditText nameInput = null, spareInput = null, extraInput = null,
			addressInput = null, contactInput = null, zipInput = null,organizationInput;
	TextView cityView = null, stateView = null, countryView = null,
			dialogTitleView = null, educationView = null, nameView = null,
			areaOfInterestView = null, roleView = null, jobTitleView,
			subjectView;
	String areaOfInterest = "", areaOfInterestColumn = "", role = "",organization,jobTitle,subject;

	/**
	 * Holds the gallery pick from onActivityResult; startCrop sends whatever it holds to the crop
	 * app, and the crop result path deletes the file at its path.
	 */
	Uri imageUri = null;
	/**
	 * True after a gallery pick, false after a camera capture; only the camera case lets the crop
	 * result delete the file at imageUri.
	 */
	boolean imageFromLibrary = false;
	/**
	 * Each fetch method replaces these with new empty lists before its query runs, so each query
	 * fills fresh lists.
	 */
	ArrayList<String> countryNames = null, countryIds = null,
			stateNames = null, stateIds = null, cityNames = null;

	Button submitProfileButton = null, cancelButton = null;
	private Button profileSubmitButton;
	ImageView profileImageView = null;

	/*
	 * request codes for getting resuls
	 */
	int cameraRequestCode = 121, selectFileRequestCode = 123, cropRequestCode = 124;

	/*
	 * List View for dialog
	 */
	ListView listView = null;// country, state, city
	// Array Adapters
	ArrayAdapter<String> listAdapter = null, stateAdapter = null,cityAdapter = null;

	/**
	 * Read by showEducationList; onCreate creates it empty, and loadProfileData does not fill it.
	 */
	List<String> educationList = null;
	/**
	 * selectedAreaOfInterest is what buildUpdateRequest sends; loadProfileData resets it to hold
	 * only the saved area-of-interest column value.
	 */
	ArrayList<String> areaOfInterestList = null, selectedAreaOfInterest = null, subjectOptions;
	/**
	 * Created the first time onCreateDialog runs, so showDialog(0) must come before any use of it.
	 */
	ProgressDialog progressDialog = null;
	ImageLoader imageLoader = null;
	/**
	 * One dialog serves every picker; each show method swaps the adapter, title and item listener
	 * on the same ListView.
	 */
	Dialog listDialog = null;
	ArrayList<String> cityList = null;

	/**
	 * All start as empty strings, not null, so isEmpty and equals checks on them are safe before
	 * loadProfileData runs; an empty base64Photo means no new photo was cropped.
	 */
	String firstName = "", base64Photo = "", lastName = "", qualification = "",
			address = "", userId = "", email = "", zipCode = "",
			contactNumber = "", cityId = "", cityName = "", countryName = "",
			countryId = "", stateId = "", stateName = "", unusedText = "",
			profileImagePath = "", registrationId = "";

	/**
	 * One listener instance handles every clickable view, so it must tell the views apart itself.
	 */
	View.OnClickListener clickListener = new MyProfileClickListener(this);
	UserFunctions userFunctions = new UserFunctions();

	/**
	 * start tracking the activity by google analytics
	 */
	@Override
	public void onStart() {
		// The local dispatch period is in seconds, so queued analytics hits are sent about every
		// five minutes.
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(300);
	}

	/**
	 * stop tracking the activity by google analytics
	 */
	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Back doesn't reach super.onBackPressed, so pressing back does not close the screen here; it
	 * runs the same checks as the submit button and may start the save.
	 */
	@Override
	public void onBackPressed() {
		Log.d(TAG, "onBackPressed");
		validateAndSubmit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		// The no-title request must come before setContentView, because Android rejects window
		// features once content is set.
		super.onCreate(savedInstanceState);

		// disable title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// set the layout
		this.setContentView(R.layout.view_edit_profile);

		//	create memory
		countryNames = new ArrayList<String>();
		// Lists are created before initViews so that loadProfileData can clear and add to
		// selectedAreaOfInterest without hitting null.
		countryIds = new ArrayList<String>();
		stateNames = new ArrayList<String>();
		stateIds = new ArrayList<String>();
		cityList = new ArrayList<String>();
		cityNames = new ArrayList<String>();
		educationList = new ArrayList<String>();
		areaOfInterestList = new ArrayList<String>();
		selectedAreaOfInterest = new ArrayList<String>();
		subjectOptions = new ArrayList<String>();

		// creating the dialog
		listDialog = new Dialog(this);
		// As with the activity, the dialog's title feature must be set before its content view.
		listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Outside touches don't dismiss the picker; the close button inside R.layout.list does
		// that job, and showSelectionList wires it.
		listDialog.setCanceledOnTouchOutside(false);
		listDialog.setContentView(R.layout.list);
		listDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;

		// initViews must run before setClickListeners, because the listeners attach to the views
		// it looks up, and it also fills them through loadProfileData.
		initViews();
		setClickListeners();

		NetworkChecker nCheck = new NetworkChecker(this);
		// Without a connection only the alert shows; the analytics hit is sent only when the
		// device is online.
		if (!nCheck.isConnected()) {
			showAlert("  Network", "No Network Connection");
		} else {
			AppTracker gaTracker = new AppTracker(this);
			gaTracker.sendHit("My Profile", "My profile View", "My Profile", "My Profile Screen");
		}
	}

	/**
	 * Every view lookup must finish before loadProfileData, which writes into these views and
	 * toggles the layouts.
	 */
	private void initViews() {
		Log.d(TAG, "initView");
		nameView = (TextView) findViewById(R.id.username);
		areaOfInterestView = (TextView) findViewById(R.id.tvareaofinterest);
		roleView = (TextView) findViewById(R.id.tvRole);
		imageLoader = ImageLoader.getInstance();
		profileImageView = (ImageView) findViewById(R.id.userimage);
		submitProfileButton = (Button) findViewById(R.id.submitprofile);
		backButton = (ImageButton) findViewById(R.id.back);
		educationView = (TextView) findViewById(R.id.textgradu);
		addressInput = (EditText) findViewById(R.id.textaddress);
		contactInput = (EditText) findViewById(R.id.textcontact);
		cityView = (TextView) findViewById(R.id.textcity);
		stateView = (TextView) findViewById(R.id.textstate);
		countryView = (TextView) findViewById(R.id.textcountry);
		zipInput = (EditText) findViewById(R.id.textzip);
		organizationInput = (EditText) findViewById(R.id.etOrganization);
		jobTitleView = (TextView) findViewById(R.id.tvJobTitle);
		subjectView = (TextView) findViewById(R.id.tvSubject);

		editEducationButton = (ImageButton) findViewById(R.id.ibediteducation);
		editAreaOfInterestButton = (ImageButton) findViewById(R.id.ibeditareaofinterest);
		editCountryButton = (ImageButton) findViewById(R.id.ibeditcountry);
		editStateButton = (ImageButton) findViewById(R.id.ibeditstate);
		editCityButton = (ImageButton) findViewById(R.id.ibeditcity);
		editAddressButton = (ImageButton) findViewById(R.id.ibeditaddress);
		editZipButton = (ImageButton) findViewById(R.id.ibeditzip);
		editRoleButton = (ImageButton) findViewById(R.id.ibrole);
		editContactButton = (ImageButton) findViewById(R.id.ibeditcontact);
		editOrganizationButton = (ImageButton) findViewById(R.id.ibOrganization);
		editJobTitleButton = (ImageButton) findViewById(R.id.ibJobTitle);
		subjectLayout = (RelativeLayout) findViewById(R.id.rlSubject);
		organizationLayout = (RelativeLayout) findViewById(R.id.rlOrganization);
		jobTitleLayout = (RelativeLayout) findViewById(R.id.rlJobTitle);
		cityLayout = (RelativeLayout) findViewById(R.id.rlcity);
		stateLayout = (RelativeLayout) findViewById(R.id.rlstate);
		countryLayout = (RelativeLayout) findViewById(R.id.rlcountry);
		profileSubmitButton = (Button) findViewById(R.id.btnSubmitProfile);
		loadProfileData();
	}

	/**
	 * Saved preference values are the first source for each field, then the placeholders "null",
	 * "-" and "0" are turned into empty strings, and the result is copied into the views. This
	 * order matters, because the GPS fallback only runs when the cleaned city name is still empty.
	 */
	private void loadProfileData() {
		Log.d(TAG, "setData");
		// Clears focus and hides the soft keyboard, so the contact field does not open the
		// keyboard when the screen appears.
		contactInput.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contactInput.getWindowToken(), 0);

		SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		// The defaults "First" and "last" are used when no name is saved, so the header is never
		// blank.
		firstName = preferences.getString("user_first_name", "First");
		lastName = preferences.getString("user_last_name", "last");
		qualification = preferences.getString("user_qual", "");
		profileImagePath = preferences.getString("user_image_path", "");
		userId = preferences.getString("user_id", "");
		email = preferences.getString("user_email", "");
		countryName = preferences.getString("user_country_name", "");
		stateName = preferences.getString("user_state_name", "");
		stateId = preferences.getString("user_state_id", "");
		countryId = preferences.getString("user_country_id", "");
		cityId = preferences.getString("user_city_id", "");
		cityName = preferences.getString("city_name", "");
		organization = preferences.getString("organization", "");
		jobTitle = preferences.getString("job_title", "");
		subject = preferences.getString("subject", "");

		// Only loads the image when the path has more than five characters; a short leftover value
		// like "null" is skipped.
		if (!profileImagePath.isEmpty() && profileImagePath.length() > 5)
			imageLoader.displayImage(profileImagePath, profileImageView);
		role = preferences.getString("role", "");
		areaOfInterest = preferences.getString("area_of_interest", "");
		areaOfInterestColumn = preferences.getString("area_of_interest_col","");
		registrationId = preferences.getString("regId", "");
		selectedAreaOfInterest.clear();
		// The list always ends up with exactly one entry, even if the saved column is empty,
		// because the value is added without checking it.
		selectedAreaOfInterest.add(areaOfInterestColumn);

		// Stored placeholders are turned into empty text before the city check below, so "null"
		// counts as no city and allows the GPS fallback.
		if (cityName.equals("null"))
			cityName = "";

		if (countryName.equals("null")) {
			countryName = "";
		}
		if (countryName.equals("-")) {
			countryName = "";
		}

		if (stateName.equals("null")) {
			stateName = "";
		}
		if (stateName.equals("-")) {
			stateName = "";
		}
		gpsTracker = new GPSTracker(this);
		// GPS and geocoding are tried only when no city is saved and the tracker reports that a
		// fix is possible.
		if (cityName.isEmpty() && gpsTracker.canGetLocation()) {
			Log.d(TAG, "getting location from Geocoder");
			Geocoder geocoder = new Geocoder(this);
			try {
				// Asks for at most one address; the Geocoder may throw IOException when its
				// service is unreachable, and the catch below only logs that.
				List<Address> addresses = geocoder.getFromLocation(
						gpsTracker.getLatitude(), gpsTracker.getLongitude(),1);

				if (addresses.isEmpty()) {
					Log.e(TAG,"No address available for this location :"+ gpsTracker.getLatitude()
							+ " "+ gpsTracker.getLongitude());
				} else {
					Log.d(TAG, "addresses available for given latlng");
					Log.d(TAG, addresses.get(0).getCountryName() + " country Name");
					Log.d(TAG, addresses.get(0).getAdminArea()+ " state Name");
					Log.d(TAG, addresses.get(0).getLocality() + " city Name");
					CareerDao careerDao = new CareerDao(this);
					careerDao.open();
					// The DAO is closed in finally, so the database is released even if the lookup
					// throws.
					try {
						// Matches on country name and locality only; the admin area is logged but
						// not used for the lookup.
						location = careerDao.findLocationIds(addresses.get(0).getCountryName(),addresses.get(0).getLocality());
					} finally {
						careerDao.close();
					}
					// When a match is found, all six id and name fields are replaced together, so
					// ids and names stay consistent with each other.
					if (location != null) {
						Log.d(TAG, location.getCountryId()+ " country id");
						Log.d(TAG, location.getStateId()+ " state id");
						Log.d(TAG, location.getCityId()+ " city id");
						countryId = location.getCountryId();
						stateId = location.getStateId();
						cityId = location.getCityId();
						countryName = location.getCountryName();
						stateName = location.getStateName();
						cityName = location.getCityName();
					} else {
						Log.v(TAG,"No records match in database for city :"
										+ addresses.get(0).getLocality()
										+ " and country :"
										+ addresses.get(0).getCountryName());
					}
				}
			} catch (Exception e) {
				// Any failure leaves the preference values in place, which keeps the country,
				// state and city pickers visible.
				Log.e(TAG, "Error in getting location from latlng :"+ e.getMessage());
			}
		}

		address = preferences.getString("user_address", "");
		if (address.equals("null")) {
			address = "";
		}
		if (address.equals("-")) {
			address = "";
		}

		contactNumber = preferences.getString("user_contact_no", "");
		zipCode = preferences.getString("zip_code", "");
		// A saved zip of "0" is shown as empty, like "-".
		if (zipCode.equals("0")) {
			zipCode = "";
		}
		if (qualification.equals("-")) {
			qualification = "";
		}
		if (zipCode.equals("-")) {
			zipCode = "";
		}
		if (role.equals("null")) {
			role = "";
		}

		nameView.setText(firstName + " " + lastName);
		areaOfInterestView.setText(areaOfInterest);
		roleView.setText(role);
		// Both spellings of the teacher role reveal the organization, job title and subject rows
		// and fill them; for other roles those rows keep the visibility set in the layout.
		if (role.equalsIgnoreCase("I am a Teacher/Principle") || role.equalsIgnoreCase("I am a Teacher/Principal")) {
			Log.d(TAG, "I am a teacher, visible all fields");
			organizationLayout.setVisibility(View.VISIBLE);
			jobTitleLayout.setVisibility(View.VISIBLE);
			subjectLayout.setVisibility(View.VISIBLE);
			organizationInput.setText(organization);
			jobTitleView.setText(jobTitle);
			subjectView.setText(subject);
		}
		educationView.setText(qualification);
		addressInput.setText(address);
		contactInput.setText(contactNumber);
		zipInput.setText(zipCode);
		cityView.setText(cityName);
		stateView.setText(stateName);
		countryView.setText(countryName);

		// Location pickers appear only when the city is still empty after the GPS attempt; with a
		// known city they are hidden entirely.
		if (cityName.isEmpty()) {
			Log.d(TAG,	"city not available show options to select country, state and city");
			cityLayout.setVisibility(View.VISIBLE);
			stateLayout.setVisibility(View.VISIBLE);
			countryLayout.setVisibility(View.VISIBLE);
		} else {
			Log.d(TAG,	"city available hide options to select country, state and city");
			cityLayout.setVisibility(View.GONE);
			stateLayout.setVisibility(View.GONE);
			countryLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * set listener to all the view components
	 */
	private void setClickListeners() {

		// Every listener here is the same shared clickListener.
		backButton.setOnClickListener(clickListener);
		profileImageView.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		countryView.setOnClickListener(clickListener);
		cityView.setOnClickListener(clickListener);
		stateView.setOnClickListener(clickListener);
		educationView.setOnClickListener(clickListener);
		areaOfInterestView.setOnClickListener(clickListener);
		roleView.setOnClickListener(clickListener);
		nameView.setOnClickListener(clickListener);
		editEducationButton.setOnClickListener(clickListener);
		editAreaOfInterestButton.setOnClickListener(clickListener);
		editCountryButton.setOnClickListener(clickListener);
		editStateButton.setOnClickListener(clickListener);
		editCityButton.setOnClickListener(clickListener);
		editAddressButton.setOnClickListener(clickListener);
		editZipButton.setOnClickListener(clickListener);
		editRoleButton.setOnClickListener(clickListener);
		editContactButton.setOnClickListener(clickListener);
		editOrganizationButton.setOnClickListener(clickListener);
		editJobTitleButton.setOnClickListener(clickListener);
		jobTitleView.setOnClickListener(clickListener);
		subjectView.setOnClickListener(clickListener);
		profileSubmitButton.setOnClickListener(clickListener);
	}

	//get Countries from Parse server
	final void fetchCountries() {
		// Starts an async country query; CountriesLoadCallback gets this activity and receives the
		// results.
		Log.d(TAG, "getParseCountryList");
		// Fresh lists mean that an adapter built earlier keeps its old list and does not see the
		// rows from this fetch.
		countryNames = new ArrayList<String>();
		countryIds = new ArrayList<String>();

		// showDialog(0) creates progressDialog through onCreateDialog the first time, so it must
		// run before setMessage.
		showDialog(0);
		progressDialog.setMessage("Fetching Country from server");
		ParseQuery<ParseObject> query = ParseQuery.getQuery("country");
		query.setLimit(1000);
		// With CACHE_THEN_NETWORK, Parse can call the callback twice, first with cached rows and
		// then with network rows, so the callback must allow for being called again.
		query.setCachePolicy(CachePolicy.CACHE_THEN_NETWORK);
		query.findInBackground(new CountriesLoadCallback(this));
	}

	/**
	 * get states from parse server
	 */
	final void fetchStates() {
		// Same flow as fetchCountries, but limited to the current countryId.
		Log.d(TAG, "getParseStateList");
		stateNames = new ArrayList<String>();
		stateIds = new ArrayList<String>();
		Log.d(TAG, "Country Id :" + countryId);
		showDialog(0);
		progressDialog.setMessage("Fetching State from server");
		ParseQuery<ParseObject> query = ParseQuery.getQuery("state");
		// countryId must hold an integer string; an empty or non-numeric id makes parseInt throw
		// NumberFormatException before the query is sent.
		query.whereEqualTo("country_id", Integer.parseInt(countryId));
		query.setLimit(1000);
		query.setCachePolicy(CachePolicy.CACHE_THEN_NETWORK);
		query.findInBackground(new StatesLoadCallback(this));
	}

	/**
	 * get cities from parse server
	 */
	final void fetchCities() {
		// Same flow as the other fetches, but cities are matched by state name, not by stateId.
		Log.d(TAG, "getParseCityList");
		// cityList backs the city picker, and showSelectionList skips showing the dialog while it
		// is empty.
		cityList = new ArrayList<String>();
		cityNames = new ArrayList<String>();
		Log.d(TAG, "City Id :" + stateId);
		showDialog(0);
		progressDialog.setMessage("Fetching City from server");
		ParseQuery<ParseObject> query = ParseQuery.getQuery("city_master");
		query.whereEqualTo("state_name", stateName);
		query.setLimit(1000);
		query.setCachePolicy(CachePolicy.CACHE_THEN_NETWORK);
		query.findInBackground(new CitiesLoadCallback(this));
	}

	/**
	 * validate if the phone number is simple 10 digits of not
	 */
	public boolean isValidPhone(String phone) {
		// The lookahead rejects input that is only whitespace; the rest requires exactly ten
		// characters, each a digit or whitespace. For example "98765 4321" (ten characters)
		// matches, while "98765432101" (eleven) does not.
		phonePattern = Pattern.compile("^(?!\\s*$)[0-9\\s]{10}$");
		phoneMatcher = phonePattern.matcher(phone);
		return phoneMatcher.matches();
	}

	/**
	 * Validate the if all the required details are submitted or not, if valid field then send request to SaveProfileTask
	 */
	final void validateAndSubmit() {
		// Copies every view's text into its field, then checks each rule in order and shows a
		// toast for the first one that fails. The save starts only when all checks pass and the
		// network is up.
		Log.d(TAG, "checkvalidation");
		countryName = countryView.getText().toString();
		stateName = stateView.getText().toString();
		cityName = cityView.getText().toString();
		address = addressInput.getText().toString();
		contactNumber = contactInput.getText().toString();
		zipCode = zipInput.getText().toString();
		qualification = educationView.getText().toString();
		areaOfInterest = areaOfInterestView.getText().toString();
		role = roleView.getText().toString();
		organization = organizationInput.getText().toString();
		jobTitle = jobTitleView.getText().toString();

		// TextView.length() is the length of the shown text, so an empty selection fails here.
		if (educationView.length() == 0) {
			Toast.makeText(this, " Please select Education ", Toast.LENGTH_SHORT).show();
		} else if (countryView.length() == 0) {
			Toast.makeText(this, " Please select country ", Toast.LENGTH_SHORT).show();
		} else if (stateView.length() == 0) {
			Toast.makeText(this, " Please select state ", Toast.LENGTH_SHORT).show();
		} else if (cityView.length() == 0) {
			Toast.makeText(this, " Please select city ", Toast.LENGTH_SHORT).show();
		} else if (contactInput.length() == 0) {
			Toast.makeText(this, " Please enter the contact number", 1000).show();
		} else if (contactInput.length() != 10) {
			Toast.makeText(this, " Contact number should be in 10 digit.", 1000).show();
		} else if (isValidPhone(contactInput.getText().toString()) == false) {
			Toast.makeText(this, " Please insert correct mobile number", 1000).show();
		} else if (roleView.length() == 0) {
			Toast.makeText(this, " Please select Role ", Toast.LENGTH_SHORT).show();
		} else if (this.role.contains("Teacher/Principal") || this.role.contains("Teacher/Principle")) {
			if (this.organization.length() == 0) {
				Toast.makeText(this, " Please select Organization ", Toast.LENGTH_SHORT).show();
			} else if (this.jobTitle.length() == 0) {
				Toast.makeText(this, " Please select Job Title ", Toast.LENGTH_SHORT).show();
			} else if(!this.role.contains("School") || !this.subject.isEmpty()) {
					NetworkChecker nCheck = new NetworkChecker(this);
					if (nCheck.isConnected() == false) {
						showAlert("  Network", "No Network Connection");
					} else {
						// SaveProfileTask gets this activity and an empty argument array; the
						// profile data travels through the fields, not the arguments.
						new SaveProfileTask(this).execute(new String[0]);
					}
			} else {
				Toast.makeText(this, " Please select Subject ", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Roles that are not teacher roles skip the organization, job title and subject
			// checks.
			NetworkChecker nCheck = new NetworkChecker(this);
			if (nCheck.isConnected() == false) {
				showAlert("  Network", "No Network Connection");
			} else {
				new SaveProfileTask(this).execute(new String[0]);
			}
		}
	}

	/**
	 * The alert cannot be cancelled, so the Ok button, handled by ExitDialogClickListener, is the
	 * only way out of it.
	 */
	public void showAlert(String title, String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message).setCancelable(false)
				.setPositiveButton("Ok", new ExitDialogClickListener(this));
		alertDialog.create().show();
	}

	/**
	 * show dialog to ask user to get photo from camera or Gallery
	 * - ACTION IMAGE CAPTURE : generate photo from camera
	 *  - ACTION PICK : select photo from gallery
	 */
	final void showPhotoOptions() {
		// The same items array goes to PhotoOptionListener, so it can map the tapped index back to
		// its label.
		final CharSequence[] items = { "Take Photo",
				"Choose from Library", "Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new PhotoOptionListener(this, items));
		builder.show();
	}

	/**
	 * Result of Intent selected for getting photo
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK are ignored, so a cancelled camera, pick or crop changes
		// nothing.
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult");
		if (resultCode == RESULT_OK) {
			Log.d(TAG, "result code :RESULT_OK" + resultCode);
			// After a camera capture imageUri is left as it is, and startCrop sends that value to
			// the crop app.
			if (requestCode == cameraRequestCode) {
				Log.d(TAG, "request code :REQUEST_CAMERA" + requestCode);
				imageFromLibrary = false;
				startCrop();
			} else if (requestCode == selectFileRequestCode) {
				Log.d(TAG, "request code :SELECT_FILE" + requestCode);
				// The gallery result's data URI becomes the crop input, and it is marked as a
				// library pick so that it is not deleted later.
				imageUri = data.getData();
				imageFromLibrary = true;
				startCrop();
			} else if (requestCode == cropRequestCode) {
				Log.d(TAG, "request code :CROP_FROM_CAMERA" + requestCode);
				// The crop intent asked for return-data, so the cropped bitmap comes back in the
				// "data" extra.
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					// A non-empty base64Photo makes buildUpdateRequest send the photo; the preview
					// shows a circle, but the stored encoding is the square crop.
					base64Photo = encodeBitmapToBase64(photo);
					System.out.println("heyyyy  " + base64Photo);
					profileImageView.setImageBitmap(cropToCircle(photo));
				}

				// Removes the camera file at imageUri's path after cropping; a library pick is kept.
				File f = new File(imageUri.getPath());
				// A gallery image is never deleted; a camera file is deleted only if it exists.
				if (!imageFromLibrary && f.exists())
					f.delete();
			}
		}
	}

	/**
	 * Finds every activity that handles the crop action for image types and sends imageUri to it.
	 * With no app only a toast appears, with one app it launches directly, and with several the
	 * user picks one from a dialog.
	 */
	private void startCrop() {
		Log.d(TAG, "doCrop");
		final ArrayList<CropAppItem> cropAppsList = new ArrayList<CropAppItem>();

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> cropAppsInfo = packageManager.queryIntentActivities(
				intent, 0);

		int appListSize = cropAppsInfo.size();
		if (appListSize == 0) {
			Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
		} else {
			// Asks for a 200 by 200 output with a 1:1 aspect, scaled, and returned as a bitmap in
			// the result instead of a file.
			intent.setData(imageUri);
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", true);
			// single crop app only
			if (appListSize == 1) {
				Intent i = new Intent(intent);
				ResolveInfo app = cropAppsInfo.get(0);
				i.setComponent(new ComponentName(app.activityInfo.packageName,
						app.activityInfo.name));
				startActivityForResult(i, cropRequestCode);
			} else {
				// more than one app
				for (ResolveInfo app : cropAppsInfo) {
					CropAppItem cropApp = new CropAppItem();
					cropApp.label = getPackageManager().getApplicationLabel(app.activityInfo.applicationInfo);
					cropApp.icon = getPackageManager().getApplicationIcon(app.activityInfo.applicationInfo);
					cropApp.intent = new Intent(intent);
					cropApp.intent.setComponent(new ComponentName(app.activityInfo.packageName,
							app.activityInfo.name));
					cropAppsList.add(cropApp);
				}

				SelectorAdapter cropAppsAdapter = new SelectorAdapter(
						getApplicationContext(), cropAppsList);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Choose Crop App");
				builder.setAdapter(cropAppsAdapter,	new ActivityChooserClickListener(this, cropAppsList));
				// Cancelling the chooser is handed to ImageDeleteCancelListener, because no crop
				// result comes back in that case.
				builder.setOnCancelListener(new ImageDeleteCancelListener(this));
				builder.create().show();
			}
		}
	}

	/**
	 * Returns a same-sized bitmap that is transparent outside a circle. The circle is drawn first,
	 * then SRC_IN paints the source only where the circle already has pixels. For a 200 by 200
	 * crop the center is (100,100) with radius 100; width and height are halved with integer
	 * division, and the radius follows the width only.
	 */
	public Bitmap cropToCircle(Bitmap bitmap) {
		Log.d(TAG, "getCroppedBitmap");
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();

		Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas(outputBitmap);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);

		// Clears the new bitmap to fully transparent, so the area outside the circle stays
		// see-through.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// The circle's color doesn't matter, because SRC_IN keeps only the source bitmap's pixels
		// where the circle was drawn.
		canvas.drawCircle(width / 2, height / 2, width / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return outputBitmap;
	}

	/**
	 * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which wraps the output with
	 * line breaks. The whole string is logged, so large photos produce very long log entries.
	 */
	public static String encodeBitmapToBase64(Bitmap bitmappicture) {
		Log.d(TAG, "encodeTobase64");
		ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
		bitmappicture.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayBitmapStream);
		byte[] b = byteArrayBitmapStream.toByteArray();
		String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
		Log.e("encodedImgString", encodedImage);
		return encodedImage;
	}

	/**
	 * Returns the installed package's versionCode, or 0 if the package lookup fails.
	 */
	final int getAppVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo packageinfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionCode = packageinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Both branches pass the same fields, except that the photo argument is null when no new photo
	 * was cropped, and the Base64 string otherwise.
	 */
	final JSONObject buildUpdateRequest() {
		Log.d(TAG, "updateProfile");
		if (base64Photo.equals("")) {
			return userFunctions.updateUserProfile(
					ApiUrl.UPDATEPROFILE.getUrl(), firstName, lastName,
					qualification, countryId, stateId, cityId, address, userId,
					contactNumber, null, zipCode, email, registrationId,
					selectedAreaOfInterest, role, organization, jobTitle, subject);
		} else {
			return userFunctions.updateUserProfile(
					ApiUrl.UPDATEPROFILE.getUrl(), firstName, lastName,
					qualification, countryId, stateId, cityId, address, userId,
					contactNumber, base64Photo, zipCode, email, registrationId,
					selectedAreaOfInterest, role, organization, jobTitle, subject);
		}

	}

	/**
	 * Show progress dialog while user is creating profile
	 */
	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// Activity's managed dialogs call this only the first time showDialog is used with an id,
		// and any id gets the same spinner; assigning the field here lets the fetch methods change
		// its message.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		progressDialog.setMessage("Please Wait...");
		// The spinner cannot be cancelled by back or outside touches; it must be dismissed in
		// code.
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	/**
	 * Codes "0" to "7" choose country, state, city, education, area of interest, role, job title
	 * and subject. The close button's listener is rebuilt with the current code on each call, and
	 * nothing happens while the dialog is already showing.
	 */
	public void showSelectionList(String requestCode) {
		// set the close button's listener
		ImageButton close = (ImageButton) listDialog.findViewById(R.id.close);
		close.setOnClickListener(new ClearFieldDialogClickListener(this,requestCode));
		if (!listDialog.isShowing()) {
			switch (requestCode) {
			case "0":
				showCountryList(requestCode);
				break;
			case "1":
				showStateList(requestCode);
				break;
			case "2":
				showCityList(requestCode);
				// With no cities loaded, showCityList has already shown a toast, so the dialog is
				// not opened over stale or empty content. The other codes open the dialog even
				// when their list is empty.
				if (cityList.isEmpty()) {
					return;
				}
				break;
			case "3":
				showEducationList(requestCode);
				break;
			case "4":
				showAreaOfInterestList(requestCode);
				break;
			case "5":
				showRoleList(requestCode);
				break;
			case "6":
				showJobTitleList(requestCode);
				break;
			case "7":
				showSubjectList(requestCode);
				break;
			default:
				break;
			}
			listDialog.show();
		}
	}

	public void showSubjectList(String requestCode) {
		Log.d(TAG, "setSubjectList");
		// listView, listAdapter
		String[] subjectOptions = getResources().getStringArray(R.array.subject);
		Log.d(TAG, subjectOptions.length + "");
		listAdapter = new ArrayAdapter<String>(this, R.layout.listitems, subjectOptions);
		listView = (ListView) listDialog.findViewById(R.id.lst);
		listView.setAdapter(listAdapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dialogTitleView = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitleView.setText("Subject");
		listView.setOnItemClickListener(new SubjectSelectListener(this));
	}

	public void showAreaOfInterestList(String requestCode) {
		Log.d(TAG, "setAreaofInterest");
		Log.d(TAG, "size of list: " + areaOfInterestList.size());
		// No row is pre-checked here; SingleChoice mode only shows the taps made in this dialog.
		listAdapter = new ArrayAdapter<String>(this,R.layout.listitems,areaOfInterestList);
		listView = (ListView) listDialog.findViewById(R.id.lst);
		listView.setAdapter(listAdapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dialogTitleView = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitleView.setText("Area of Interest");
		listView.setOnItemClickListener(new AreaOfInterestSelectListener(this));
	}

	public void showCountryList(String requestCode) {
		Log.d(TAG, "setcoutnrylist");
		listAdapter = new ArrayAdapter<String>(this, R.layout.listitems,countryNames);
		listView = (ListView) listDialog.findViewById(R.id.lst);
		listView.setAdapter(listAdapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Pre-checks the row whose text equals the current country name; indexOf gives -1 when the
		// name is not in the list.
		listView.setItemChecked(countryNames.indexOf(countryName), true);
		dialogTitleView = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitleView.setText("Select Country");
		listView.setOnItemClickListener(new CountrySelectListener2(this));
	}

	public void showEducationList(String requestCode) {
		Log.d(TAG, "seteducationlist");
		listAdapter = new ArrayAdapter<String>(this, R.layout.listitems,educationList);
		listView = (ListView) listDialog.findViewById(R.id.lst);
		listView.setAdapter(listAdapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Pre-checks the current qualification if it appears in educationList.
		listView.setItemChecked(educationList.indexOf(qualification), true);
		dialogTitleView = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitleView.setText("Education Qualification");
		listView.setOnItemClickListener(new QualificationSelectListener2(this));
	}

	public void showStateList(String requestCode) {
		Log.d(TAG, "setstatelist");
		// States use their own adapter field, but share the one ListView with the other pickers.
		stateAdapter = new ArrayAdapter<String>(this, R.layout.listitems,stateNames);
		listView = (ListView) listDialog.findViewById(R.id.lst);
		listView.setAdapter(stateAdapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setItemChecked(stateNames.indexOf(stateName), true);
		dialogTitleView = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitleView.setText("Select State");
		listView.setOnItemClickListener(new StateSelectListener2(this));
	}

	public void showCityList(String requestCode) {
		Log.d(TAG, "setcitylist");
		// Adapter for list of cities
		if (cityList.size() > 0) {
			cityAdapter = new ArrayAdapter<String>(this, R.layout.listitems,cityList);
			listView = (ListView) listDialog.findViewById(R.id.lst);
			listView.setAdapter(cityAdapter);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setItemChecked(cityList.indexOf(cityName), true);
			dialogTitleView = (TextView) listDialog.findViewById(R.id.txtTitle);
			dialogTitleView.setText("Select City");
			listView.setOnItemClickListener(new CitySelectListener2(this));
		} else {
			Toast.makeText(this, "Please select State first", Toast.LENGTH_SHORT).show();
		}
	}

	public void showRoleList(String requestCode) {
		Log.d(TAG, "setRoleList");
		String[] roleList;
		List<String> schoolEducationOptions = Arrays.asList("9th(State Board)",
				"9th(CBSE)", "10th(State Board)", "10th(CBSE)",
				"11th(State Board)", "11th(CBSE)", "12th(State Board)",
				"12th(CBSE)");

		// School-grade qualifications switch to the role_school array; for example qualification
		// "10th(CBSE)" shows role_school, and "B.Sc" shows role.
		if (schoolEducationOptions.contains(qualification)) {
			roleList = getResources().getStringArray(R.array.role_school);
		} else {
			roleList = getResources().getStringArray(R.array.role);
		}

		Log.d(TAG, roleList.length + "");
		listAdapter = new ArrayAdapter<String>(this, R.layout.listitems,roleList);
		listView = (ListView) listDialog.findViewById(R.id.lst);
		listView.setAdapter(listAdapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// Checks every row that equals the current role exactly; if none equals it, no row is
		// checked.
		for (int i = 0; i < roleList.length; i++) {
			if (roleList[i].equals(role)) {
				listView.setItemChecked(i, true);
			}
		}

		dialogTitleView = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitleView.setText("What is your role?");
		listView.setOnItemClickListener(new RoleSelectListener(this));

	}

	public void showJobTitleList(String requestCode) {
		Log.d(TAG, "setJobTitleList");
        // listView, listAdapter
        String[] jobTitleOptions = getResources().getStringArray(R.array.job_title);
        Log.d(TAG, jobTitleOptions.length + "");
        listAdapter = new ArrayAdapter<String>(this, R.layout.listitems, jobTitleOptions);
        listView = (ListView) listDialog.findViewById(R.id.lst);
        listView.setAdapter(listAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Pre-checks the row matching the current jobTitle, compared exactly and case-sensitively.
        for (int i = 0; i < jobTitleOptions.length; i++) {
            if (jobTitleOptions[i].equals(jobTitle)) {
                listView.setItemChecked(i, true);
            }
        }
        dialogTitleView = (TextView) listDialog.findViewById(R.id.txtTitle);
        dialogTitleView.setText("What is your Job Title?");
        listView.setOnItemClickListener(new JobTitleSelectListener(this));
	}
}
