/*
 * Shows the signed-in user's profile from the "user" shared preferences and lets the user change
 * it, then validates and saves it when Back is pressed. Most fields are picked from one reusable
 * list dialog. Country, state and city lists come from Parse queries, and the other lists come
 * from string resources or prepared lists. The photo goes from camera or gallery through an
 * external crop activity. Clicks, Parse results, billing events and the save task are handled by
 * helper classes that get this activity and read or write its package-visible fields. Country,
 * state and city must be chosen in that order: the state query filters on countryId and the city
 * query filters on stateName.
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
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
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
import com.nortazo.crop.CropAppItem;
import com.nortazo.crop.SelectorAdapter;
import com.nortazo.api.ApiUrl;
import com.nortazo.billing.util.BillingHelper;
import com.nortazo.util.AppTracker;
import com.nortazo.util.NetworkChecker;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseConfig;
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
 * Fields are mostly package-private so the helper listener and task classes built with this
 * activity can read and update them directly.
 */
public class ViewNEditProfile extends Activity {

	/**
	 * Reports the start of this screen to Google Analytics and sets the library's local dispatch
	 * period to 300 seconds.
	 */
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

	/**
	 * Does not call super, so Back never finishes the activity here; it only runs checkValidation,
	 * which either shows a toast for the first missing field or starts the save.
	 */
	@Override
	public void onBackPressed() {

		Log.d("ViewNEditProfile", "onBackPressed");

		checkValidation();

	}

	/**
	 * Loaded from preferences in setData; checkValidation uses this stored value for the School
	 * teacher check instead of reading subjectView.
	 */
	String subject;
	com.nortazo.billing.util.BillingHelper billingHelper;
	
	ImageButton backButton = null;
	private ImageButton editEducationButton;
	private ImageButton editCountryButton;
	private ImageButton editStateButton;
	private ImageButton editCityButton;
	private ImageButton editAddressButton;
	private ImageButton editZipButton;
	private ImageButton editRoleButton;
	private ImageButton editAreaOfInterestButton;
	private ImageButton editContactButton;
	private ImageButton editOrganizationButton;
	private ImageButton editJobTitleButton;

	TextView jobTitleView;
	TextView subjectView;

	String activityName = "";

	EditText contactInput = null;
	EditText zipInput = null;
	TextView cityView = null;
	TextView stateView = null;
	TextView countryView = null;
	TextView dialogTitle = null;
	TextView educationView = null;
	TextView nameView = null;
	TextView areaOfInterestView = null;
	EditText addressInput = null;
	TextView roleView = null;

	/**
	 * Profile values loaded from preferences in setData, refreshed from the views in
	 * checkValidation, and passed to updateProfile; the ids below are never read back from views,
	 * so they change only when the code assigns them directly.
	 */
	String firstName = "";
	/**
	 * Base64 JPEG of the newly cropped photo; it stays empty until a crop result arrives, and
	 * updateProfile sends null for the image while it is empty.
	 */
	String encodedImage = "";
	String lastName = "";
	String qualification = "";
	String address = "";
	String imagePath = "";
	String userId = "";
	String email = "";
	String zipCode = "";
	String contactNo = "";
	String cityId = "";
	String cityName = "";
	String countryName = "";
	String stateName = "";
	String stateId = "";
	String countryId = "";
	String areaOfInterest = "";
	String areaOfInterestColumn = "";
	String role = "";
	String organization;
	String jobTitle;

	String unusedText = "";
	String regId = "";

	/**
	 * Image given to the crop activity: taken from the gallery result, or already holding the
	 * camera output before the camera result is handled.
	 */
	Uri imageUri = null;
	/**
	 * True when imageUri came from the gallery; it decides whether the crop result handler deletes
	 * the file at imageUri.
	 */
	boolean imageFromLibrary = false;
	/**
	 * Parallel name and id lists: index i of the names matches index i of the ids; the getParse
	 * methods replace them with new empty lists before each query.
	 */
	ArrayList<String> countryNames = null;
	ArrayList<String> countryIds = null;;
	ArrayList<String> stateNames = null;;
	ArrayList<String> stateIds = null;;
	ArrayList<String> cityIds = null;

	private Button subscribeButton;
	private Button payNowButton;
	private Button refreshLogoButton;
	private Button submitProfileButton;
	Button submitButton = null;
	Button unusedButton = null;

	ImageView userImage = null;

	/**
	 * Request codes that onActivityResult uses to tell camera, gallery and crop results apart; the
	 * three values must stay different from one another.
	 */
	int requestCamera = 121;
	int requestSelectFile = 123;
	int requestCrop = 124;

	ListView dialogListView = null;

