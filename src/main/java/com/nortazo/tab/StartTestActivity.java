/*
 * Runs a timed multiple-choice test screen. onCreate reads the test length and question count from
 * the intent extras, starts an ExamCountDownTimer, holds a dim wake lock and shows the first
 * question taken from AppState. Each question's answer is stored in answerStates as "0" (no
 * answer) through "5". The list is indexed by the zero-based currentIndex, which onOptionClicked,
 * selectOption and nextQuestion all read. onOptionClicked stores a choice and colors the rows,
 * selectOption redraws the check boxes and arrows, and nextQuestion moves forward and restores any
 * saved choice. Submission runs through showFinishDialog, the spinner from onCreateDialog and
 * submitResults.
 */
package com.nortazo.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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

import com.nortazo.api.ApiUrl;
import com.nortazo.classes.AppState;
import com.nortazo.classes.HtmlImageGetter;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Activity for one test attempt. Every view field is assigned in bindViews, so each one stays null
 * until onCreate has called it. Any method that touches those fields can only run after onCreate
 * has finished binding.
 */
public class StartTestActivity extends Activity {

	/**
	 * Shows progress as "current/total", for example "3/20" on the third of twenty questions. The
	 * total after the slash is questionCount from the intent extras, not the size of questionList,
	 * so the two can differ if the extra disagrees with the loaded questions.
	 */
	TextView remainingQuestionView;
	TextView remainingTimeView;
	TextView questionView;
	TextView questionNumberView;
	/**
	 * Header title, filled by bindViews with the test_name intent extra.
	 */
	private TextView centerTextView = null;
	/**
	 * Shows the section_name of the question on screen. bindViews sets it for the first question
	 * and nextQuestion rewrites it on each move forward.
	 */
	TextView testHeadingView = null;

	ListView optionsList = null;
	ImageView optionCheck1, optionCheck2,
			previousButton, nextButton;
	/**
	 * Answer payload that submitResults passes unchanged to submitAnswers; it starts as an empty
	 * string.
	 */
	String resultData = "";
	ScrollView scrollView = null;

    /**
     * Check-box images, one per option. selectOption and nextQuestion set the chosen one to
     * select_check_box and every other one to check_box. Tapping a check box has the same effect
     * as tapping its row.
     */
    ImageView option1Check,option2Check,option3Check,option4Check,option5Check;

    /**
     * Tappable rows for options 1 to 5. The chosen row gets the select color and every other row
     * gets select1. Row 5 is hidden whenever the question's opt_5 is empty or holds the literal
     * text "null".
     */
    RelativeLayout optionLayout1,optionLayout2,optionLayout3,optionLayout4,optionLayout5;

    /**
     * Text of options 1 to 5. Each is rendered from the question map's HTML by Html.fromHtml, with
     * an HtmlImageGetter bound to that same view.
     */
    TextView option1Text,option2Text,option3Text,option4Text,option5Text;

    /**
     * Arrow images beside each option; only the chosen option's arrow shows swap_next_arrow.
     * Tapping an arrow always selects its option and never clears it, unlike tapping the row or
     * the check box.
     */
    ImageView swipeArrow1,swipeArrow2,swipeArrow3,swipeArrow4,swipeArrow5;

	/**
	 * Visibility is managed by nextQuestion: it becomes visible once the last question is on
	 * screen, and at that point the next button is hidden.
	 */
	Button submitButton = null;

	/**
	 * Zero-based index into both questionList and answerStates for the question on screen. It
	 * starts at 0 so that bindViews renders question 1, labelled "Q1".
	 */
	int currentIndex = 0;

	/**
	 * Spinner dialog assigned each time onCreateDialog builds one, so the field always refers to
	 * the most recent instance.
	 */
	ProgressDialog submitProgressDialog = null;

	/**
	 * Holds one entry per question: "0" means unanswered and "1" to "5" name the chosen option.
	 * Values are strings, so reads compare them with equals and parse them with Integer.parseInt
	 * only when a switch needs a number.
	 */
	ArrayList<String> answerStates = null;

	/**
	 * Question maps read from AppState in bindViews. Each map must hold ques_desc, section_name
	 * and opt_1 to opt_5, because the code calls equals on the opt_5 value directly and a missing
	 * key would throw.
	 */
	ArrayList<HashMap<String, String>> questionList = null;

	/**
	 * Test length in milliseconds, converted in onCreate from the whole minutes in the "time"
	 * extra.
	 */
	int totalTimeMillis = 0;
	/**
	 * Total shown after the slash in remainingQuestionView. It is parsed from the "question" extra
	 * and used for nothing else in this class.
	 */
	int questionCount = 0;
	/**
	 * Public and static, so it holds the timer of the most recently created instance. onCreate of
	 * any later StartTestActivity overwrites it.
	 */
	public static ExamCountDownTimer countdownTimer = null;

