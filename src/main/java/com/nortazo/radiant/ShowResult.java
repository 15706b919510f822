/*
 * Shows one student's result. The search keys arrive as the "college_id", "fname", "lname" and
 * "roll_no" extras, and the institute name, location and logo URL as further extras. onCreate
 * fills the institute header, wires the back button, shows a cancelable spinner and starts
 * ResultFetchTask with this activity. The label and value views for name, email, roll number,
 * contact, city, state, course and result are looked up here, but this class never sets their
 * text.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/*
 * This activity is used to show the returned result.
 * 
 */
public class ShowResult extends Activity {

	final static String TAG = ShowResult.class.getSimpleName();
	private TextView instName;
	private TextView instLocation;
	private ImageView instLogo;
	private ImageLoader imageLoader;
	private ImageButton backButton;
	
	
	/**
	 * Search keys taken from the intent in initData.
	 */
	String collegeId;
	String firstName;
	String lastName;
	String rollNo;
	
	TextView nameView;
	private TextView nameText;
	TextView emailView;
	private TextView emailText;
	TextView rollNoView;
	private TextView rollNoText;
	TextView contactView;
	private TextView contactText;
	TextView cityView;
	private TextView cityText;
	TextView stateView;
	private TextView stateText;
	TextView resultView;
	private TextView resultText;
	TextView courseView;
	private TextView courseText;
	ProgressDialog loadingDialog;

	
	
	View.OnClickListener backClickListener = new ResultBackClickListener(this);	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_result);
		Log.d(TAG, "onCreate");

		// initViews must come before initData, which writes into instName, instLocation and
		// instLogo, and before setListeners, which uses backButton.
		initViews();
		initData();
		setListeners();
		
		loadingDialog = new ProgressDialog(ShowResult.this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		loadingDialog.setMessage("Please wait ...");
		// Cancelable, so the user can close the spinner with back.
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		// Started after the spinner is shown; the task receives this activity and so can reach the
		// keys and views.
		new ResultFetchTask(this).execute();

	}

	private void initViews() {
		Log.d(TAG, "initViews");
		instName = (TextView) findViewById(R.id.tvInstName);
		instLocation = (TextView) findViewById(R.id.tvInstLocation);
		instLogo = (ImageView) findViewById(R.id.ivInstLogo);
		
		nameView = (TextView) findViewById(R.id.tvName);
		nameText = (TextView) findViewById(R.id.tvNameText);
		emailView = (TextView) findViewById(R.id.tvEmail);
		emailText = (TextView) findViewById(R.id.tvEmailText);
		rollNoView = (TextView) findViewById(R.id.tvRollNo);
		rollNoText = (TextView) findViewById(R.id.tvRollNoText);
		contactView = (TextView) findViewById(R.id.tvContact);
		contactText = (TextView) findViewById(R.id.tvContactText);
		cityView = (TextView) findViewById(R.id.tvCity);
		cityText = (TextView) findViewById(R.id.tvCityText);
		stateView = (TextView) findViewById(R.id.tvState);
		stateText = (TextView) findViewById(R.id.tvStateText);
		courseView = (TextView) findViewById(R.id.tvCourse);
		courseText = (TextView) findViewById(R.id.tvCourseText);
		resultView = (TextView) findViewById(R.id.tvResult);
		resultText = (TextView) findViewById(R.id.tvResultText);
		backButton = (ImageButton) findViewById(R.id.ibBack);
	}

	private void initData() {
		Log.d(TAG, "initData");
		// Shared singleton; it must have been initialised with a configuration before displayImage
		// can load anything.
		imageLoader = ImageLoader.getInstance();
		collegeId = getIntent().getStringExtra("college_id");
		firstName = getIntent().getStringExtra("fname");
		lastName = getIntent().getStringExtra("lname");
		rollNo = getIntent().getStringExtra("roll_no");
		// Logs the search keys; a missing extra prints as "null".
		Log.v(TAG, firstName + " " + lastName + " " + rollNo + " " + collegeId);
		// A missing extra gives setText null, which shows empty text.
		instName.setText(getIntent().getStringExtra("inst_name"));
		instLocation.setText(getIntent().getStringExtra("inst_location"));
		// The logo is requested only for a non-null, non-empty URL; otherwise the layout's image
		// stays.
		if (getIntent().getStringExtra("inst_logo") != null
				&& !getIntent().getStringExtra("inst_logo").isEmpty()) {
			imageLoader.displayImage(
					getIntent().getStringExtra("inst_logo"), instLogo);
		}

	}

	private void setListeners() {
		backButton.setOnClickListener(backClickListener);

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Calling overridePendingTransition right after finish swaps the default exit animation
		// for the slide-back pair.
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}
}