	RelativeLayout organizationLayout;
	RelativeLayout jobTitleLayout;
	RelativeLayout subjectLayout;
	private RelativeLayout cityLayout;
	private RelativeLayout stateLayout;
	private RelativeLayout countryLayout;
	private RelativeLayout paymentLayout;

	/**
	 * Adapters are rebuilt each time a list is shown; city and state have their own fields, and
	 * the other lists share listAdapter.
	 */
	ArrayAdapter<String> listAdapter = null;
	ArrayAdapter<String> cityAdapter = null;
	ArrayAdapter<String> stateAdapter = null;

	List<String> educationList = null;
	ArrayList<String> areaOfInterestList = null;
	ArrayList<String> unusedList = null;
	/**
	 * setData resets this to the single stored area-of-interest column value, and updateProfile
	 * sends it as the area list.
	 */
	ArrayList<String> selectedAreaList = null;

	/**
	 * Created by onCreateDialog the first time showDialog(0) is called; the getParse methods call
	 * setMessage on it right after showDialog, so showDialog must come first.
	 */
	ProgressDialog progressDialog = null;

	com.nortazo.network.UserFunctions apiClient = new com.nortazo.network.UserFunctions();
	ImageLoader imageLoader = null;
	/**
	 * One dialog reused for every pick list; showSelectionList fills its list view and title
	 * before showing it.
	 */
	Dialog listDialog = null;

	ArrayList<String> cityList = null;
	EditText unusedInputB = null;
	EditText unusedInputC = null;
	EditText unusedInputD = null;

	EditText organizationInput;

	private TextView subscriptionText;

	/**
	 * A single listener shared by every clickable view; ProfileClickListener3 has to tell the
	 * views apart by their id.
	 */
	View.OnClickListener clickListener = new ProfileClickListener3(this);

	/**
	 * Set again on every isValidPhone call; no other code here reads these fields.
	 */
	private Pattern phonePattern;

