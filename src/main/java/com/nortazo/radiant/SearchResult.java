/*
 * Lets the user look up a result for one college by roll number and first and last name. onCreate
 * finds the views and reads the "college_id" extra and the shared image loader. It wires the back
 * button, shows a cancelable spinner and starts CollegeFetchTask with this activity. Taps on
 * search go to SearchSubmitClickListener. The task and the listener both receive this activity, so
 * they can reach the input, institute and status fields held here.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/*
 * This activity is used to search result by providing details like roll no., first name etc. 
 * 
 */
public class SearchResult extends Activity {

	final static String TAG = SearchResult.class.getSimpleName();
	EditText rollNoEdit;
	EditText firstNameEdit;
	EditText lastNameEdit;
	private ImageButton backButton;
	private Button searchButton;
	TextView instName;
	TextView instLocation;
	ImageView instLogo;

	String collegeId = "";
	String rollNumber;
	String firstNameValue;
	String lastNameValue;
	String instituteName;
	LinearLayout searchLayout;
	String resultStatus;
	String resultMessage;
	ImageLoader imageLoader;
	
	ProgressDialog loadingDialog;

	View.OnClickListener backClickListener = new SearchBackClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_result);

		// initViews must run first, because setListeners attaches to the backButton it finds.
		initViews();
		initData();
		setListeners();
		
		loadingDialog = new ProgressDialog(SearchResult.this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		loadingDialog.setMessage("Please wait ...");
		// Cancelable, so the user can close the spinner with back.
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		// The spinner is shown before the task starts, so it is already visible while the college
		// is fetched.
		new CollegeFetchTask(this).execute();

		searchButton.setOnClickListener(new SearchSubmitClickListener(this));
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.ibBack);
		rollNoEdit = (EditText) findViewById(R.id.etRollNO);
		firstNameEdit = (EditText) findViewById(R.id.etFName);
		lastNameEdit = (EditText) findViewById(R.id.etLName);
		searchButton = (Button) findViewById(R.id.btnSearch);
		instName = (TextView) findViewById(R.id.tvInstName);
		instLocation = (TextView) findViewById(R.id.tvInstLocation);
		instLogo = (ImageView) findViewById(R.id.ivInstLogo);
		searchLayout = (LinearLayout) findViewById(R.id.llSearch);

		
	}

	private void initData() {
		imageLoader=ImageLoader.getInstance();
		// Null when the caller did not supply the extra.
		collegeId = getIntent().getStringExtra("college_id");
	}

	private void setListeners() {
		backButton.setOnClickListener(backClickListener);

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Calling overridePendingTransition right after finish swaps the default exit animation
		// for the slide-back pair.
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}
	
	
}