	/**
	 * This instance's own timer. onDestroy cancels this one rather than the static field, so
	 * destroying an older instance cannot stop a newer instance's timer.
	 */
	private ExamCountDownTimer ownTimer = null;

	/**
	 * A single listener shared by the header back image, previous, next, submit and all fifteen
	 * option views. It is constructed with this activity during field initialization, before
	 * onCreate runs.
	 */
	View.OnClickListener clickListener = new TestClickListener(this);

	/**
	 * Analytics helper created in onCreate; it sends the single test-started hit.
	 */
	private AppTracker tracker;
	
	
	
	/**
	 * Reports the screen start to Google Analytics on every onStart, so the session counts while
	 * the activity is visible.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Log.d("StartTestActivity", "onStart");
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        // Queued analytics hits are dispatched every 300 seconds.
        GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(300);
	
	}
	/**
	 * Pairs with reportActivityStart in onStart, so the analytics session for this screen ends
	 * when the activity is hidden.
	 */
	@Override
	public void onStop() {
		super.onStop();
		Log.d("StartTestActivity", "onStop");
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	/**
	 * Re-acquires the wake lock that onPause released, so the screen stays on again when the user
	 * returns to the test.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// On first launch onCreate has already acquired the lock, so isHeld is true and this block
		// is skipped. After a pause the lock is not held, so it is taken again.
		if (wakeLock != null && !wakeLock.isHeld()) {
			wakeLock.acquire();
		}
		
		Log.d("StartTestActivity", "onResume");
	}
	/**
	 * Releases the wake lock while the activity is in the background, so the device can turn the
	 * screen off normally.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
	/**
	 * Cancels this instance's countdown before the activity is torn down, so the timer stops
	 * firing after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		if (ownTimer != null) {
			ownTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Sets up the test in order: window style, wake lock, timer, answer slots and analytics, then
	 * binds and wires the views. It needs the "time", "question" and "test_name" extras, and
	 * submitResults later needs "test_id". getExtras must not be null, or the first getString call
	 * throws.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Replaces the default transition with this screen's slide animations.
		overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
		setContentView(R.layout.activity_start_test);
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The dim wake lock keeps the screen from turning off while the test is running.
		// ON_AFTER_RELEASE restarts the screen timeout when the lock is released, so the display
		// does not go dark right away. Unreferenced, so a release while paused does not throw.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
				| PowerManager.ON_AFTER_RELEASE, "My Tag");
		wakeLock.setReferenceCounted(false);
		// Taken right away so the screen stays on from the first frame. onResume then finds the
		// lock already held and skips its own acquire.
		wakeLock.acquire();
		unusedQuestionMaps = new ArrayList<HashMap<String, String>>();
		// The extras arrive as strings and are parsed here. A value that is not a whole number
		// throws NumberFormatException and the activity fails to start.
		totalTimeMillis = Integer.parseInt(getIntent().getExtras().getString(
				"time"));
		// Converts minutes to milliseconds with int arithmetic. For example, "30" gives 30 × 60 ×
		// 1000 = 1,800,000 ms. The product fits in an int only up to 35791 minutes.
		totalTimeMillis = totalTimeMillis * 60 * 1000;
		questionCount = Integer.parseInt(getIntent().getExtras().getString(
				"question"));
		
		// Counts down the whole test with a tick every 1000 ms, one per second.
		countdownTimer = new ExamCountDownTimer(this, totalTimeMillis,
				1000L);
		countdownTimer.start();
		// Kept apart from the static field so onDestroy can cancel exactly this instance's timer.
		ownTimer = countdownTimer;

		// One slot is added per AppState.institutes entry, each set to "0", so every question
		// starts unanswered. Every later access uses currentIndex, which ranges over questionList,
		// so the two lists need the same length.
		answerStates = new ArrayList<String>();

		System.out.println("siiiizzzzzzeeee    "+AppState.institutes.size());

		for (int counter = 0; counter < AppState.institutes.size(); counter++)
			answerStates.add("0");
		
		// The same test_name extra is also shown as the header title by bindViews.
		String testName= getIntent().getExtras().getString(
				"test_name");

		tracker = new AppTracker(StartTestActivity.this);
		// Sends one analytics hit marking the start of this test, built from test_name.
		tracker.sendHit("Test Management: "+testName, testName+" test started", String.valueOf(testName), testName+" test screen" );

		// Views must be bound first, because setClickListeners reads headerBackView and the other
		// fields that bindViews assigns.
		bindViews();
		setClickListeners();
	}

	/**
	 * Overrides the default back action: instead of finishing the activity, it opens a
	 * confirmation dialog. super.onBackPressed is never called, so the activity stays open unless
	 * ConfirmExitListener acts.
	 */
	@Override
	public void onBackPressed() {
		Log.d("StartTestActivity", "onBackPressed");
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A tap outside the dialog does not close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.exit_xml);
		TextView txt = (TextView) dialog.findViewById(R.id.txtexit);
		// The exit layout's text view is filled here with this screen's question.
		txt.setText("Do you want to exit this test?");
		Button dialogButton = (Button) dialog.findViewById(R.id.btnexitcancel);
		Button btndone = (Button) dialog.findViewById(R.id.btnexitDone);
		// Cancel hands the dialog to DismissDialogListener and the test continues. Done goes to
		// ConfirmExitListener; both listeners receive this activity and the dialog.
		dialogButton.setOnClickListener(new DismissDialogListener(this, dialog));
		btndone.setOnClickListener(new ConfirmExitListener(this, dialog));
		dialog.show();
	}

