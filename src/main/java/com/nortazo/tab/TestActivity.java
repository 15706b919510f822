/*
 * Start screen for a single test. It reads the question count, time and test name from the
 * launching intent's extras and shows them. It sends an analytics hit when the network is up and
 * shows an alert when it is not. The back and start buttons share one TestButtonClickListener. The
 * system back key opens ExamList as a child of the parent AnimatedActivity instead of finishing.
 * onStart and onStop report the screen to Google Analytics with verbose logging.
 */
package com.nortazo.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.radiant.R;
import com.nortazo.util.AnimatedActivity;
import com.nortazo.util.AppTracker;
import com.nortazo.util.NetworkChecker;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class TestActivity extends Activity {

    private ImageView backButton;
    private Intent launchIntent = null;
    TextView headerText = null;

    private TextView questionText;
    private TextView timeText;
    /**
     * Assigned this activity in initViews, so the class-wide field holds the most recently created
     * instance.
     */
    private static Activity instance;

    com.nortazo.network.UserFunctions apiClient = null;

    Button startButton = null;
    ProgressDialog progressDialog = null;
    private TextView titleText;

    ArrayList<HashMap<String, String>> items = null;


    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(300);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TestActivity", "onCreate");
        setContentView(R.layout.activity_test);

        items = new ArrayList<HashMap<String, String>>();

        // headerText and titleText both point to center_text2. "Exam" is set first and then
        // replaced by the test name when initViews runs.
        headerText = (TextView) findViewById(R.id.center_text2);
        headerText.setText("Exam");
        initViews();
        setListeners();
    }

    /****** Progress dialog *****/
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // The id is ignored; the dialog is a non-cancelable spinner with "Loading Test..." and
        // uses the embedding parent as its context.
        this.progressDialog = new ProgressDialog(getParent());
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
        this.progressDialog.setMessage("Loading Test...");
        this.progressDialog.setCancelable(false);

        return this.progressDialog;
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.header2back);
        startButton = (Button) findViewById(R.id.btn_start_test);
        titleText = (TextView) findViewById(R.id.center_text2);

        questionText = (TextView) findViewById(R.id.textquestion);
        timeText = (TextView) findViewById(R.id.textminuts);

        // getIntent().getExtras() must not be null. A missing extra is concatenated as "null", as
        // in "null Question".
        String question = getIntent().getExtras().getString("question");
        String time = getIntent().getExtras().getString("time");
        String test_name = getIntent().getExtras().getString("test_name");
        questionText.setText(question + " Question");
        timeText.setText(time + " Minutes");
        titleText.setText(test_name);

        instance = this;

        // A missing connection only shows an alert; the screen and its buttons stay usable.
        NetworkChecker networkChecker = new NetworkChecker(getParent());
        if (networkChecker.isConnected()) {
            // Track the event
            String exam_category = getIntent().getExtras().getString("test_name");
            AppTracker appTracker = new AppTracker(this);
            // The hit's category is "Test Management: " followed by the test name; the same name
            // fills the action, label and screen fields.
            appTracker.sendHit("Test Management: " + exam_category, exam_category + " test clicked", String.valueOf(exam_category), exam_category + " start test screen");
        } else {
            showAlert("  Network", "No Network Connection");
        }


    }

    private void setListeners() {
        backButton.setOnClickListener(clickListener);
        startButton.setOnClickListener(clickListener);
    }

    /**
     * Created during field initialization, before onCreate, and shared by both buttons, which it
     * tells apart itself.
     */
    View.OnClickListener clickListener = new TestButtonClickListener(
            this);

    @Override
    public void onBackPressed() {
        // The parent must be an AnimatedActivity; ExamList replaces this screen inside it, and
        // this activity is not finished here.
        Intent i = new Intent(this, ExamList.class);
        ((AnimatedActivity) getParent()).startChildActivity(i);
    }

    public void showAlert(String title, String message) {
        // A non-cancelable alert whose "Ok" button is handled by DismissDialogClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
        builder.setTitle(title);
        builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DismissDialogClickListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

};
