/*
 * Lists the quizzes of one category. The category, exam id and caller name come from the saved
 * state when the activity is recreated, or else from the launching intent; then the title is
 * chosen, the back listener bound and a TestListTask started behind a progress dialog. The static
 * lastExamId and lastActivity hold the exam id and caller across instances, and onBackPressed
 * checks lastActivity to decide whether to reopen LeftAndRightActivity first. fetchResults
 * requests the result of the test at selectedIndex in tests, using the stored user and reg ids.
 */
package com.nortazo.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.content.Context;

import com.nortazo.network.UserFunctions;
import com.nortazo.api.ApiUrl;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.nortazo.util.NetworkChecker;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class QuizList extends Activity
{
	ProgressDialog	progressDialog	= null;
	private TextView	titleText			= null;
	ListView			listView			= null;
	ImageView			backButton		= null;
	TextView			noRecordText	= null;
	boolean				isFirstLoad		= true;
	String				pendingTag		= "";
	String				category		= "";
	/**
	 * Index into tests read by fetchResults; it must point at an existing entry before that call.
	 */
	int					selectedIndex	= 0;
	String				examTitle		= "";
	int					pageIndex		= 0;
	RelativeLayout		progressMore	= null;

	ArrayList<HashMap<String, String>> tests = null;
	TestListAdapter	adapter				= null;
	String			userId				= "";
	String			regId				= "";
	ArrayList<HashMap<String, String>> results = null;
	/**
	 * Static, so these values are shared by every QuizList instance and outlive any single one;
	 * onCreate overwrites them each time.
	 */
	public static String	lastCategory;
	public static String	lastExamId;
	public static String	lastActivity		= "";

	@Override
	public void onStart()
	{
		super.onStart();
		Log.d("QuizList", "onStart");
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(300);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		Log.d("QuizList", "onStop");
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		Log.d("QuizList", "onSaveInstanceState");
		outState.putString("category", category);
		// The static exam id and caller are saved as well, so a recreated activity can restore
		// them even after a process restart has reset the statics.
		outState.putString("exam_id", lastExamId);
		outState.putString("activity", lastActivity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_faq);
		Log.d("QuizList", "onCreate");
		SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		userId = preferences.getString("user_id", "");
		regId = preferences.getString("regId", "");
		// Both lists are created fresh on every onCreate, before loadQuiz starts TestListTask.
		results = new ArrayList<HashMap<String, String>>();
		tests = new ArrayList<HashMap<String, String>>();
		// if there is a bundle, restore attributes
		if (savedInstanceState != null)
		{
			Log.d("QuizList", "onCreate=> savedInstanceState not null");
			category = savedInstanceState.getString("category");
			lastExamId = savedInstanceState.getString("exam_id");
			lastActivity = savedInstanceState.getString("activity");
			Log.v("QuizList", "category: " + category + "  examId : " + lastExamId + " activity: "
					+ lastActivity);
		}
		// get attributes from previous intent (start of activity)
		else
		{
			Log.d("QuizList", "onCreate=> savedInstanceState null");
			// category and exam_id are read through getExtras(), which must be non-null; activity
			// uses getStringExtra, which gives null when the extra is absent.
			category = getIntent().getExtras().getString("category");
			lastExamId = getIntent().getExtras().getString("exam_id");
			lastActivity = getIntent().getStringExtra("activity");
			Log.v("QuizList", "category: " + category + "  examId : " + lastExamId + " activity: "
					+ lastActivity);
		}
		initViews();
		setListeners();
		loadQuiz();
	}

	private void initViews()
	{
		noRecordText = (TextView) findViewById(R.id.norecord);
		progressMore = (RelativeLayout) findViewById(R.id.progress_more);
		titleText = (TextView) findViewById(R.id.center_text2);
		// This default is replaced by the chain below; for example "Maths" ends as "Maths Quiz"
		// and "General Knowledge" as "GK Quiz".
		titleText.setText(category + " Quiz");
		listView = (ListView) findViewById(R.id.faqlist);
		// Matching ignores case, so "aptitude" also gives "Aptitude Quiz"; category must be
		// non-null at this point.
		if (category.equalsIgnoreCase("Aptitude"))
		{
			titleText.setText("Aptitude Quiz");
		}
		else if (category.equalsIgnoreCase("General Knowledge"))
		{
			titleText.setText("GK Quiz");
		}
		else if (category.equalsIgnoreCase("Technical Quiz"))
		{
			titleText.setText("Technical Quiz");
		}
		else if (category.equalsIgnoreCase("Puzzle"))
		{
			titleText.setText("Puzzle");
		}
		else
		{
			titleText.setText(category + " Quiz");
		}
		backButton = (ImageView) findViewById(R.id.header2back);
	}

	private void loadQuiz()
	{
		NetworkChecker threadChecker = new NetworkChecker(this);
		// With no network the list task is not started and only the message dialog appears.
		if (!threadChecker.isNetworkAvailable())
		{
			showMessageDialog("  Network", "No Network Connection");
		}
		else
		{
			AppTracker appTracker = new AppTracker(this);
			appTracker.sendHit("Quiz Management: ", category + " quiz Selected", "", category
					+ " quiz Screen");
			// The first showDialog(0) calls onCreateDialog, which builds the non-cancelable
			// spinner and stores it in progressDialog.
			showDialog(0);
			new TestListTask(this).execute();
		}
	}

	private void setListeners()
	{
		backButton.setOnClickListener(clickListener);
	}

	/**
	 * Built during field initialisation with this activity as its target; setListeners attaches it
	 * to the back image only.
	 */
	View.OnClickListener	clickListener	= new QuizListBackListener(this);

	@Override
	public void onBackPressed()
	{
		Log.d("QuizList", "onBackPressed");
		// When the caller was "gcm", LeftAndRightActivity is started with position 3 before
		// finishing; otherwise finishing returns to whatever lies below in the back stack.
		if (lastActivity.equals("gcm"))
		{
			Intent intent = new Intent(this, LeftAndRightActivity.class);
			intent.putExtra("position", 3);
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}

	final JSONObject fetchResults()
	{
		// Reads the preferences again instead of using the userId and regId fields set in
		// onCreate; both come from the same keys, with empty strings as defaults.
		SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		String userId = preferences.getString("user_id", "");
		String regId = preferences.getString("regId", "");
		UserFunctions apiClient = new UserFunctions();
		// tests.get(selectedIndex) throws IndexOutOfBoundsException when tests is empty or the
		// index is out of range.
		return apiClient.getTestResult(ApiUrl.FATCHRESULT.getUrl(), userId,
				tests.get(selectedIndex).get("test_id"),
				tests.get(selectedIndex).get("total_ques"), regId);
	}

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id)
	{
		// Same spinner as QuizActivity's; the id argument is ignored, so any showDialog id gets
		// this dialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		Drawable drawable = getResources().getDrawable(R.drawable.progressbackground1);
		progressDialog.setIndeterminateDrawable(drawable);
		progressDialog.setMessage("Loading Quiz...");
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	public void showMessageDialog(String title, String messasge)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(messasge).setCancelable(false)
				.setPositiveButton("Ok", new QuizListDialogListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
