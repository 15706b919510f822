/*
 * Runs one timed multiple-choice quiz screen. onCreate reads the test ids, the time in minutes and
 * the question count from the intent, holds a screen-dim wake lock, starts a countdown timer and
 * shows the question at currentIndex from AppState.getInstitutes(). Per-question answers live in
 * `selections`, where "0" means nothing chosen and "1" to "5" name an option. onOptionClicked
 * updates that entry and its highlight, and changeSelection redraws the check boxes, arrows and
 * text. moveQuestion steps forward and redraws from the stored choice, swapping the next button
 * for submit on the last question. Back press or destroy releases the wake lock and cancels the
 * timer.
 */
package com.nortazo.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import com.nortazo.api.ApiUrl;
import com.nortazo.classes.AppState;
import com.nortazo.classes.HtmlImageGetter;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class StartQuizActivity extends Activity {
	/**
	 * Static, so code outside this instance can reach the running timer; every onCreate overwrites
	 * it with a new timer, so it always refers to the most recently created screen's timer.
	 */
	public static QuizCountDownTimer quizTimer = null;
	private ImageView headerBackImage = null;
	TextView questionCount;
	String examId;
	TextView questionText;
	TextView optionText1;
	TextView optionText2;
	TextView optionText3;
	TextView optionText4;
	TextView optionText5;
	TextView rewardText;
	ImageView optionCheck1;
	ImageView optionCheck2;
	ImageView optionCheck3;
	ImageView optionCheck4;
	ImageView optionCheck5;
	ImageView swipeArrow1;
	ImageView swipeArrow2;
	ImageView swipeArrow3;
	ImageView swipeArrow4;
	ImageView swipeArrow5;
	TextView centerText = null;
	TextView testHeading = null;
	TextView questionNumber = null;
	ListView optionsList = null;
	RelativeLayout optionLayout1;
	RelativeLayout optionLayout2;
	RelativeLayout optionLayout3;
	RelativeLayout optionLayout4;
	RelativeLayout optionLayout5;
	/**
	 * Answer payload that submitResult sends unchanged; it starts empty and is not built anywhere
	 * in this class.
	 */
	String answers = "";
	ScrollView scrollView = null;
	ImageView headerImage = null;
	TextView remainingTimeText;
	ImageView footerImage = null;
	Button submitButton = null;
	/**
	 * Zero-based position into both questionList and selections; initViews shows index 0 and
	 * moveQuestion only ever increases it, apart from stepping back by one at the end of the list.
	 */
	int currentIndex = 0;
	ArrayList<HashMap<String, String>> answerRecords = null;
	ProgressDialog submitDialog = null;
	String 	category,helpTipUrl;
	ArrayList<String> optionLabels = null;
	/**
	 * One entry per question, all "0" after onCreate; "1" to "5" records the chosen option number.
	 * Every redraw parses this string with Integer.parseInt, so only the digits 0 to 5 may be
	 * stored here.
	 */
	ArrayList<String> selections = null;
	ArrayList<String> answerKeys = null;
	ArrayList<String> reviewFlags = null;
	ArrayList<String> timeSpentList = null;
	ArrayList<String> skippedFlags = null;
	/**
	 * Question maps read by key: ques_desc, opt_1 to opt_5, reward and help_tip_url. Each map must
	 * hold non-null values for these keys, because the code calls equals on reward, help_tip_url
	 * and opt_5 and passes the rest to Html.fromHtml.
	 */
	ArrayList<HashMap<String, String>> questionList = null;
	ImageView previousButton = null;
	ImageView nextButton = null;
	/**
	 * Holds the "time" extra converted from minutes to milliseconds; for example "30" becomes
	 * 1,800,000. Because it is an int, values above 35,791 minutes overflow.
	 */
	private int totalTimeMillis = 0;
	/**
	 * Parsed from the "question" extra and used only as the denominator of the "n/total" counter,
	 * so it can differ from questionList.size() without affecting navigation.
	 */
	int totalQuestions = 0;
	String reward,testId;
		
	/**
	 * Assigned in onCreate; onBackPressed releases it directly and onDestroy releases it only
	 * while it is still held.
	 */
	PowerManager.WakeLock wakeLock = null;
	
	/**
	 * One listener instance serves all twenty views wired in setListeners; it is constructed with
	 * this activity, so it exists before onCreate runs.
	 */
	View.OnClickListener clickListener = new StartQuizClickListener(this);
	
	private AppTracker testEventLogger;

	/**
	 * Keeps this instance's own timer so that onDestroy cancels the timer this screen started,
	 * even after a newer instance has replaced the static quizTimer.
	 */
	private QuizCountDownTimer ownTimer = null;

	/**
	 * Reports the activity start to Google Analytics and sets its logger level and local dispatch
	 * period, which is given in seconds, so queued hits are sent at most every five minutes.
	 */
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(0);
		GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(300);
	}

	/**
	 * Paired with reportActivityStart in onStart so Google Analytics can close the screen session.
	 */
	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Cleans up before super.onDestroy. The isHeld check skips the release when onBackPressed has
	 * already released the lock, and ownTimer is cancelled rather than the static field so another
	 * screen's timer is left running.
	 */
	@Override
	protected void onDestroy() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (ownTimer != null) {
			ownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts requestWindowFeature before the content view is set, so this call
		// must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // Plays the forward slide animation for entering the quiz; onBackPressed plays the
		 // matching backward pair.
		 overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
		setContentView(R.layout.activity_start_quiz);
		
		Log.d("StartQuizActivity", "onCreate");
		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		// ON_AFTER_RELEASE resets the user-activity timer when the lock is released, so the screen
		// stays lit a little longer after the quiz ends. The lock is held from here until
		// onBackPressed or onDestroy releases it. Unreferenced, so a later release does not throw.
		wakeLock = pm.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE), "My Tag");
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();
		// These three extras are passed back unchanged to QuizList in onBackPressed, so the list
		// reopens on the same category, exam and test.
		testId = getIntent().getStringExtra("test_id");
		category = getIntent().getStringExtra("category");
		examId = getIntent().getStringExtra("exam_id");
		Log.v("StartQuizActivity", "category: " + category + "  examId : "
				+ examId+" testId : " + testId+" activity: "+getIntent().getStringExtra("activity"));
		answerRecords = new ArrayList<HashMap<String, String>>();
        // Integer.parseInt throws NumberFormatException when the "time" extra is missing, empty or
        // not a whole number, so callers must always supply it as a digit string.
        totalTimeMillis=Integer.parseInt(getIntent().getExtras().getString("time"));
        // Converts minutes to milliseconds: 45 minutes gives 45 * 60 * 1000 = 2,700,000.
        totalTimeMillis=totalTimeMillis*60*1000;
        // Parsed the same way as "time", so a missing or non-numeric "question" extra also throws
        // here.
        totalQuestions=Integer.parseInt(getIntent().getExtras().getString("question"));
		// The timer gets the full duration and a 1000 ms interval and is started before any view
		// is bound, so the quiz time counts from this point in onCreate.
		quizTimer = new QuizCountDownTimer(this, totalTimeMillis, 1000L);
		quizTimer.start();
		// Copied to ownTimer right away so onDestroy cancels this exact timer.
		ownTimer = quizTimer;
		// All five lists are created empty; only selections is filled, with one "0" per entry of
		// AppState.institutes.
		selections= new ArrayList<String>();
		answerKeys= new ArrayList<String>();
		reviewFlags= new ArrayList<String>();
		timeSpentList= new ArrayList<String>();
		skippedFlags= new ArrayList<String>();
        System.out.println("siiiizzzzzzeeee    "+AppState.institutes.size());
		// every question starts unanswered ("0")
		for(int i = 0; i < AppState.institutes.size(); i ++) {
			selections.add("0");
		}
	// Sends one analytics hit per quiz start, using the test name as the category prefix, action,
	// label and screen name.
	String testName = getIntent().getExtras().getString("test_name");
	testEventLogger = new AppTracker(StartQuizActivity.this);
	testEventLogger.sendHit("Test Management: "+testName, testName+" test started", "" + testName,
	"" + testName+" test screen");
	
		// initViews must run first because setListeners attaches the shared listener to the view
		// fields that initViews assigns.
		initViews();
		setListeners();
	}

	@Override
	public void onBackPressed() {
		Log.d("StartQuizActivity", "onBackPressed");
		wakeLock.release();
		quizTimer.cancel();
		Intent intent = new Intent(StartQuizActivity.this, QuizList.class);
		intent.putExtra("category", category);
		intent.putExtra("exam_id", examId);
		intent.putExtra("test_id", testId);
		intent.putExtra("activity", getIntent().getStringExtra("activity"));
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);

	}

	/**
	 * Binds every view, then fills the screen for the question at currentIndex, which is 0 at this
	 * point. It shows the reward, the help-tip link, the question, four or five options and the
	 * "n/total" counter. This requires questionList to be non-empty, because get(0) is read at
	 * once.
	 */
	private void initViews() {

		scrollView = (ScrollView) findViewById(R.id.scroll);

		submitButton = (Button) findViewById(R.id.submit);
		questionNumber = (TextView) findViewById(R.id.question_number);
		centerText = (TextView) findViewById(R.id.center_text);
		testHeading = (TextView) findViewById(R.id.test_heading);
		questionCount = (TextView) findViewById(R.id.remainingquestion);
		remainingTimeText=(TextView) findViewById(R.id.remainingtime);
		questionText = (TextView) findViewById(R.id.question);
		optionLayout1 = (RelativeLayout) findViewById(R.id.opt_lay1);
		optionLayout2 = (RelativeLayout) findViewById(R.id.opt_lay2);
		optionLayout3 = (RelativeLayout) findViewById(R.id.opt_lay3);
		optionLayout4= (RelativeLayout) findViewById(R.id.opt_lay4);
		optionLayout5 = (RelativeLayout) findViewById(R.id.opt_lay5);
		optionText1 = (TextView) findViewById(R.id.option_text1);
		optionText2 = (TextView) findViewById(R.id.option_text2);
		optionText3 = (TextView) findViewById(R.id.option_text3);
		optionText4 = (TextView) findViewById(R.id.option_text4);
		optionText5 = (TextView) findViewById(R.id.option_text5);
		optionCheck1 = (ImageView) findViewById(R.id.option_check1);
		optionCheck2 = (ImageView) findViewById(R.id.option_check2);
		optionCheck3 = (ImageView) findViewById(R.id.option_check3);
		optionCheck4 = (ImageView) findViewById(R.id.option_check4);
		optionCheck5 = (ImageView) findViewById(R.id.option_check5);
		swipeArrow1 = (ImageView) findViewById(R.id.swape_arrow1);
		swipeArrow2 = (ImageView) findViewById(R.id.swape_arrow2);
		swipeArrow3 = (ImageView) findViewById(R.id.swape_arrow3);
		swipeArrow4 = (ImageView) findViewById(R.id.swape_arrow4);
		swipeArrow5 = (ImageView) findViewById(R.id.swape_arrow5);
		previousButton = (ImageView) findViewById(R.id.previous);
		nextButton = (ImageView) findViewById(R.id.next);
		optionsList = (ListView) findViewById(R.id.options);
		centerText.setText(getIntent().getExtras().getString("test_name"));
		headerBackImage = (ImageView) findViewById(R.id.header2back);
		 rewardText = (TextView) findViewById(R.id.tvQueRewardValue);
		questionList = new ArrayList<HashMap<String, String>>();
			// Replaces the freshly created list with the shared list held by AppState, so this
			// screen and selections are both sized from AppState data.
			questionList = AppState.getInstitutes();

		Log.d("StartQuizActivity", "initView  :  examArray Size "+ questionList.size());
		System.out.println("sixxxxxx   "+questionList.size());
		// The first question has no predecessor, so the previous button starts hidden;
		// moveQuestion makes it visible on the first step forward.
		previousButton.setVisibility(View.GONE);
		// The reward label is hidden when the value is empty, the text "null" or "0", and shown
		// with the raw value otherwise; for example "5" is shown and "0" hides the label.
		reward = questionList.get(currentIndex).get("reward");
		if(reward.equals(null)||reward.equals("")||reward.equals("null")||reward.equals("0")){
			rewardText.setVisibility(View.GONE);
			
		}
		else{
			rewardText.setVisibility(View.VISIBLE);
			rewardText.setText(reward);
		}
		// The help-tip link is shown as "Help Tips" only when the URL is neither empty nor the
		// text "null". testHeading is clickable through clickListener.
		helpTipUrl = questionList.get(currentIndex).get("help_tip_url");
		Log.v("StartQuizActivity", "HelpTipUrl => "+helpTipUrl);
		questionNumber.setText("Q" + (currentIndex + 1));
		// Html.fromHtml renders the markup, HtmlImageGetter bound to the target TextView loads
		// inline images, and trimTrailingNewlines removes the blank lines fromHtml appends after
		// block tags such as paragraphs.
		questionText.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("ques_desc"),
													new HtmlImageGetter(questionText, this), null)));
		if(helpTipUrl.equals(null)||helpTipUrl.equals("")|| helpTipUrl.equals("null")){
			testHeading.setVisibility(View.GONE);
		}else{
			testHeading.setVisibility(View.VISIBLE);
			testHeading.setText("Help Tips");
		}

		// Options one to four are always rendered; only the fifth can be hidden.
		optionText1.setText(trimTrailingNewlines(Html.fromHtml(
				questionList.get(currentIndex).get("opt_1"), new HtmlImageGetter(optionText1, this),
				null)));

		optionText2.setText(trimTrailingNewlines(Html.fromHtml(
				questionList.get(currentIndex).get("opt_2"), new HtmlImageGetter(optionText2, this),
				null)));

		optionText3.setText(trimTrailingNewlines(Html.fromHtml(
				questionList.get(currentIndex).get("opt_3"), new HtmlImageGetter(optionText3, this),
				null)));

		optionText4.setText(trimTrailingNewlines(Html.fromHtml(
				questionList.get(currentIndex).get("opt_4"), new HtmlImageGetter(optionText4, this),
				null)));
		// An empty opt_5 hides the fifth option row. The row stays hidden until moveQuestion sets
		// it VISIBLE again before loading the next question.
		if (questionList.get(currentIndex).get("opt_5").equals("")) {
			optionLayout5.setVisibility(View.GONE);
		} else {
			optionText5.setText(trimTrailingNewlines(Html
					.fromHtml(questionList.get(currentIndex).get("opt_5"),
							new HtmlImageGetter(optionText5, this), null)));
		}
		// Shows a one-based position over the announced total; index 0 of 20 questions reads
		// "1/20".
		questionCount.setText((currentIndex + 1)+"/" +totalQuestions);
		System.out.println("arrayyyyyy   "+AppState.getInstitutes());
	}

	/**
	 * Every option row, check box and arrow, plus the header back image, previous, next, submit
	 * and help-tip views, shares one listener, which has to tell them apart by view id.
	 */
	private void setListeners() {
		headerBackImage.setOnClickListener(clickListener);
		previousButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		optionLayout1.setOnClickListener(clickListener);
		optionLayout2.setOnClickListener(clickListener);
		optionLayout3.setOnClickListener(clickListener);
		optionLayout4.setOnClickListener(clickListener);
		optionLayout5.setOnClickListener(clickListener);
		swipeArrow1.setOnClickListener(clickListener);
		swipeArrow2.setOnClickListener(clickListener);
		swipeArrow3.setOnClickListener(clickListener);
		swipeArrow4.setOnClickListener(clickListener);
		swipeArrow5.setOnClickListener(clickListener);
		optionCheck1.setOnClickListener(clickListener);
		optionCheck2.setOnClickListener(clickListener);
		optionCheck3.setOnClickListener(clickListener);
		optionCheck4.setOnClickListener(clickListener);
		optionCheck5.setOnClickListener(clickListener);
		testHeading.setOnClickListener(clickListener);
	}

	/**
	 * Removes only trailing '\n' characters, one at a time from the end; "Text\n\n" becomes
	 * "Text". Carriage returns and spaces stay, empty input is returned as is, and input made only
	 * of newlines becomes empty. subSequence keeps the Spanned styling from Html.fromHtml.
	 */
	CharSequence trimTrailingNewlines(CharSequence html) {
		if (html.length() > 0) {
			while (html.length() > 0 && html.charAt(html.length() - 1) == '\n') {
				html = html.subSequence(0, html.length() - 1);
			}
			return html;
		}
		return html;
	}

	/**
	 * Builds a non-cancelable alert, so the Ok button, handled by DismissDialogListener, is the
	 * only way to close it; the builder's show call displays it at once.
	 */
	public void showAlertDialog(String title, String message) {
		Log.d("StartQuizActivity", "showAlertDialog");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DismissDialogListener(this)).show();
	}

	
	/**
	 * Maps the three views of each option to its number: the row, the check box and the arrow for
	 * option 1 all mean "1". Row and check-box taps toggle: choosing an unselected option selects
	 * it, tapping the chosen option again clears it to "0", and tapping another option switches.
	 * Arrow taps only ever select.
	 */
	void onOptionClicked(View v) {

		// Every branch repaints all five row backgrounds itself, with select for the chosen row
		// and select1 for the rest, because changeSelection redraws only the icons and text, not
		// the backgrounds.
		switch (v.getId()) {
		
		// For example, if selections holds "0" or "3", tapping row 1 stores "1" and highlights it;
		// if it already holds "1", the tap stores "0" and clears every highlight.
		case R.id.opt_lay1:
			if(selections.get(currentIndex).equals("0")){
				optionLayout1.setBackgroundResource(R.color.select);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				// The stored value is written before changeSelection runs, because the redraw
				// reads selections rather than the string argument.
				selections.set(currentIndex, "1");
				changeSelection("1", v);
			}
			else if(selections.get(currentIndex).equals("1")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "1");
				changeSelection("1", v);
			}

			break;
		// The check box behaves exactly like its row, so tapping either view toggles option 1 the
		// same way.
		case R.id.option_check1:
			if(selections.get(currentIndex).equals("0")){
				optionLayout1.setBackgroundResource(R.color.select);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "1");
				changeSelection("1", v);
			}
			else if(selections.get(currentIndex).equals("1")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "1");
				changeSelection("1", v);
			}

			break;
		// Same toggle for option 2; with "2" stored, this tap clears the choice to "0", and with
		// "4" stored, it switches the choice to "2".
		case R.id.opt_lay2:
			if (selections.get(currentIndex).equals("0")) {
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "2");
				changeSelection("2", v);
			} else if(selections.get(currentIndex).equals("2")) {
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "2");
				changeSelection("2", v);
			}

			break;
		case R.id.option_check2:
			if (selections.get(currentIndex).equals("0")) {
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "2");
				changeSelection("2", v);
			} else if(selections.get(currentIndex).equals("2")) {
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "2");
				changeSelection("2", v);
			}

			break;
		// Same toggle for option 3, with "3" as the stored value.
		case R.id.opt_lay3:
			if(selections.get(currentIndex).equals("0")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);		
				selections.set(currentIndex, "3");
				changeSelection("3", v);
			}else if(selections.get(currentIndex).equals("3")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);		
				selections.set(currentIndex, "3");
				changeSelection("3", v);
			}
 
			break;
		case R.id.option_check3:
			if(selections.get(currentIndex).equals("0")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "3");
				changeSelection("3", v);
			}else if(selections.get(currentIndex).equals("3")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "3");
				changeSelection("3", v);
			}

			break;
		// Same toggle for option 4, with "4" as the stored value.
		case R.id.opt_lay4:
			if(selections.get(currentIndex).equals("0")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "4");
				changeSelection("4", v);
			}
			else if(selections.get(currentIndex).equals("4")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "4");
				changeSelection("4", v);
			}

			break;
		case R.id.option_check4:
			if(selections.get(currentIndex).equals("0")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "4");
				changeSelection("4", v);
			}
			else if(selections.get(currentIndex).equals("4")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "4");
				changeSelection("4", v);
			}

			break;
		// Same toggle for option 5. The fifth row can only be tapped while it is visible, meaning
		// the question has a non-empty opt_5.
		case R.id.opt_lay5:
			if (selections.get(currentIndex).equals("0")) {
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select);
				selections.set(currentIndex, "5");
				changeSelection("5", v);
			} else if(selections.get(currentIndex).equals("5")) {
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select);
				selections.set(currentIndex, "5");
				changeSelection("5", v);
			}

			break;
		case R.id.option_check5:
			if (selections.get(currentIndex).equals("0")) {
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select);
				selections.set(currentIndex, "5");
				changeSelection("5", v);
			} else if(selections.get(currentIndex).equals("5")) {
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				System.out.println("heeyyyyyyy");
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select);
				selections.set(currentIndex, "5");
				changeSelection("5", v);
			}

			break;
		// Arrow taps never clear a choice. From "0" or any other option they store "1", and with
		// "1" already stored they store "1" again, so the redraw and the delayed
		// SwipeArrowRunnable still run.
		case R.id.swape_arrow1:
			if (selections.get(currentIndex).equals("0")) {
				optionLayout1.setBackgroundResource(R.color.select);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "1");
				changeSelection("1", v);
			} 
			else if(selections.get(currentIndex).equals("1")){
				optionLayout1.setBackgroundResource(R.color.select);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "1");
				changeSelection("1", v);
			}
			else if(selections.get(currentIndex).equals("1")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "1");
				changeSelection("1", v);
			}

			break;
		// Same select-only behaviour for option 2: the result is always "2" whatever was stored
		// before.
		case R.id.swape_arrow2:
			if (selections.get(currentIndex).equals("0")) {
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "2");
				changeSelection("2", v);
			} else if(selections.get(currentIndex).equals("2")) {
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "2");
				changeSelection("2", v);
			}
			else if(selections.get(currentIndex).equals("2")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "2");
				changeSelection("2", v);
			}

			break;
		// Same select-only behaviour for option 3: the result is always "3".
		case R.id.swape_arrow3:
		if(selections.get(currentIndex).equals("0")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);		
				selections.set(currentIndex, "3");
				changeSelection("3", v);
			}else if(selections.get(currentIndex).equals("3")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);		
				selections.set(currentIndex, "3");
				changeSelection("3", v);
			}
			else if(selections.get(currentIndex).equals("3")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);		
				selections.set(currentIndex, "3");
				changeSelection("3", v);
			}

			break;
		// Same select-only behaviour for option 4: the result is always "4".
		case R.id.swape_arrow4:
		
			if(selections.get(currentIndex).equals("0")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "4");
				changeSelection("4", v);
			}
			else if(selections.get(currentIndex).equals("4")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "4");
				changeSelection("4", v);
			}
			else if(selections.get(currentIndex).equals("4")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "4");
				changeSelection("4", v);
			}

			break;
		// Same select-only behaviour for option 5: the result is always "5".
		case R.id.swape_arrow5:
		
			if (selections.get(currentIndex).equals("0")) {
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select);
				selections.set(currentIndex, "5");
				changeSelection("5", v);
			} 
			else if(selections.get(currentIndex).equals("5")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select);
				selections.set(currentIndex, "5");
				changeSelection("5", v);
			}
			else if(selections.get(currentIndex).equals("5")){
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select1);
				selections.set(currentIndex, "0");
				changeSelection("0", v);
			}
			else{
				optionLayout1.setBackgroundResource(R.color.select1);
				optionLayout2.setBackgroundResource(R.color.select1);
				optionLayout3.setBackgroundResource(R.color.select1);
				optionLayout4.setBackgroundResource(R.color.select1);
				optionLayout5.setBackgroundResource(R.color.select);
				selections.set(currentIndex, "5");
				changeSelection("5", v);
			}

			break;
		// Clicks from any view not listed above change nothing here.
		default:
			break;
		}

	}

	/**
	 * Redraws the current question after a choice. Only the pass where i equals currentIndex does
	 * work. The inner loop matches the stored string against "0" to "5", so the body runs once for
	 * a valid value and not at all otherwise. It sets the chosen check box and arrow icons,
	 * reloads the help tip, reward and option texts, then schedules SwipeArrowRunnable.
	 */
	private void changeSelection(String counter,View view) {
		
		Log.v("StartQuizActivity", "changeselection");
		for (int i = 0; i < selections.size(); i++) {
			
			if (i == currentIndex) {				
				
				System.out.println("counter    "+selections.get(currentIndex));
				for(int ii=0;ii<=5;ii++){
					if(selections.get(currentIndex).equals(""+ii)){
				// Case 0 resets all five check boxes and arrows; cases 1 to 5 mark the matching
				// check box with select_check_box and its arrow with swap_next_arrow. For example,
				// "3" marks the third pair and resets the other four.
				switch (Integer.parseInt(selections.get(currentIndex))) {
				case 0:
					
					optionCheck1.setImageResource(R.drawable.check_box);
					optionCheck2.setImageResource(R.drawable.check_box);
					optionCheck3.setImageResource(R.drawable.check_box);
					optionCheck4.setImageResource(R.drawable.check_box);
					optionCheck5.setImageResource(R.drawable.check_box);

					swipeArrow1.setImageResource(R.drawable.swap_arrow);
					swipeArrow2.setImageResource(R.drawable.swap_arrow);
					swipeArrow3.setImageResource(R.drawable.swap_arrow);
					swipeArrow4.setImageResource(R.drawable.swap_arrow);
					swipeArrow5.setImageResource(R.drawable.swap_arrow);
					break;
				case 1:
				
					optionCheck1.setImageResource(R.drawable.select_check_box);
					optionCheck2.setImageResource(R.drawable.check_box);
					optionCheck3.setImageResource(R.drawable.check_box);
					optionCheck4.setImageResource(R.drawable.check_box);
					optionCheck5.setImageResource(R.drawable.check_box);

					swipeArrow1
							.setImageResource(R.drawable.swap_next_arrow);
					swipeArrow2.setImageResource(R.drawable.swap_arrow);
					swipeArrow3.setImageResource(R.drawable.swap_arrow);
					swipeArrow4.setImageResource(R.drawable.swap_arrow);
					swipeArrow5.setImageResource(R.drawable.swap_arrow);
					
					
					break;
				case 2:
					
					optionCheck1.setImageResource(R.drawable.check_box);
					optionCheck2.setImageResource(R.drawable.select_check_box);
					optionCheck3.setImageResource(R.drawable.check_box);
					optionCheck4.setImageResource(R.drawable.check_box);
					optionCheck5.setImageResource(R.drawable.check_box);
					

					swipeArrow1.setImageResource(R.drawable.swap_arrow);
					swipeArrow2.setImageResource(R.drawable.swap_next_arrow);
					swipeArrow3.setImageResource(R.drawable.swap_arrow);
					swipeArrow4.setImageResource(R.drawable.swap_arrow);
					swipeArrow5.setImageResource(R.drawable.swap_arrow);
					break;
				case 3:
					
					optionCheck1.setImageResource(R.drawable.check_box);
					optionCheck2.setImageResource(R.drawable.check_box);
					optionCheck3.setImageResource(R.drawable.select_check_box);
					optionCheck4.setImageResource(R.drawable.check_box);
					optionCheck5.setImageResource(R.drawable.check_box);

					swipeArrow1.setImageResource(R.drawable.swap_arrow);
					swipeArrow2.setImageResource(R.drawable.swap_arrow);
					swipeArrow3.setImageResource(R.drawable.swap_next_arrow);
					swipeArrow4.setImageResource(R.drawable.swap_arrow);
					swipeArrow5.setImageResource(R.drawable.swap_arrow);

					break;
				case 4:
					
					optionCheck1.setImageResource(R.drawable.check_box);
					optionCheck2.setImageResource(R.drawable.check_box);
					optionCheck3.setImageResource(R.drawable.check_box);
					optionCheck4.setImageResource(R.drawable.select_check_box);
					optionCheck5.setImageResource(R.drawable.check_box);
					
					swipeArrow1.setImageResource(R.drawable.swap_arrow);
					swipeArrow2.setImageResource(R.drawable.swap_arrow);
					swipeArrow3.setImageResource(R.drawable.swap_arrow);
					swipeArrow4.setImageResource(R.drawable.swap_next_arrow);
					swipeArrow5.setImageResource(R.drawable.swap_arrow);
					break;
				case 5:
				System.out.println("heeyyyyyyy11111");
					optionCheck1.setImageResource(R.drawable.check_box);
					optionCheck2.setImageResource(R.drawable.check_box);
					optionCheck3.setImageResource(R.drawable.check_box);
					optionCheck4.setImageResource(R.drawable.check_box);
					optionCheck5.setImageResource(R.drawable.select_check_box);
					swipeArrow1.setImageResource(R.drawable.swap_arrow);
					swipeArrow2.setImageResource(R.drawable.swap_arrow);
					swipeArrow3.setImageResource(R.drawable.swap_arrow);
					swipeArrow4.setImageResource(R.drawable.swap_arrow);
					swipeArrow5.setImageResource(R.drawable.swap_next_arrow);
					break;
									
				}
				// The help-tip and reward rules are the same ones initViews applies, repeated so
				// the view reflects the current question after every tap.
				helpTipUrl = questionList.get(currentIndex).get("help_tip_url");
				if(helpTipUrl.equals(null)||helpTipUrl.equals("")|| helpTipUrl.equals("null")){
					testHeading.setVisibility(View.GONE);
				}else{
					testHeading.setVisibility(View.VISIBLE);
					testHeading.setText("Help Tips");
				}
				reward = questionList.get(currentIndex).get("reward");
				if(reward.equals(null)||reward.equals("")||reward.equals("null")||reward.equals("0")){
					rewardText.setVisibility(View.GONE);
					
				}
				else{
					rewardText.setVisibility(View.VISIBLE);
					rewardText.setText(reward);
				}
				
				// Re-renders options one to four from the current question map; the question text
				// and the question number are left as they are.
				optionText1.setText(trimTrailingNewlines(Html.fromHtml(
						questionList.get(currentIndex).get("opt_1"), new HtmlImageGetter(optionText1, this),
						null)));
				optionText2.setText(trimTrailingNewlines(Html.fromHtml(
						questionList.get(currentIndex).get("opt_2"), new HtmlImageGetter(optionText2, this),
						null)));
				optionText3.setText(trimTrailingNewlines(Html.fromHtml(
						questionList.get(currentIndex).get("opt_3"), new HtmlImageGetter(optionText3, this),
						null)));
				optionText4.setText(trimTrailingNewlines(Html
						.fromHtml(questionList.get(currentIndex).get("opt_4"),
								new HtmlImageGetter(optionText4, this), null)));
				// An empty opt_5 hides the fifth row. When opt_5 is not empty, the text is set but
				// the row's visibility is not changed here.
				if (questionList.get(currentIndex).get("opt_5").equals("")) {
					optionLayout5.setVisibility(View.GONE);
				} else {
					optionText5.setText(trimTrailingNewlines(Html
							.fromHtml(questionList.get(currentIndex).get("opt_5"),
									new HtmlImageGetter(optionText5, this), null)));
				}
			}
		}
			}
		}
		
		// The Handler is bound to the calling thread's looper, which is the UI thread for click
		// handling. The runnable gets the tapped view and runs about 100 ms later. Any exception
		// thrown while scheduling is caught and ignored.
		try {
			// runs shortly after the selection has been drawn
			new Handler().postDelayed(new SwipeArrowRunnable(this, view), 100L);
		} catch (Exception e) {

		}
	}

	/**
	 * Advances one question and redraws it from its stored choice. There is no step back here.
	 * Going past the last question keeps the last one shown with submit visible instead of next,
	 * and the redraw restores row backgrounds as well as icons, because the rows still show the
	 * previous question's highlight.
	 */
	void moveQuestion() {
		// Applies only when currentIndex is already beyond the list; it steps back by one and
		// shows the last-question button set without redrawing any content.
		if (currentIndex > questionList.size()) {
			currentIndex -= 1;
			previousButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
		} else {
			// Scrolls back to the top, and makes the fifth row visible again because the previous
			// question may have hidden it; the new question's opt_5 decides whether it is hidden
			// again.
			scrollView.scrollTo(0, 0);
			previousButton.setVisibility(View.VISIBLE);
			optionLayout5.setVisibility(View.VISIBLE);
			currentIndex++;
			// counter is the one-based number of the question now shown. With 10 questions, moving
			// from index 8 to index 9 gives a counter of 10, which equals the list size, so submit
			// replaces next.
			int counter = currentIndex + 1;
			System.out.println("counttt  " + counter);
			if(counter==(questionList.size())){
				System.out.println("heyyyyyyyyyy");
				submitButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.GONE);
			}
			System.out.println("counter  next" + currentIndex);
			// Reached when the step went past the end, for example index 9 moving to 10 in a list
			// of 10. The index is moved back to 9, only the fifth option is refreshed, and submit
			// stays visible.
			if (questionList.size() == currentIndex) {
				currentIndex -= 1;
				if (questionList.get(currentIndex).get("opt_5")
						.equals("")) {
					optionLayout5.setVisibility(View.GONE);
				} else {
					optionText5.setText(trimTrailingNewlines(Html.fromHtml(
									questionList.get(currentIndex).get("opt_5"),
											new HtmlImageGetter(optionText5, this), null)));
				}
				previousButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.GONE);
				submitButton.setVisibility(View.VISIBLE);
			}
			else {
				// The counter text is updated before the loop; the question number label is set
				// inside the loop after the icons.
				questionCount.setText((currentIndex + 1)+"/" +totalQuestions);
				// The redraw needs an entry at currentIndex in selections, so selections must be
				// at least as long as questionList or the new question's content will not be
				// drawn.
				for (int i = 0; i < selections.size(); i++) {
					// Every question except the last shows next and hides submit, so the button
					// set is correct for the new position.
					if(counter==(questionList.size())){
						System.out.println("heyyyyyyyyyy");
						submitButton.setVisibility(View.VISIBLE);
						nextButton.setVisibility(View.GONE);
					} else {
						nextButton.setVisibility(View.VISIBLE);
						submitButton.setVisibility(View.GONE);
					}
					reward = questionList.get(currentIndex).get("reward");
					if(reward.equals(null)||reward.equals("")||reward.equals("null")||reward.equals("0")){
						rewardText.setVisibility(View.GONE);
						
					}
					else{
						rewardText.setVisibility(View.VISIBLE);
						rewardText.setText(reward);
					}
					
					if (i == currentIndex) {
						for(int ii=0;ii<=5;ii++){
							if(selections.get(currentIndex).equals(""+ii)){
								// Cases 1 to 5 highlight the chosen row with select and mark its
								// check box and arrow. The default case, reached by "0", clears
								// every highlight and icon.
								switch (Integer.parseInt(selections.get(currentIndex))) {
								case 1:
									optionCheck1.setImageResource(R.drawable.select_check_box);
									optionCheck2.setImageResource(R.drawable.check_box);
									optionCheck3.setImageResource(R.drawable.check_box);
									optionCheck4.setImageResource(R.drawable.check_box);
									optionCheck5.setImageResource(R.drawable.check_box);

									swipeArrow1.setImageResource(R.drawable.swap_next_arrow);
									swipeArrow2.setImageResource(R.drawable.swap_arrow);
									swipeArrow3.setImageResource(R.drawable.swap_arrow);
									swipeArrow4.setImageResource(R.drawable.swap_arrow);
									swipeArrow5.setImageResource(R.drawable.swap_arrow);	
									optionLayout1.setBackgroundResource(R.color.select);
									optionLayout2.setBackgroundResource(R.color.select1);
									optionLayout3.setBackgroundResource(R.color.select1);
									optionLayout4.setBackgroundResource(R.color.select1);
									optionLayout5.setBackgroundResource(R.color.select1);
								
								
									break;
								case 2:
									optionLayout1.setBackgroundResource(R.color.select1);
									optionLayout2.setBackgroundResource(R.color.select);
									optionLayout3.setBackgroundResource(R.color.select1);
									optionLayout4.setBackgroundResource(R.color.select1);
									optionLayout5.setBackgroundResource(R.color.select1);
									optionCheck1.setImageResource(R.drawable.check_box);
									optionCheck2.setImageResource(R.drawable.select_check_box);
									optionCheck3.setImageResource(R.drawable.check_box);
									optionCheck4.setImageResource(R.drawable.check_box);
									optionCheck5.setImageResource(R.drawable.check_box);
									

									swipeArrow1.setImageResource(R.drawable.swap_arrow);
									swipeArrow2.setImageResource(R.drawable.swap_next_arrow);
									swipeArrow3.setImageResource(R.drawable.swap_arrow);
									swipeArrow4.setImageResource(R.drawable.swap_arrow);
									swipeArrow5.setImageResource(R.drawable.swap_arrow);
									break;
								case 3:
									optionLayout1.setBackgroundResource(R.color.select1);
									optionLayout2.setBackgroundResource(R.color.select1);
									optionLayout3.setBackgroundResource(R.color.select);
									optionLayout4.setBackgroundResource(R.color.select1);
									optionLayout5.setBackgroundResource(R.color.select1);
									optionCheck1.setImageResource(R.drawable.check_box);
									optionCheck2.setImageResource(R.drawable.check_box);
									optionCheck3.setImageResource(R.drawable.select_check_box);
									optionCheck4.setImageResource(R.drawable.check_box);
									optionCheck5.setImageResource(R.drawable.check_box);
									

									swipeArrow1.setImageResource(R.drawable.swap_arrow);
									swipeArrow2.setImageResource(R.drawable.swap_arrow);
									swipeArrow3.setImageResource(R.drawable.swap_next_arrow);
									swipeArrow4.setImageResource(R.drawable.swap_arrow);
									swipeArrow5.setImageResource(R.drawable.swap_arrow);
									break;
								case 4:
									optionLayout1.setBackgroundResource(R.color.select1);
									optionLayout2.setBackgroundResource(R.color.select1);
									optionLayout3.setBackgroundResource(R.color.select1);
									optionLayout4.setBackgroundResource(R.color.select);
									optionLayout5.setBackgroundResource(R.color.select1);
									
									optionCheck1.setImageResource(R.drawable.check_box);
									optionCheck2.setImageResource(R.drawable.check_box);
									optionCheck3.setImageResource(R.drawable.check_box);
									optionCheck4.setImageResource(R.drawable.select_check_box);
									optionCheck5.setImageResource(R.drawable.check_box);
									
									swipeArrow1.setImageResource(R.drawable.swap_arrow);
									swipeArrow2.setImageResource(R.drawable.swap_arrow);
									swipeArrow3.setImageResource(R.drawable.swap_arrow);
									swipeArrow4.setImageResource(R.drawable.swap_next_arrow);
									swipeArrow5.setImageResource(R.drawable.swap_arrow);

									break;
								case 5:
									optionLayout1.setBackgroundResource(R.color.select1);
									optionLayout2.setBackgroundResource(R.color.select1);
									optionLayout3.setBackgroundResource(R.color.select1);
									optionLayout4.setBackgroundResource(R.color.select1);
									optionLayout5.setBackgroundResource(R.color.select);
									
									optionCheck1.setImageResource(R.drawable.check_box);
									optionCheck2.setImageResource(R.drawable.check_box);
									optionCheck3.setImageResource(R.drawable.check_box);
									optionCheck4.setImageResource(R.drawable.check_box);
									optionCheck5.setImageResource(R.drawable.select_check_box);
									
									swipeArrow1.setImageResource(R.drawable.swap_arrow);
									swipeArrow2.setImageResource(R.drawable.swap_arrow);
									swipeArrow3.setImageResource(R.drawable.swap_arrow);
									swipeArrow4.setImageResource(R.drawable.swap_arrow);
									swipeArrow5.setImageResource(R.drawable.swap_next_arrow);

									break;
								default:
									optionLayout1.setBackgroundResource(R.color.select1);
									optionLayout2.setBackgroundResource(R.color.select1);
									optionLayout3.setBackgroundResource(R.color.select1);
									optionLayout4.setBackgroundResource(R.color.select1);
									optionLayout5.setBackgroundResource(R.color.select1);
									
									optionCheck1.setImageResource(R.drawable.check_box);
									optionCheck2.setImageResource(R.drawable.check_box);
									optionCheck3.setImageResource(R.drawable.check_box);
									optionCheck4.setImageResource(R.drawable.check_box);
									optionCheck5.setImageResource(R.drawable.check_box);

									swipeArrow1.setImageResource(R.drawable.swap_arrow);
									swipeArrow2.setImageResource(R.drawable.swap_arrow);
									swipeArrow3.setImageResource(R.drawable.swap_arrow);
									swipeArrow4.setImageResource(R.drawable.swap_arrow);
									swipeArrow5.setImageResource(R.drawable.swap_arrow);
									break;
								}
								// The question number, question text and help-tip link are set
								// here, which changeSelection does not do, because only navigation
								// changes the question itself.
								questionNumber.setText("Q"
										+ (currentIndex + 1));
								questionText
										.setText(trimTrailingNewlines(Html
												.fromHtml(
														questionList
														.get(currentIndex)
																.get("ques_desc"),
																new HtmlImageGetter(
																		questionText,
																		StartQuizActivity.this),
																		null)));
								helpTipUrl = questionList.get(currentIndex).get("help_tip_url");
								if(helpTipUrl.equals(null)||helpTipUrl.equals("")|| helpTipUrl.equals("null")){
									testHeading.setVisibility(View.GONE);
								}else{
									testHeading.setVisibility(View.VISIBLE);
									testHeading.setText("Help Tips");
								}
								optionText1
										.setText(trimTrailingNewlines(Html
												.fromHtml(
														questionList
																.get(currentIndex)
																.get("opt_1"),
																new HtmlImageGetter(
																		optionText1, this),
																		null)));
								optionText2
										.setText(trimTrailingNewlines(Html
												.fromHtml(
														questionList
																.get(currentIndex)
																.get("opt_2"),
																new HtmlImageGetter(
																		optionText2, this),
																		null)));
								optionText3
										.setText(trimTrailingNewlines(Html
												.fromHtml(
														questionList
																.get(currentIndex)
																.get("opt_3"),
																new HtmlImageGetter(
																		optionText3, this),
																		null)));
								optionText4
										.setText(trimTrailingNewlines(Html
												.fromHtml(
														questionList
																.get(currentIndex)
																.get("opt_4"),
																new HtmlImageGetter(
																		optionText4, this),
																		null)));

								// An empty opt_5 hides the fifth row again after the earlier
								// reset; otherwise the row stays visible and gets the new text.
								if (questionList.get(currentIndex)
										.get("opt_5").equals("")) {
									optionLayout5.setVisibility(View.GONE);
								} else {
									optionText5
											.setText(trimTrailingNewlines(Html
													.fromHtml(
															questionList
																	.get(currentIndex)
																	.get("opt_5"),
																	new HtmlImageGetter(
																			optionText5,
																			StartQuizActivity.this),
																			null)));
								}
							}
						}
					}
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		submitDialog = new ProgressDialog(this);
		submitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		submitDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		submitDialog.setMessage("Submitting quiz ...");
		submitDialog.setCancelable(false);
		return submitDialog;
	}
	/**
	 * Shows the finish dialog from the finishexamdialog layout. Touches outside it are ignored.
	 * Its cancel button gets QuitQuizListener and its submit button gets RetrySubmitListener, and
	 * both receive this activity and the dialog so they can act on either one.
	 */
	public void showFinishDialog(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.finishexamdialog);
		Button cancelButton=(Button) dialog.findViewById(R.id.canceldialog);
		Button submitdialogButton=(Button) dialog.findViewById(R.id.submitdialog);
		
		cancelButton.setOnClickListener(new QuitQuizListener(this,dialog));
		submitdialogButton.setOnClickListener(new RetrySubmitListener(this, dialog));
		dialog.show();
	}
	/**
	 * Reads user_id and regId from the private "user" preferences, falling back to empty strings
	 * when they are missing. It then passes the result endpoint URL, the answers string, both ids
	 * and the "test_id" extra to UserFunctions.submitAnswers, and returns that call's JSONObject,
	 * so the calling thread waits for submitAnswers to finish.
	 */
	final JSONObject submitResult() {
		SharedPreferences prefs = getSharedPreferences("user", MODE_PRIVATE);
		String user_id = prefs.getString("user_id", "");
		String regId = prefs.getString("regId", "");
		final JSONObject result = new UserFunctions().submitAnswers(
				ApiUrl.INSERTRESULT_URL.getUrl(), answers, user_id,
				getIntent().getExtras().getString("test_id"),regId);
		return result;
	}

	
}