	// Binds all the views
	private void bindViews() {
        // Besides finding views, this renders the question at currentIndex (0 here) into the
        // header, question and option views. It reads entry 0 of questionList directly, so it
        // throws if the list is empty.
        scrollView = (ScrollView) findViewById(R.id.scroll);
		submitButton = (Button) findViewById(R.id.submit);
		questionNumberView = (TextView) findViewById(R.id.question_number);
		centerTextView = (TextView) findViewById(R.id.tvCenterText);
		testHeadingView = (TextView) findViewById(R.id.test_heading);
		remainingQuestionView = (TextView) findViewById(R.id.remainingquestion);
		remainingTimeView = (TextView) findViewById(R.id.remainingtime);
		questionView = (TextView) findViewById(R.id.question);

        optionLayout1 =(RelativeLayout) findViewById(R.id.opt_lay1);
        optionLayout2=(RelativeLayout)findViewById(R.id.opt_lay2);
        optionLayout3=(RelativeLayout)findViewById(R.id.opt_lay3);
        optionLayout4=(RelativeLayout)findViewById(R.id.opt_lay4);
        optionLayout5=(RelativeLayout)findViewById(R.id.opt_lay5);

        option1Text=(TextView)findViewById(R.id.option_text1);
        option2Text=(TextView)findViewById(R.id.option_text2);
        option3Text=(TextView)findViewById(R.id.option_text3);
        option4Text=(TextView)findViewById(R.id.option_text4);
        option5Text=(TextView)findViewById(R.id.option_text5);

        option1Check=(ImageView)findViewById(R.id.option_check1);
        option2Check=(ImageView)findViewById(R.id.option_check2);
        option3Check=(ImageView)findViewById(R.id.option_check3);
        option4Check=(ImageView)findViewById(R.id.option_check4);
        option5Check=(ImageView)findViewById(R.id.option_check5);

        swipeArrow1 =(ImageView) findViewById(R.id.swape_arrow1);
        swipeArrow2=(ImageView)findViewById(R.id.swape_arrow2);
        swipeArrow3=(ImageView)findViewById(R.id.swape_arrow3);
        swipeArrow4=(ImageView)findViewById(R.id.swape_arrow4);
        swipeArrow5=(ImageView)findViewById(R.id.swape_arrow5);

		previousButton = (ImageView) findViewById(R.id.previous);
		nextButton = (ImageView) findViewById(R.id.next);
		optionsList = (ListView) findViewById(R.id.options);
		// The header title comes from the test_name extra, not from the question data.
		centerTextView.setText(getIntent().getExtras().getString("test_name"));
		headerBackView = (ImageView) findViewById(R.id.ivHeaderBack);
		// The empty list created here is replaced on the next line by the list from
		// AppState.getInstitutes().
		questionList = new ArrayList<HashMap<String, String>>();
		questionList = AppState.getInstitutes();
		System.out.println("Size   "+questionList.size());
		// Hidden on the first question; nextQuestion makes it visible after the first move
		// forward.
		previousButton.setVisibility(View.GONE);
		// Question numbers on screen are one-based, so index 0 shows as "Q1".
		questionNumberView.setText("Q" + (currentIndex + 1));
		
		// The HTML is rendered to styled text, any images in it are loaded through an
		// HtmlImageGetter tied to this view, and trailing line breaks are trimmed.
		questionView.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("ques_desc"), new HtmlImageGetter(questionView, this), null)));
		
		
		testHeadingView.setText(questionList.get(currentIndex).get(
				"section_name"));
		
        option1Text.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("opt_1"), new HtmlImageGetter(option1Text, this), null)));
        option2Text.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("opt_2"), new HtmlImageGetter(option2Text, this), null)));
        option3Text.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("opt_3"), new HtmlImageGetter(option3Text, this), null)));
        option4Text.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("opt_4"), new HtmlImageGetter(option4Text, this), null)));
        // Questions with four options store opt_5 as an empty string or as the literal text
        // "null". Either value hides the fifth row instead of showing that text.
        if(questionList.get(currentIndex).get("opt_5").equals("") || questionList.get(currentIndex).get("opt_5").equals("null")){
        	optionLayout5.setVisibility(View.GONE);
        }else{
        option5Text.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("opt_5"), new HtmlImageGetter(option5Text, this), null)));
        }
		
		
		// Shows position over total, for example "1/20" when the "question" extra is 20.
		remainingQuestionView.setText(""+(currentIndex + 1) + "/"
				+ questionCount);
		System.out.println("arrayyyyyy  answer: "+AppState.getInstitutes());

	}

	// Sets all click listners
	private void setClickListeners() {
		// Every tap target is registered on the same clickListener. headerBackView must already be
		// bound by bindViews, or this call throws.
		headerBackView.setOnClickListener(clickListener);
		previousButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);

        // Each option has three tap targets (row, check box and arrow), and all are registered
        // here.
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

        option1Check.setOnClickListener(clickListener);
        option2Check.setOnClickListener(clickListener);
        option3Check.setOnClickListener(clickListener);
        option4Check.setOnClickListener(clickListener);
        option5Check.setOnClickListener(clickListener);
	}

	// Removes trailing line breaks left by Html.fromHtml
	CharSequence trimTrailingNewlines(CharSequence txt){
	    // Strips line breaks one character at a time from the end only. For example, "Paris\n\n"
	    // becomes "Paris". An empty or newline-only input returns an empty sequence, and line
	    // breaks inside the text are kept.
	    if(txt.length() > 0){
	        while(txt.length() > 0 && txt.charAt(txt.length()-1) == '\n'){
	            // For a Spanned input, subSequence keeps the styling spans of the remaining text,
	            // so the result stays rich text.
	            txt=txt.subSequence(0, txt.length()-1);
	        }
	    }     
	    return txt;
	}

	
	// Builds and shows an alert message dialog
	public void showAlertDialog(String title, String message) {
		// The dialog is not cancelable, so only its Ok button, handled by DialogDismissListener,
		// closes it.
		Log.d("StartTestActivity", "showAlertDialog");
		AlertDialog.Builder noDataBuilder = new AlertDialog.Builder(this);
		noDataBuilder.setTitle(title);
		noDataBuilder.setMessage(message).setCancelable(false)
				.setPositiveButton("Ok", new DialogDismissListener(this));
		noDataBuilder.create().show();

	}

	// Marks the user's answer for the current question
	void onOptionClicked(View view) {
        // Chooses the new answer for the current question from the tapped view's id. Rows and
        // check boxes toggle: if there is no answer or another option is chosen, the tapped option
        // becomes the answer; if it is already the answer, the answer is cleared to "0". Arrows
        // always set their own option. Each branch paints rows, stores the state and then calls
        // selectOption, which reads the stored state, so this order must stay.
        switch (view.getId()) {
            // Row 1 with no answer changes "0" to "1" and highlights row 1.
            case R.id.opt_lay1: {
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "1");
                    selectOption("1",view);
                }
                else if (answerStates.get(currentIndex).equals("1")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                } else {
                    optionLayout1.setBackgroundResource(R.color.select);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "1");
                    selectOption("1",view);
                }
            }
            break;

            // Row 2 follows the same toggle as row 1, using state "2".
            case R.id.opt_lay2: {
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "2");
                    selectOption("2",view);
                }
                else if (answerStates.get(currentIndex).equals("2")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                } else {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "2");
                    selectOption("2",view);
                }
            }
            break;

            // Row 3 follows the same toggle, using state "3".
            case R.id.opt_lay3: {
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "3");
                    selectOption("3",view);
                }
                else if (answerStates.get(currentIndex).equals("3")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                } else {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "3");
                    selectOption("3",view);
                }
            }
            break;

            // Row 4 follows the same toggle, using state "4".
            case R.id.opt_lay4: {
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "4");
                    selectOption("4",view);
                }
                else if (answerStates.get(currentIndex).equals("4")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                } else {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "4");
                    selectOption("4",view);
                }
            }
            break;

            // Row 5 follows the same toggle, using state "5"; it can only be tapped when the row
            // is visible.
            case R.id.opt_lay5: {
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select);
                    answerStates.set(currentIndex, "5");
                    selectOption("5",view);
                }
                else if (answerStates.get(currentIndex).equals("5")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                } else {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select);
                    answerStates.set(currentIndex, "5");
                    selectOption("5",view);
                }
            }
            break;

            // Check box 1 behaves exactly like row 1: select, clear on a second tap, or switch
            // from another option.
            case R.id.option_check1:{
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "1");
                    selectOption("1",view);
                }
                else if (answerStates.get(currentIndex).equals("1")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                } else {
                    optionLayout1.setBackgroundResource(R.color.select);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "1");
                    selectOption("1",view);
                }
            }
            break;
            // Check box 2 mirrors row 2.
            case R.id.option_check2:{
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "2");
                    selectOption("2",view);
                }
                else if (answerStates.get(currentIndex).equals("2")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                } else {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "2");
                    selectOption("2",view);
                }
            }
            break;

            // Check box 3 mirrors row 3.
            case R.id.option_check3:{
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "3");
                    selectOption("3",view);
                }
                else if (answerStates.get(currentIndex).equals("3")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                }
                else {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "3");
                    selectOption("3",view);
                }
            }
            break;

            // Check box 4 mirrors row 4.
            case R.id.option_check4:{
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "4");
                    selectOption("4",view);
                }
                else if (answerStates.get(currentIndex).equals("4")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                }
                else {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "4");
                    selectOption("4",view);
                }
            }
            break;

            // Check box 5 mirrors row 5.
            case R.id.option_check5:{
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select);
                    answerStates.set(currentIndex, "5");
                    selectOption("5",view);
                }
                else if (answerStates.get(currentIndex).equals("5")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                }
                else {
                    System.out.println("heeyyyyyyy");
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select);
                    answerStates.set(currentIndex, "5");
                    selectOption("5",view);
                }
            }
            break;
            // Arrow 1 selects option 1 whatever the current state. A second tap leaves the state
            // at "1" instead of clearing it.
            case R.id.swape_arrow1:{
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "1");
                    selectOption("1", view);
                }
                else if (answerStates.get(currentIndex).equals("1")) {
                    optionLayout1.setBackgroundResource(R.color.select);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "1");
                    selectOption("1", view);
                }
                else if (!answerStates.get(currentIndex).equals("1")) {
                    optionLayout1.setBackgroundResource(R.color.select);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "1");
                    selectOption("1", view);
                } else {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                }
            }
            break;
            // Arrow 2 selects option 2 in the same way, with no toggle off.
            case R.id.swape_arrow2:{
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "2");
                    selectOption("2",view);
                }
                else if (answerStates.get(currentIndex).equals("2")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "2");
                    selectOption("2",view);
                }
                else if (!answerStates.get(currentIndex).equals("2")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "2");
                    selectOption("2",view);
                } else {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                }
            }
            break;
            // Arrow 3 selects option 3 in the same way.
            case R.id.swape_arrow3:{
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "3");
                    selectOption("3",view);
                }
                else if (answerStates.get(currentIndex).equals("3")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "3");
                    selectOption("3",view);
                }
                else if (!answerStates.get(currentIndex).equals("3")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "3");
                    selectOption("3",view);
                } else {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                }
            }
            break;
            // Arrow 4 selects option 4 in the same way.
            case R.id.swape_arrow4:{
                if (answerStates.get(currentIndex).equals("0")){
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "4");
                    selectOption("4",view);
                }
                else if (answerStates.get(currentIndex).equals("4")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "4");
                    selectOption("4",view);
                }
                else if (!answerStates.get(currentIndex).equals("4")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "4");
                    selectOption("4",view);
                } else {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                }
            }
            break;
            // Arrow 5 selects option 5 in the same way.
            case R.id.swape_arrow5: {
                if (answerStates.get(currentIndex).equals("0")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select);
                    answerStates.set(currentIndex, "5");
                    selectOption("5",view);
                } else if (answerStates.get(currentIndex).equals("5")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select);
                    answerStates.set(currentIndex, "5");
                    selectOption("5",view);
                } else if (!answerStates.get(currentIndex).equals("5")) {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select);
                    answerStates.set(currentIndex, "5");
                    selectOption("5",view);
                } else {
                    optionLayout1.setBackgroundResource(R.color.select1);
                    optionLayout2.setBackgroundResource(R.color.select1);
                    optionLayout3.setBackgroundResource(R.color.select1);
                    optionLayout4.setBackgroundResource(R.color.select1);
                    optionLayout5.setBackgroundResource(R.color.select1);
                    answerStates.set(currentIndex, "0");
                    selectOption("0",view);
                }
            }
            break;
        }
	}

    /**
     * Redraws the check boxes and arrows from the stored state of the current question, then
     * schedules SwipeArrowRunnable for the tapped view. The outer loop only picks out the entry at
     * currentIndex, and the inner loop finds which of "0" to "5" it equals, so the switch runs
     * once. Any other string leaves the images unchanged. Callers must update answerStates first,
     * because this method reads the state rather than taking it from a parameter.
     */
    private void selectOption(String check, View view) {
        for (int counter = 0; counter < answerStates.size(); counter++){
            if (counter == currentIndex) {

                System.out.println("counter    "+answerStates.get(currentIndex));
                // Only a state from "0" to "5" matches, so parseInt below only ever sees a single
                // digit and cannot throw here.
                for (int counter1 = 0; counter1 <= 5; counter1++) {
                    if (answerStates.get(currentIndex).equals(""+counter1)) {
                        switch (Integer.parseInt(answerStates
                                .get(currentIndex))) {
                            // No answer: every box and arrow shows its plain image.
                            case 0:
                                option1Check.setImageResource(R.drawable.check_box);
                                option2Check.setImageResource(R.drawable.check_box);
                                option3Check.setImageResource(R.drawable.check_box);
                                option4Check.setImageResource(R.drawable.check_box);
                                option5Check.setImageResource(R.drawable.check_box);
                                swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                break;
                            // Option 1 is chosen, so its box and arrow show the selected images
                            // and all the others show plain ones.
                            case 1:
                                option1Check.setImageResource(R.drawable.select_check_box);
                                option2Check.setImageResource(R.drawable.check_box);
                                option3Check.setImageResource(R.drawable.check_box);
                                option4Check.setImageResource(R.drawable.check_box);
                                option5Check.setImageResource(R.drawable.check_box);
                                swipeArrow1.setImageResource(R.drawable.swap_next_arrow);
                                swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                break;
                            case 2:
                                option1Check.setImageResource(R.drawable.check_box);
                                option2Check.setImageResource(R.drawable.select_check_box);
                                option3Check.setImageResource(R.drawable.check_box);
                                option4Check.setImageResource(R.drawable.check_box);
                                option5Check.setImageResource(R.drawable.check_box);
                                swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                swipeArrow2.setImageResource(R.drawable.swap_next_arrow);
                                swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                break;
                            case 3:
                                option1Check.setImageResource(R.drawable.check_box);
                                option2Check.setImageResource(R.drawable.check_box);
                                option3Check.setImageResource(R.drawable.select_check_box);
                                option4Check.setImageResource(R.drawable.check_box);
                                option5Check.setImageResource(R.drawable.check_box);
                                swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                swipeArrow3.setImageResource(R.drawable.swap_next_arrow);
                                swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                break;
                            case 4:
                                option1Check.setImageResource(R.drawable.check_box);
                                option2Check.setImageResource(R.drawable.check_box);
                                option3Check.setImageResource(R.drawable.check_box);
                                option4Check.setImageResource(R.drawable.select_check_box);
                                option5Check.setImageResource(R.drawable.check_box);
                                swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                swipeArrow4.setImageResource(R.drawable.swap_next_arrow);
                                swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                break;
                            case 5:
                                System.out.println("heeyyyyyyy11111");
                                option1Check.setImageResource(R.drawable.check_box);
                                option2Check.setImageResource(R.drawable.check_box);
                                option3Check.setImageResource(R.drawable.check_box);
                                option4Check.setImageResource(R.drawable.check_box);
                                option5Check.setImageResource(R.drawable.select_check_box);
                                swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                swipeArrow5.setImageResource(R.drawable.swap_next_arrow);
                                break;
                            default:
                                break;

                        }
                    }
                }
            }
        }
        try {

            // new Handler() uses the calling thread's Looper. The 100 ms delay lets the redraw
            // above happen before SwipeArrowRunnable runs with this activity and the tapped view.
            new Handler().postDelayed(new SwipeArrowRunnable(
                    StartTestActivity.this, view), 100);

        } catch (Exception e) {
        }

    }

	// Sets question and option according to the question index
	void nextQuestion() {
		// Advances to the next question and redraws it, restoring any saved answer. Tracing with
		// 10 questions: from index 7 it moves to 8, and counttt 9 differs from 10, so next stays
		// visible. From 8 it moves to 9, and counttt 10 equals the size, so submit shows and next
		// hides. From 9 it moves to 10, which equals the size, so it steps back to 9 and keeps
		// submit.
		if (currentIndex > questionList.size()) {
			// The index is already beyond the list, so it steps back one and shows the
			// last-question buttons.
			currentIndex--;
			previousButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
		} else {
            // Each new question starts scrolled to the top.
            scrollView.scrollTo(0,0);
			previousButton.setVisibility(View.VISIBLE);
            // Row 5 may have been hidden for a four-option question. It is shown again here and
            // hidden further down if the new question has no opt_5.
            optionLayout5.setVisibility(View.VISIBLE);
			currentIndex++;
			// counttt is the one-based number of the question just moved to; when it equals the
			// list size, that question is the last one.
			int counttt = currentIndex +1;	
			System.out.println("counttt  "+counttt);		
			
			if(counttt == questionList.size()){
				System.out.println("heyyyyyyyyyy");
				submitButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.GONE);
			}
			System.out.println("counter  next" + currentIndex);

			// The move went past the end, so the index returns to the last question. Its text
			// stays as it is and only row 5 is refreshed.
			if (questionList.size() == currentIndex) {
				currentIndex--;
				
				if(questionList.get(currentIndex).get("opt_5").equals("") || questionList.get(currentIndex).get("opt_5").equals("null")){
		        	optionLayout5.setVisibility(View.GONE);
		        }else{
		        option5Text.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("opt_5"), new HtmlImageGetter(option5Text, this), null)));
		        }
				previousButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.GONE);
				submitButton.setVisibility(View.VISIBLE);
			} else {

				// Sets the counter label for the new position, for example "9/10".
				remainingQuestionView.setText(""+ (currentIndex + 1) + "/"
						+ questionCount);
				// Only the entry at currentIndex does any redraw, so the loop acts as a lookup.
				// The button visibility inside is set on every pass with the same result, and is
				// set at all only when answerStates is not empty.
				for (int counter = 0; counter < answerStates.size(); counter++){
					if(counttt == questionList.size()){
						System.out.println("heyyyyyyyyyy");
						submitButton.setVisibility(View.VISIBLE);
						nextButton.setVisibility(View.GONE);
					}else{
						nextButton.setVisibility(View.VISIBLE);
						submitButton.setVisibility(View.GONE);
					}
					
					if (counter == currentIndex) {
						// Matches the stored state against 0 to 5, so parseInt only sees valid
						// digits. A state outside that range also leaves this question's text
						// unchanged.
						for (int counter1 = 0; counter1 <= 5; counter1++) {						
							if (answerStates.get(currentIndex).equals(""+counter1)) {
								switch (Integer.parseInt(answerStates
										.get(currentIndex))) {
								    // Restores a saved choice of option 1 by highlighting its row,
								    // box and arrow together.
								    case 1:
                                        option1Check.setImageResource(R.drawable.select_check_box);
                                        option2Check.setImageResource(R.drawable.check_box);
                                        option3Check.setImageResource(R.drawable.check_box);
                                        option4Check.setImageResource(R.drawable.check_box);
                                        option5Check.setImageResource(R.drawable.check_box);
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
                                        option1Check.setImageResource(R.drawable.check_box);
                                        option2Check.setImageResource(R.drawable.select_check_box);
                                        option3Check.setImageResource(R.drawable.check_box);
                                        option4Check.setImageResource(R.drawable.check_box);
                                        option5Check.setImageResource(R.drawable.check_box);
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
                                        option1Check.setImageResource(R.drawable.check_box);
                                        option2Check.setImageResource(R.drawable.check_box);
                                        option3Check.setImageResource(R.drawable.select_check_box);
                                        option4Check.setImageResource(R.drawable.check_box);
                                        option5Check.setImageResource(R.drawable.check_box);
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
                                        option1Check.setImageResource(R.drawable.check_box);
                                        option2Check.setImageResource(R.drawable.check_box);
                                        option3Check.setImageResource(R.drawable.check_box);
                                        option4Check.setImageResource(R.drawable.select_check_box);
                                        option5Check.setImageResource(R.drawable.check_box);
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
                                        option1Check.setImageResource(R.drawable.check_box);
                                        option2Check.setImageResource(R.drawable.check_box);
                                        option3Check.setImageResource(R.drawable.check_box);
                                        option4Check.setImageResource(R.drawable.check_box);
                                        option5Check.setImageResource(R.drawable.select_check_box);
                                        swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                        swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                        swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                        swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                        swipeArrow5.setImageResource(R.drawable.swap_next_arrow);
                                        break;
									// State "0" lands here: every row, box and arrow goes back to
									// the unselected look.
									default:
										optionLayout1.setBackgroundResource(R.color.select1);
										optionLayout2.setBackgroundResource(R.color.select1);
                                        optionLayout3.setBackgroundResource(R.color.select1);
                                        optionLayout4.setBackgroundResource(R.color.select1);
                                        optionLayout5.setBackgroundResource(R.color.select1);
                                        option1Check.setImageResource(R.drawable.check_box);
                                        option2Check.setImageResource(R.drawable.check_box);
                                        option3Check.setImageResource(R.drawable.check_box);
                                        option4Check.setImageResource(R.drawable.check_box);
                                        option5Check.setImageResource(R.drawable.check_box);
                                        swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                        swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                        swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                        swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                        swipeArrow5.setImageResource(R.drawable.swap_arrow);
										break;

								}
                                // This text update sits inside the matched state, so it runs
                                // exactly once per move.
                                questionNumberView.setText("Q" + (currentIndex + 1));
                        
                                questionView.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("ques_desc"), new HtmlImageGetter(questionView, this), null)));
                        
                                testHeadingView.setText(questionList.get(currentIndex).get("section_name"));
                                option1Text.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("opt_1"), new HtmlImageGetter(option1Text, this), null)));
                                option2Text.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("opt_2"), new HtmlImageGetter(option2Text, this), null)));
                                option3Text.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("opt_3"), new HtmlImageGetter(option3Text, this), null)));
                                option4Text.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("opt_4"), new HtmlImageGetter(option4Text, this), null)));
                                // Same rule as in bindViews: an empty or literal "null" opt_5
                                // hides the fifth row.
                                if(questionList.get(currentIndex).get("opt_5").equals("") || questionList.get(currentIndex).get("opt_5").equals("null")){
                                	optionLayout5.setVisibility(View.GONE);
                                }else{
                                option5Text.setText(trimTrailingNewlines(Html.fromHtml(questionList.get(currentIndex).get("opt_5"), new HtmlImageGetter(option5Text, this), null)));
                                }
							}

						}
					}
				}

			}
		}

	}

	/**
	 * Builds the same spinner dialog whatever the id. Activity calls this through showDialog the
	 * first time an id is used and reuses the returned dialog after that.
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// A new dialog is created on each call, and the field is overwritten with it.
		submitProgressDialog = new ProgressDialog(this);
		submitProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// A custom drawable replaces the spinner's default image.
		int progressDrawable = R.drawable.progressbackground1;
		Drawable ProgressBarDrawable = getResources().getDrawable(
				progressDrawable);
		submitProgressDialog.setIndeterminateDrawable(ProgressBarDrawable);
		submitProgressDialog.setMessage("Submitting test ...");
		// The back button does not close this dialog; it has to be dismissed from code.
		submitProgressDialog.setCancelable(false);
		return submitProgressDialog;
	}

	//Shows the submit confirmation alert dialog
	public void showFinishDialog() {

		// Asks for confirmation before submitting. Cancel goes to ExitTestClickListener and submit
		// to SubmitTestClickListener, each given this activity and the dialog. The local
		// submitButton shadows the field of the same name.
		final Dialog finishTestDialog = new Dialog(this);
		finishTestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		finishTestDialog.setCanceledOnTouchOutside(false);
		finishTestDialog.setContentView(R.layout.finishexamdialog);
		Button cancelDialogButton = (Button) finishTestDialog
				.findViewById(R.id.canceldialog);
		Button submitButton = (Button) finishTestDialog
				.findViewById(R.id.submitdialog);
		cancelDialogButton.setOnClickListener(new ExitTestClickListener(this,
				finishTestDialog));

		submitButton.setOnClickListener(new SubmitTestClickListener(this,
				finishTestDialog));

		finishTestDialog.show();

		// Set after show, which still works because the listener only fires when the dialog is
		// later cancelled, for example by back.
		finishTestDialog.setOnCancelListener(new ExamCancelListener(this));

	}


	//Submits the results
	final JSONObject submitResults() {
		// Reads user_id and regId from the private "user" preferences, each defaulting to an empty
		// string when absent. It sends them with resultData and the test_id extra to
		// INSERTRESULT_URL, and returns whatever submitAnswers gives back.
		SharedPreferences mPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		String user_id = mPrefs.getString("user_id", "");
		String regId = mPrefs.getString("regId", "");
		UserFunctions userObj = new UserFunctions();
		// The test_id extra must be in the launching intent; getString returns null when the key
		// is missing.
		JSONObject jobj = userObj
				.submitAnswers(ApiUrl.INSERTRESULT_URL.getUrl(), resultData, user_id, getIntent()
						.getExtras().getString("test_id"), regId);
		return jobj;
	}

	/**
	 * Header back image. It is bound in bindViews and wired in setClickListeners, so it is null
	 * before onCreate runs.
	 */
	private ImageView headerBackView = null;

	ArrayList<HashMap<String, String>> unusedQuestionMaps = null;

	/**
	 * Set in onCreate and held while the screen is in the foreground. The screen stays on in dim
	 * mode for as long as it is held.
	 */
	PowerManager.WakeLock wakeLock = null;
	int spareCounter1 = 0;
	int spareCounter2 = 0;
}
