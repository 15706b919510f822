/*
 * Shows the start screen for one quiz test: the test name, question count and time limit come from
 * intent extras, and when a network is available a QuizFetchTask is started right away. Clicks on
 * the back image and start button go to one shared QuizActivityClickListener, while the back key
 * opens QuizList again with the same category, exam, test and caller values. fetchQuestions sends
 * a synchronous request to the test questions API using the stored user and reg ids. A
 * non-cancelable spinner is built on demand through the deprecated onCreateDialog path.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Context;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.nortazo.util.NetworkChecker;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class QuizActivity extends Activity
{
	/**
	 * These ids are read from intent extras in loadViews and handed back to QuizList when the back
	 * key is pressed.
	 */
	String						category;
	String						examId;
	String						testId;
	String						activityName;
	TextView					titleText		= null;
	UserFunctions				apiClient		= null;
	private Button				startButton		= null;
	private ImageView			headerBack;
	private TextView			centerText;
	private TextView			questionText;
	private TextView			minutesText;

	ProgressDialog				progressDialog	= null;
	ArrayList<HashMap<String, String>>	questions		= null;

	@Override
	public void onStart()
	{
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(300);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_test);
		// Created before loadViews starts the fetch task, so the list exists whenever that task
		// runs.
		questions = new ArrayList<HashMap<String, String>>();
		titleText = (TextView) findViewById(R.id.center_text2);
		// center_text2 is also looked up as centerText in loadViews, so this "Exam" title is
		// replaced by the test name right after.
		titleText.setText("Exam");
		// loadViews must run first because it both finds the views that bindListeners wires and
		// starts the fetch.
		loadViews();
		bindListeners();
	}

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id)
	{
		// Every id gets the same spinner; the framework calls this once per id and reuses the
		// returned dialog afterwards.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		Drawable drawable = getResources().getDrawable(R.drawable.progressbackground1);
		progressDialog.setIndeterminateDrawable(drawable);
		progressDialog.setMessage("Loading Quiz...");
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	private void loadViews()
	{
		headerBack = (ImageView) findViewById(R.id.header2back);
		startButton = (Button) findViewById(R.id.btn_start_test);
		centerText = (TextView) findViewById(R.id.center_text2);
		questionText = (TextView) findViewById(R.id.textquestion);
		minutesText = (TextView) findViewById(R.id.textminuts);
		// getExtras() must be non-null here; a missing extra is shown as text, for example a
		// missing question count shows "null Question".
		questionText.setText(getIntent().getExtras().getString("question") + " Question");
		minutesText.setText(getIntent().getExtras().getString("time") + " Minutes");
		centerText.setText(getIntent().getExtras().getString("test_name"));
		testId = getIntent().getStringExtra("test_id");
		category = getIntent().getStringExtra("category");
		examId = getIntent().getStringExtra("exam_id");
		activityName = getIntent().getStringExtra("activity");
		Log.v("QuizActivity", "category: " + category + "  examId : " + examId + " testId : " + testId
				+ " activity : " + activityName);
		NetworkChecker threadChecker = new NetworkChecker(this);
		// Without a network the fetch and tracking are skipped and a message dialog is shown
		// instead.
		if (!threadChecker.isNetworkAvailable())
		{
			showMessageDialog("  Network", "No Network Connection");
		}
		else
		{
			String testName = getIntent().getExtras().getString("test_name");
			// The tracking hit is sent only when the fetch goes ahead, labelled with the test
			// name.
			new AppTracker(this).sendHit("Test Management: " + testName, testName + " test clicked",
					String.valueOf(testName), testName + " start test screen");
			new QuizFetchTask(QuizActivity.this).execute();
		}
	}

	private void bindListeners()
	{
		headerBack.setOnClickListener(clickListener);
		startButton.setOnClickListener(clickListener);
	}

	/**
	 * Created during field initialisation, before onCreate runs, with this activity as its target;
	 * the back image and start button share it.
	 */
	View.OnClickListener	clickListener	= new QuizActivityClickListener(this);

	@Override
	public void onBackPressed()
	{
		// Back opens a new QuizList with the same extras instead of returning through the back
		// stack, then ends this screen.
		Intent testlist = new Intent(this, QuizList.class);
		testlist.putExtra("category", category);
		testlist.putExtra("exam_id", examId);
		testlist.putExtra("test_id", testId);
		testlist.putExtra("activity", activityName);
		startActivity(testlist);
		finish();
	}

	final JSONObject fetchQuestions()
	{
		SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		// Missing preference values become empty strings, so the request still goes out with blank
		// ids.
		String regId = preferences.getString("regId", "");
		String userId = preferences.getString("user_id", "");
		apiClient = new UserFunctions();
		// Reads test_id from the extras again rather than from testId; both come from the same
		// extra.
		return apiClient.startTest(ApiUrl.TEST_QUESTIONS_UR.getUrl(), userId,
				getIntent().getExtras().getString("test_id"), regId);
	}

	public void showMessageDialog(String title, String messasge)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(messasge).setCancelable(false)
				.setPositiveButton("Ok", new QuizActivityDialogListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