	private Matcher phoneMatcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The list dialog is built before initView, and setClickListeners runs after it, because
		// it needs the views that initView finds.
		Log.d("ViewNEditProfile", "onCreate");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_edit_profile);
		// getStringExtra gives null when the launching intent has no "activity" extra.
		activityName = getIntent().getStringExtra("activity");
		// initiate ArrayList
		countryNames = new ArrayList<String>();
		countryIds = new ArrayList<String>();
		stateNames = new ArrayList<String>();
		stateIds = new ArrayList<String>();
		cityList = new ArrayList<String>();
		cityIds = new ArrayList<String>();
		educationList = new ArrayList<String>();
		areaOfInterestList = new ArrayList<String>();
		unusedList = new ArrayList<String>();
		selectedAreaList = new ArrayList<String>();

		// Built once here with the shared list layout and no title; it cannot be dismissed by
		// touching outside, so only the close button or a selection listener closes it.
		listDialog = new Dialog(this);
		listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		listDialog.setCanceledOnTouchOutside(false);
		listDialog.setContentView(R.layout.list);
		listDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;

		// call initView method to initiate view
		initView();

		// set Click Listener
		setClickListeners();

		// Billing initialization
		String license_key = "";

		// Chooses the billing license key by app id; an id not listed here leaves license_key as
		// the value it was given above.
		switch (com.nortazo.config.AppConfig.getAppId()) {
		case 1:
			license_key = "YOUR_BASE64_LICENSE_KEY_APP_1";
			break;
		case 1001:
			license_key = "YOUR_BASE64_LICENSE_KEY_APP_1001";
			break;
		case 1002:
			license_key = "YOUR_BASE64_LICENSE_KEY_APP_1002";
			break;
		case 1003:
			license_key = "YOUR_BASE64_LICENSE_KEY_APP_1003";
			break;
		}

		billingHelper = new BillingHelper(this, license_key);

		// Setup is asynchronous; BillingSetupListener receives its outcome, and consumeItem and
		// onActivityResult rely on billingHelper being built here.
		billingHelper.startSetup(new BillingSetupListener(this));
		// check network connection
		if (!new NetworkChecker(this).isConnected())
			showAlert("  Network", "No Network Connection");
		else
			// This push some data to google analytic
			new AppTracker(this).sendHit("Edit Profile", "Edit profile View",
					"View & Edit Profile", "View & Edit Profile Screen");
	}

	/**
	 * Releases the billing helper and clears the field so later code can test for null.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (billingHelper != null)
			billingHelper.dispose();
		billingHelper = null;
	}

	/**
	 * method to initialize views
	 */

	private void initView() {
		// Looks up every view first and calls setData last, because setData writes into nearly all
		// of these views.
		Log.d("ViewNEditProfile", "initView");

		nameView = (TextView) findViewById(R.id.username);
		areaOfInterestView = (TextView) findViewById(R.id.tvareaofinterest);
		roleView = (TextView) findViewById(R.id.tvRole);
		imageLoader = ImageLoader.getInstance();
		userImage = (ImageView) findViewById(R.id.userimage);
		submitButton = (Button) findViewById(R.id.submitprofile);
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

		// Button view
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

		organizationLayout = (RelativeLayout) findViewById(R.id.rlOrganization);
		jobTitleLayout = (RelativeLayout) findViewById(R.id.rlJobTitle);
		subjectLayout = (RelativeLayout) findViewById(R.id.rlSubject);

		cityLayout = (RelativeLayout) findViewById(R.id.rlcity);
		stateLayout = (RelativeLayout) findViewById(R.id.rlstate);
		countryLayout = (RelativeLayout) findViewById(R.id.rlcountry);
		submitProfileButton = (Button) findViewById(R.id.btnSubmitProfile);
		paymentLayout = (RelativeLayout) findViewById(R.id.rlPayment);
		payNowButton = (Button) findViewById(R.id.btnPayNow);
		subscribeButton = (Button) findViewById(R.id.btnSubscribe);
		subscriptionText = (TextView) findViewById(R.id.tvSubscriptionText);
		refreshLogoButton = (Button) findViewById(R.id.btnRefreshLogo);
		setData();
	}

	/**
	 * method to set Data in profile fragment
	 */

	private void setData() {
		// The payment layout is always shown for app id 1001, together with the refresh-logo
		// button. For other apps it is shown only when the Parse config list "appSubscriber" holds
		// the stored user id; for example, user_id "42" against the list [7, 42] shows it. A
		// missing user_id is parsed as 0, and a null config leaves the layout as it is.
		Log.d("ViewNEditProfile", "setData");

		if (com.nortazo.config.AppConfig.getAppId() == 1001) {
			paymentLayout.setVisibility(View.VISIBLE);
			refreshLogoButton.setVisibility(View.VISIBLE);
		} else {
			ParseConfig config = ParseConfig.getCurrentConfig();
			if (config != null) {
				List<Integer> subIds = config.getList("appSubscriber");
				SharedPreferences pref = getSharedPreferences("user", Context.MODE_PRIVATE);
				if (subIds != null
						&& subIds.contains(Integer.parseInt(pref.getString(
								"user_id", "0")))) {
					Log.d("ViewNEditProfile", "subscriber id   matched");
					paymentLayout.setVisibility(View.VISIBLE);
				} else {
					Log.d("ViewNEditProfile", "subscriber id not matched");
					paymentLayout.setVisibility(View.GONE);
				}
			}

		}
		// Clears focus from the contact field and hides the keyboard so the screen does not open
		// in typing mode.
		contactInput.clearFocus();
		((InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(contactInput.getWindowToken(), 0);

		SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);

		// Missing names fall back to "First" and "last", so nameView never shows an empty name.
		firstName = preferences.getString("user_first_name", "First");
		lastName = preferences.getString("user_last_name", "last");
		qualification = preferences.getString("user_qual", "");
		imagePath = preferences.getString("user_image_path", "");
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
		// Loads the stored profile image only when the path is longer than five characters; the
		// isEmpty test is covered by that length check.
		if (!imagePath.isEmpty() && imagePath.length() > 5)
			imageLoader.displayImage(imagePath, userImage);
		role = preferences.getString("role", "");
		areaOfInterest = preferences.getString("area_of_interest", "");
		areaOfInterestColumn = preferences.getString("area_of_interest_col", "");

		regId = preferences.getString("regId", "");

		// Starts the selected areas from the stored column value alone, dropping whatever the list
		// held before.
		selectedAreaList.clear();
		selectedAreaList.add(areaOfInterestColumn);

		// Stored values "null" and "-" (and "0" for zip) are shown as empty, so checkValidation
		// treats them as not yet chosen.
		if (cityName.equals("null"))
			cityName = "";

		if (countryName.equals("null"))
			countryName = "";
		if (countryName.equals("-"))
			countryName = "";

		if (stateName.equals("null"))
			stateName = "";
		if (stateName.equals("-"))
			stateName = "";

		address = preferences.getString("user_address", "");

		if (address.equals("null"))
			address = "";
		if (address.equals("-"))
			address = "";

		contactNo = preferences.getString("user_contact_no", "");

		zipCode = preferences.getString("zip_code", "");
		if (zipCode.equals("0"))
			zipCode = "";

		if (qualification.equals("-"))
			qualification = "";
		if (zipCode.equals("-"))
			zipCode = "";
		if (role.equals("null"))
			role = "";
		nameView.setText(firstName + " " + lastName);
		areaOfInterestView.setText(areaOfInterest);
		roleView.setText(role);
		// A role containing "Teacher/Principal" shows the organization and job title rows. If the
		// role also contains "School", the subject row is shown too. Any other role hides all
		// three rows, and checkValidation then skips those fields.
		if (role.contains("Teacher/Principal")) {
			Log.d("ViewNEditProfile", "role is teacher");
			organizationLayout.setVisibility(View.VISIBLE);
			jobTitleLayout.setVisibility(View.VISIBLE);
			organizationInput.setText(organization);
			jobTitleView.setText(jobTitle);
			if (role.contains("School")) {
				subjectLayout.setVisibility(View.VISIBLE);
				subjectView.setText(subject);
			} else
				subjectLayout.setVisibility(View.GONE);
		} else {
			Log.d("ViewNEditProfile", "role is not teacher");

			organizationLayout.setVisibility(View.GONE);
			jobTitleLayout.setVisibility(View.GONE);
			subjectLayout.setVisibility(View.GONE);
		}

		educationView.setText(qualification);

		addressInput.setText(address);
		contactInput.setText(contactNo);
		zipInput.setText(zipCode);

		cityView.setText(cityName);
		stateView.setText(stateName);
		countryView.setText(countryName);
	}

	/**
	 * method to set click listeners on views
	 */

	private void setClickListeners() {
		// Every view gets the same shared clickListener.
		backButton.setOnClickListener(clickListener);
		userImage.setOnClickListener(clickListener);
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
		submitProfileButton.setOnClickListener(clickListener);
		subscribeButton.setOnClickListener(clickListener);
		payNowButton.setOnClickListener(clickListener);
		refreshLogoButton.setOnClickListener(clickListener);
	}

	/**
	 * method to query the inventory so an existing purchase can be consumed
	 */
	public void consumeItem() {
		Log.d("ViewNEditProfile", "consumeItem");
		billingHelper.queryInventoryAsync(purchaseListener);
	}

	/**
	 * These three listeners are field initializers, so they are built with the activity before
	 * onCreate runs. purchaseListener takes inventory-query results, billingListener takes
	 * purchase results, and inventoryListener takes consume results.
	 */
	com.nortazo.billing.util.InventoryListener purchaseListener = new SubscriptionQueryListener(
			this);

	com.nortazo.billing.util.BillingListener billingListener = new PurchaseFinishListener(
			this);
	com.nortazo.billing.util.ConsumeListener inventoryListener = new ConsumeFinishListener(
			this);

	/**
	 * method to get country list from parse
	 */
	final void getParseCountryList() {
		// Fresh lists let CountriesLoadedCallback fill names and ids from empty. With
		// CACHE_THEN_NETWORK, Parse can call the callback twice, first with cached rows and then
		// with network rows, and the query returns at most 1000 rows.
		Log.d("ViewNEditProfile", "getParseCountryList");
		countryNames = new ArrayList<String>();
		countryIds = new ArrayList<String>();

		showDialog(0);
		progressDialog.setMessage("Fetching Country from server");
		ParseQuery<ParseObject> countryQuery = ParseQuery.getQuery("country");
		countryQuery.setLimit(1000);
		countryQuery.setCachePolicy(CachePolicy.CACHE_THEN_NETWORK);
		countryQuery.findInBackground(new CountriesLoadedCallback(this));
	}

	/**
	 * method to get state list from parse
	 */
	final void getParseStateList() {
		Log.d("ViewNEditProfile", "getParseStateList");
		stateNames = new ArrayList<String>();
		stateIds = new ArrayList<String>();
		Log.d("ViewNEditProfile", "Country Id :" + countryId);
		showDialog(0);
		progressDialog.setMessage("Fetching State from server");
		ParseQuery<ParseObject> stateQuery = ParseQuery.getQuery("state");
		// countryId must hold a decimal integer, because Integer.parseInt throws
		// NumberFormatException for any other text, including an empty string.
		stateQuery.whereEqualTo("country_id", Integer.parseInt(countryId));
		stateQuery.setLimit(1000);
		stateQuery.setCachePolicy(CachePolicy.CACHE_THEN_NETWORK);
		stateQuery.findInBackground(new StatesLoadedCallback(this));
	}

	/**
	 * method to get city list from parse
	 */
	final void getParseCityList() {
		Log.d("ViewNEditProfile", "getParseCityList");
		cityList = new ArrayList<String>();
		cityIds = new ArrayList<String>();
		// Logs stateId, but the query below filters cities by state name, so stateName must
		// already hold the chosen state.
		Log.d("ViewNEditProfile", "City Id :" + stateId);
		showDialog(0);
		progressDialog.setMessage("Fetching City from server");
		ParseQuery<ParseObject> cityQuery = ParseQuery
				.getQuery("city_master");
		cityQuery.whereEqualTo("state_name", stateName);
		cityQuery.setLimit(1000);
		cityQuery.setCachePolicy(CachePolicy.CACHE_THEN_NETWORK);
		cityQuery.findInBackground(new CitiesLoadedCallback(this));
	}

	/**
	 * method to validate phone number
	 */

	public boolean isValidPhone(String phone) {
		// Accepts exactly ten characters that are digits or whitespace, as long as they are not
		// all whitespace. For example, "9876543210" and "98765 4321" match, while "98765-4321" and
		// ten spaces do not.
		phonePattern = Pattern.compile("^(?!\\s*$)[0-9\\s]{10}$");
		phoneMatcher = phonePattern.matcher(phone);
		return phoneMatcher.matches();

	}

	/**
	 * mehtod to check validation at the time of onbackpressed
	 */

	final void checkValidation() {
		// Copies the current view text into the fields first, so ProfileSaver sends what is on
		// screen. Checks then run in order, and only the first failure shows a toast; for example,
		// a 5-character contact number passes the empty check and stops at the 10-digit message.
		// Ids and subject are not read from views.
		Log.d("ViewNEditProfile", "checkvalidation");
		countryName = countryView.getText().toString();
		stateName = stateView.getText().toString();
		cityName = cityView.getText().toString();
		address = addressInput.getText().toString();
		contactNo = contactInput.getText().toString();
		zipCode = zipInput.getText().toString();
		qualification = educationView.getText().toString();
		areaOfInterest = areaOfInterestView.getText().toString();
		role = roleView.getText().toString();
		organization = organizationInput.getText().toString();
		jobTitle = jobTitleView.getText().toString();

		// TextView.length() is the length of the displayed text, so an empty view means nothing
		// has been selected.
		if (educationView.length() == 0) {
			Toast.makeText(this, " Please select Education ",
					Toast.LENGTH_SHORT).show();

		} else if (countryView.length() == 0) {
			Toast.makeText(this, " Please select country ", Toast.LENGTH_SHORT)
					.show();

		} else if (stateView.length() == 0) {
			Toast.makeText(this, " Please select state ", Toast.LENGTH_SHORT)
					.show();

		} else if (cityView.length() == 0) {
			Toast.makeText(this, " Please select city ", Toast.LENGTH_SHORT)
					.show();

		}

		else if (contactInput.length() == 0) {
			Toast.makeText(this, " Please enter the contact number",
					1000).show();

		} else if (contactInput.length() != 10) {
			Toast.makeText(this, " Contact number should be in 10 digit.",
					1000).show();

		} else if (!isValidPhone(contactInput.getText().toString())) {
			Toast.makeText(this, " Please insert correct mobile number",
					1000).show();

		} else if (roleView.length() == 0) {
			Toast.makeText(this, " Please select Role ", Toast.LENGTH_SHORT)
					.show();

		} else if (role.contains("Teacher/Principal")) {
			// Teacher roles must also have organization and job title set, and School teacher
			// roles must have a subject before saving.
			if (organization.length() == 0) {
				Toast.makeText(this, " Please select Organization ",
						Toast.LENGTH_SHORT).show();

			} else if (jobTitle.length() == 0) {
				Toast.makeText(this, " Please select Job Title ",
						Toast.LENGTH_SHORT).show();

			} else if (role.contains("School") && subject.isEmpty()) {
				Toast.makeText(this, " Please select Subject ",
						Toast.LENGTH_SHORT).show();
			} else {
				// Saving happens only with a network connection; otherwise showAlert is shown
				// instead of starting ProfileSaver.
				if (!new NetworkChecker(this).isConnected())
					showAlert("  Network", "No Network Connection");
				else
					new ProfileSaver(this).execute(new String[0]);
			}

		} else {
			if (!new NetworkChecker(this).isConnected())
				showAlert("  Network", "No Network Connection");
			else
				new ProfileSaver(this).execute(new String[0]);

		}

	}

	// shows alert for internet connection
	public void showAlert(String title, String message) {
		// The alert cannot be cancelled, so the Ok button handled by ProfileExitListener is the
		// only way to close it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok",
						new ProfileExitListener(this)
						);
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * method to select photo to set profile pic
	 */

	final void showPhotoDialog() {
		// The same items array is passed to PhotoOptionListener, so it can match the clicked
		// position to its label.
		final CharSequence[] items = { "Take Photo", "Choose from Library",
				"Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new PhotoOptionListener(
				this,
				items));
		builder.show();
	}

	/**
	 * method called on activity Result of camera and gallery
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.d("ViewNEditProfile", "onActivityResult");

		// Billing gets the result first; super runs only when billing does not claim it. The
		// checks below run either way, so a billing result whose code matched one of the three
		// request codes would also be treated as a photo result.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			Log.d("ViewNEditProfile", "onActivityResult handle by IAB Helper");
			super.onActivityResult(requestCode, resultCode, data);

		}

		if (resultCode == RESULT_OK) {
			Log.d("ViewNEditProfile", "result code :RESULT_OK" + resultCode);

			// The camera result does not carry a URI; doCrop crops whatever imageUri already
			// points to.
			if (requestCode == requestCamera) {
				Log.d("ViewNEditProfile", "request code :REQUEST_CAMERA"
						+ requestCode);
				imageFromLibrary = false;

				doCrop();

			} else if (requestCode == requestSelectFile) {

				Log.d("ViewNEditProfile", "request code :SELECT_FILE"
						+ requestCode);
				// A gallery result supplies the picked image URI in data, and that image is kept
				// after cropping.
				imageUri = data.getData();
				imageFromLibrary = true;
				doCrop();

			} else if (requestCode == requestCrop) {

				Log.d("ViewNEditProfile", "request code :CROP_FROM_CAMERA"
						+ requestCode);

				// doCrop asks for "return-data", so the cropped 200x200 bitmap comes back under
				// the "data" extra. It is stored as Base64 for upload and shown clipped to a
				// circle.
				Bundle extras = data.getExtras();
				Bitmap thePic = null;

				// get the cropped bitmap from extras
				if (extras != null) {
					thePic = extras.getParcelable("data");
					encodedImage = encodeBitmapToBase64(thePic);
					System.out.println("heyyyy  " + encodedImage);

					userImage.setImageBitmap(getCroppedBitmap(thePic));

				}
				// The camera file at imageUri is deleted after every crop result, even when the
				// result carried no bitmap; a picture chosen from the library is kept. The camera
				// path never reads a URI from the result; doCrop uses whatever imageUri already holds.
				File f = new File(imageUri.getPath());
				if (!imageFromLibrary && f.exists()) {
					f.delete();
				}

			}
		}
	}

	/**
	 * do crop
	 */
	private void doCrop() {
		// Finds crop activities for images. With none it shows a toast; with exactly one it starts
		// that activity directly; with several it lets the user choose. Every path reports back
		// under requestCrop.
		Log.d("ViewNEditProfile", "doCrop");
		final ArrayList<CropAppItem> cropApp = new ArrayList<CropAppItem>();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		List<ResolveInfo> crop_activities = getPackageManager()
				.queryIntentActivities(intent, 0);
		int size = crop_activities.size();
		if (size == 0) {
			Toast.makeText(this, "Can not find image crop app",
					Toast.LENGTH_SHORT).show();
		} else {
			// Asks for a square 1:1 crop scaled to 200x200, returned as a bitmap in the result
			// rather than written to a file.
			intent.setData(imageUri);
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", true);

			if (size == 1) {
				Intent i = new Intent(intent);
				ResolveInfo res = crop_activities.get(0);

				i.setComponent(new ComponentName(
						res.activityInfo.packageName, res.activityInfo.name));
				startActivityForResult(i, requestCrop);
			} else {
				// Each list entry gets its own copy of the crop intent aimed at one activity, so
				// ActivityChoiceListener can start the chosen entry.
				for (ResolveInfo res : crop_activities) {

					final CropAppItem item = new CropAppItem();
					item.label = getPackageManager().getApplicationLabel(
							res.activityInfo.applicationInfo);
					item.icon = getPackageManager().getApplicationIcon(
							res.activityInfo.applicationInfo);
					item.intent = new Intent(intent);
					item.intent.setComponent(new ComponentName(
							res.activityInfo.packageName, res.activityInfo.name));
					cropApp.add(item);
				}

				SelectorAdapter adapter = new SelectorAdapter(
						getApplicationContext(), cropApp);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Choose Crop App");
				builder.setAdapter(adapter, new ActivityChoiceListener(this,
						cropApp));
				// If the chooser is cancelled, no crop result arrives, so CancelDeleteListener
				// handles that path instead of onActivityResult.
				builder.setOnCancelListener(new CancelDeleteListener(this));

				AlertDialog cropAlert = builder.create();
				cropAlert.show();
			}
		}
	}

	/**
	 * method to get round Bitmap
	 * 
	 * @param image
	 * @return Bitmap
	 */

	public Bitmap getCroppedBitmap(Bitmap image) {
		// Draws an opaque circle centred on the image with a radius of half the width, then draws
		// the image with SRC_IN, which keeps image pixels only where the circle was drawn. For a
		// 200x200 image the circle is centred at (100, 100) with radius 100. Only the paint's full
		// alpha matters, not its gray colour.
		Log.d("ViewNEditProfile", "getCroppedBitmap");
		Bitmap output = Bitmap.createBitmap(image.getWidth(),
				image.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawCircle(image.getWidth() / 2, image.getHeight() / 2,
				image.getWidth() / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(image, rect, rect, paint);
		return output;
	}

	/**
	 * method to encode Image to base 64
	 * 
	 * @param image
	 * @return String
	 */

	public static String encodeBitmapToBase64(Bitmap image) {
		// Compresses to JPEG at quality 100, then Base64-encodes with DEFAULT flags, which adds
		// line breaks to the encoded text.
		Log.d("ViewNEditProfile", "encodeTobase64");
		Bitmap immage = image;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		immage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
		Log.e("encodedImgString", imageEncoded);
		return imageEncoded;
	}

	/**
	 * Returns 0 when the package manager cannot find this app's own package.
	 */
	final int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;

	}

	/**
	 * Both calls send the same fields in the same order; they differ only in the image argument,
	 * which is null when no new photo was cropped.
	 */
	final JSONObject updateProfile() {
		Log.d("ViewNEditProfile", "updateProfile");
		// no new picture chosen: send null instead of an image
		if (encodedImage.equals(""))
			return apiClient.updateUserProfile(ApiUrl.UPDATEPROFILE.getUrl(), firstName,
					lastName, qualification, countryId, stateId, cityId, address, userId,
					contactNo, null, zipCode, email, regId, selectedAreaList,
					role, organization, jobTitle, subject);

		return apiClient.updateUserProfile(ApiUrl.UPDATEPROFILE.getUrl(), firstName, lastName,
				qualification, countryId, stateId, cityId, address, userId, contactNo,
				encodedImage, zipCode, email, regId, selectedAreaList, role,
				organization, jobTitle, subject);

	}

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		progressDialog.setMessage("Please Wait...");
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	/**
	 * show selection List for Country, state, city, gradualtion list, area of
	 * interest , role, job title, subject
	 * 
	 * @param id
	 */
	public void showSelectionList(String id) {
		// The close button is given a new listener with the current id on each call. While the
		// dialog is already showing, nothing else changes. Ids "0" to "7" pick country, state,
		// city, education, area of interest, role, job title and subject. For city with an empty
		// list it returns without showing, after setCityList has shown its toast. An unknown id
		// shows whatever list was set last.
		ImageButton close = (ImageButton) listDialog.findViewById(R.id.close);
		close.setOnClickListener(new DialogDismissListener4(this, id));
		if (!listDialog.isShowing()) {
			switch (id) {

			case "0":
				setCountryList(id);
				break;
			case "1":
				setStateList(id);
				break;
			case "2":
				setCityList(id);
				if (cityList.size() == 0)
					return;
				break;
			case "3":
				setEducationList(id);
				break;
			case "4":
				setAreaOfInterestList(id);
				break;
			case "5":
				setRoleList(id);
				break;
			case "6":
				setJobTitleList(id);
				break;
			case "7":
				setSubjectList(id);
				break;
			}
			listDialog.show();

		}
	}

	/**
	 * No item is pre-checked here, unlike the country, state, city, education, role and job title
	 * lists.
	 */
	public void setAreaOfInterestList(String id) {
		Log.d("ViewNEditProfile", "setAreaofInterest");
		Log.d("ViewNEditProfile", "size of list: " + areaOfInterestList.size());
		listAdapter = new ArrayAdapter<String>(this, R.layout.listitems,
				areaOfInterestList);
		dialogListView = (ListView) listDialog.findViewById(R.id.lst);
		dialogListView.setAdapter(listAdapter);
		dialogListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dialogTitle = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitle.setText("Area of Interest");
		dialogListView
				.setOnItemClickListener(new AreaOfInterestSelectListener2(this));
	}

	public void setCountryList(String id) {
		Log.d("ViewNEditProfile", "setcoutnrylist");
		listAdapter = new ArrayAdapter<String>(this, R.layout.listitems,
				countryNames);
		dialogListView = (ListView) listDialog.findViewById(R.id.lst);
		dialogListView.setAdapter(listAdapter);
		dialogListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Pre-checks the current country so reopening the list shows the saved choice; indexOf
		// gives -1 when the name is not in the list.
		dialogListView.setItemChecked(countryNames.indexOf(countryName), true);
		dialogTitle = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitle.setText("Select Country");
		dialogListView.setOnItemClickListener(new CountrySelectListener3(this));

	}

	public void setEducationList(String id) {
		Log.d("ViewNEditProfile", "seteducationlist");
		listAdapter = new ArrayAdapter<String>(this, R.layout.listitems,
				educationList);
		dialogListView = (ListView) listDialog.findViewById(R.id.lst);
		dialogListView.setAdapter(listAdapter);
		dialogListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dialogListView.setItemChecked(educationList.indexOf(qualification), true);
		dialogTitle = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitle.setText("Education Qualification");
		dialogListView.setOnItemClickListener(new EducationSelectListener(this));
	}

	public void setStateList(String id) {
		Log.d("ViewNEditProfile", "setstatelist");
		stateAdapter = new ArrayAdapter<String>(this, R.layout.listitems,
				stateNames);
		dialogListView = (ListView) listDialog.findViewById(R.id.lst);
		dialogListView.setAdapter(stateAdapter);
		dialogListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dialogListView.setItemChecked(stateNames.indexOf(stateName), true);
		dialogTitle = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitle.setText("Select State");
		dialogListView.setOnItemClickListener(new StateSelectListener3(this));
	}

	public void setCityList(String id) {
		Log.d("ViewNEditProfile", "setcitylist");

		// The city list is filled only after a state is chosen, so an empty list means no state
		// has been chosen yet and the user is told to pick one first.
		if (cityList.size() > 0) {
			cityAdapter = new ArrayAdapter<String>(this, R.layout.listitems,
					cityList);
			dialogListView = (ListView) listDialog.findViewById(R.id.lst);
			dialogListView.setAdapter(cityAdapter);
			dialogListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			dialogListView.setItemChecked(cityList.indexOf(cityName), true);
			dialogTitle = (TextView) listDialog.findViewById(R.id.txtTitle);
			dialogTitle.setText("Select City");
			dialogListView.setOnItemClickListener(new CitySelectListener4(this));

		}

		else
			Toast.makeText(this, "Please select State first",
					Toast.LENGTH_SHORT).show();

	}

	public void setRoleList(String id) {
		Log.d("ViewNEditProfile", "setRoleList");

		String role[] = null;

		Log.v("ViewNEditProfile", "education :" + qualification);

		// Qualifications from the eight listed grade-9 to grade-12 entries use the school role
		// array, and all other qualifications use the general one. The local array hides the field
		// of the same name, so the current role is read through this.role.
		if (Arrays.asList("9th(State Board)", "9th(CBSE)", "10th(State Board)",
				"10th(CBSE)", "11th(State Board)", "11th(CBSE)",
				"12th(State Board)", "12th(CBSE)").contains(qualification)) {
			role = getResources().getStringArray(R.array.role_school);
		} else
			role = getResources().getStringArray(R.array.role);
		Log.d("ViewNEditProfile", role.length + "");
		listAdapter = new ArrayAdapter<String>(this, R.layout.listitems, role);
		dialogListView = (ListView) listDialog.findViewById(R.id.lst);
		dialogListView.setAdapter(listAdapter);
		dialogListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		for (int i = 0; i < role.length; i++) {
			if (role[i].equals(this.role))
				dialogListView.setItemChecked(i, true);
		}
		dialogTitle = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitle.setText("What is your role?");
		dialogListView
				.setOnItemClickListener(new RoleSelectListener2(this));
	}

	public void setJobTitleList(String id) {
		Log.d("ViewNEditProfile", "setJobTitleList");

		String job_title[] = null;

		// The job title array does not depend on role or qualification; the stored jobTitle is
		// pre-checked when it matches an entry.
		job_title = getResources().getStringArray(R.array.job_title);

		Log.d("ViewNEditProfile", job_title.length + "");
		listAdapter = new ArrayAdapter<String>(this, R.layout.listitems,
				job_title);
		dialogListView = (ListView) listDialog.findViewById(R.id.lst);
		dialogListView.setAdapter(listAdapter);
		dialogListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		for (int i = 0; i < job_title.length; i++) {
			if (job_title[i].equals(this.jobTitle))
				dialogListView.setItemChecked(i, true);
		}
		dialogTitle = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitle.setText("What is your Job Title?");
		dialogListView
				.setOnItemClickListener(new JobTitleSelectListener2(this));
	}

	public void setSubjectList(String id) {
		Log.d("ViewNEditProfile", "setSubjectList");

		String subjectArray[] = null;

		// Subjects come from a single resource array, and no current subject is pre-checked.
		subjectArray = getResources().getStringArray(R.array.subject);

		Log.d("ViewNEditProfile", subjectArray.length + "");
		listAdapter = new ArrayAdapter<String>(this, R.layout.listitems,
				subjectArray);
		dialogListView = (ListView) listDialog.findViewById(R.id.lst);
		dialogListView.setAdapter(listAdapter);
		dialogListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dialogTitle = (TextView) listDialog.findViewById(R.id.txtTitle);
		dialogTitle.setText("Subject");
		dialogListView
				.setOnItemClickListener(new SubjectSelectListener2(this));
	}

}
