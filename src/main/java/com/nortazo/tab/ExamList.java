/*
 * Shows the mock-test list for the exam selected in ExamTabActivity, reading its static type,
 * subcategory and examId fields. onCreate only sets the layout and sends a tracking hit. The real
 * setup runs in onResume, which reloads the user id and regId, recreates the item lists, finds
 * views, wires the back button and reloads data each time the screen comes back to the foreground.
 * checkNetworkAndLoad stops with an alert when offline. Otherwise searchId "99999" goes to
 * ExamListLoader and every other id goes to a Parse query handled by ExamListLoadCallback. Both
 * load paths show the managed progress dialog from onCreateDialog first.
 */
package com.nortazo.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.content.Context;

import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.nortazo.util.NetworkChecker;
import com.nortazo.util.ReadDateStore;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQuery.CachePolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamList extends Activity {
	/**
	 * Passed to showDialog. onCreateDialog ignores it, so it only keys the managed dialog that
	 * Activity caches.
	 */
	private final static int EXAM_DIALOG = 0;
	ProgressDialog progressDialog = null;
	private TextView centerText = null;
	ListView examList = null;
	ImageView headerBack = null;
	TextView noRecord = null;
	boolean isActive = true;
	String category = "";
	String subcategory = null;
	String articleCount, faqCount, notificationCount;
	String selectedExam = "";
	int position = 0;
	String searchIdSource = "";
	int count = 0;
	RelativeLayout progressMore = null;
	List<HashMap<String, String>> examItems = null;
	ExamListAdapter examAdapter = null;
	int counterE, counterF, counterG;
	String resultAll = "";
	String resultAllRemote = "";
	String resultAllCached = "";
	String searchId = "";
	String articleTag = "article";
	String faqTag = "faq";
	String notificationTag = "notification";
	String searchIdTemp = null;
	String userId = "";
	/**
	 * Read dates stored per searchId for the article, faq and notification tags, filled in each
	 * time initViews runs.
	 */
	String articleCache = null;
	String faqCache = null;
	String notificationCache = null;
	String regId = "";

	/**
	 * Recreated empty on every onResume, so nothing gathered by an earlier load survives a return
	 * to this screen.
	 */
	ArrayList<HashMap<String, String>> examsTemp = null;
	ArrayList<HashMap<String, String>> testsTemp = null;
	int counterH = 0;

	View.OnClickListener backListener = new ExamListBackListener(ExamList.this);

	/**
	 * Here position is put as the int 0, whereas the FAQ and notification screens put the String
	 * "0". When src is "gcm", LeftAndRightActivity is started before finishing.
	 * super.onBackPressed() is not called.
	 */
	public void onBackPressed() {
		Log.d("ExamList", "onBackPressed");
		if (ExamTabActivity.src.equals("gcm")) {
			Intent intent = new Intent(ExamList.this, LeftAndRightActivity.class);
			intent.putExtra("position", 0);
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}

	/**
	 * Runs on first show and on every return, so view lookup, listener wiring and a fresh load are
	 * repeated each time. initViews must come before setListeners, since headerBack is found
	 * there. Preferences are read from the parent activity's "user" file, giving "" for a missing
	 * key.
	 */
	protected void onResume() {
		super.onResume();
		Log.d("ExamList", "onResume");
		SharedPreferences sharedpreferences = getParent().getSharedPreferences("user", Context.MODE_PRIVATE);
		String name = sharedpreferences.getString("user_id", "");
		userId = name;
		regId = sharedpreferences.getString("regId", "");
		examsTemp = new ArrayList<HashMap<String, String>>();
		examItems = new ArrayList<HashMap<String, String>>();
		testsTemp = new ArrayList<HashMap<String, String>>();
		initViews();
		setListeners();
		checkNetworkAndLoad();
	}

	/**
	 * The shared analytics instance records this activity as started and dispatches queued hits
	 * every 300 seconds.
	 */
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(ExamList.this).reportActivityStart(ExamList.this);
		GoogleAnalytics.getInstance(ExamList.this).setLocalDispatchPeriod(300);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(ExamList.this).reportActivityStop(ExamList.this);
	}

	/**
	 * Uses the same exam_faq layout as the FAQ screen, and initViews looks up its ids. The
	 * ""+subcategory concatenation turns a null subcategory into the text "null" rather than
	 * passing null.
	 */
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_faq);
		 new AppTracker(this).sendHit("Test Management: " +ExamTabActivity.type, ExamTabActivity.type+" Test Selected", ""+ExamTabActivity.subcategory, ExamTabActivity.type+" Test List Screen");
	}

	private void initViews() {
		noRecord = (TextView) findViewById(R.id.norecord);
		progressMore = (RelativeLayout) findViewById(R.id.progress_more);
		category = ExamTabActivity.type;
		// searchId drives both the "99999" branch in checkNetworkAndLoad and the integer filter in
		// loadExamData.
		searchId = ExamTabActivity.examId;

		System.out.println("category   " + category);
		centerText = (TextView) findViewById(R.id.center_text2);
		// Always overwritten below, because the chain ends in an else that appends " Mock Tests";
		// for example, type "Physics" gives "Physics Mock Tests".
		centerText.setText(ExamTabActivity.type + " Mock Exam");

		examList = (ListView) findViewById(R.id.faqlist);

		// Comparisons ignore case. For psa, ca_cs and bank, the subcategory picks one of two
		// titles, and any unmatched value, including "", takes the second: bank with "clerk" gives
		// "Bank Clerk Mock Tests".
		if (ExamTabActivity.type.equalsIgnoreCase("psa")) {
			if (ExamTabActivity.subcategory.equalsIgnoreCase("ninth")) {
				centerText.setText("PSA 9th Mock Tests");
			} else {
				centerText.setText("PSA 11th Mock Tests");
			}
		} else if (ExamTabActivity.type.equalsIgnoreCase("ca_cs")) {
			if (ExamTabActivity.subcategory.equalsIgnoreCase("cs")) {
				centerText.setText("CS foundation Mock Tests");
			} else {
				centerText.setText("CA-CPT Mock Tests");
			}
		} else if (ExamTabActivity.type.equalsIgnoreCase("mba")) {
			centerText.setText("CMAT/MAT Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("bank")) {
			if (ExamTabActivity.subcategory.equalsIgnoreCase("po")) {
				centerText.setText("Bank PO Mock Tests");
			} else {
				centerText.setText("Bank Clerk Mock Tests");
			}
		} else if (ExamTabActivity.type.equalsIgnoreCase("commerce_11th")) {
			centerText.setText("Commerce 11th Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("commerce_12th")) {
			centerText.setText("Commerce 12th Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("cbse_10th")) {
			centerText.setText("CBSE 10th Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("cbse_9th")) {
			centerText.setText("CBSE 9th Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("mppsc")) {
			centerText.setText("MP PSC Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("current_affairs")) {
			centerText.setText("Current Affair Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("ssc")) {
			centerText.setText("SSC Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("sat")) {
			centerText.setText("SAT Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("gate")) {
			centerText.setText("GATE Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("clat")) {
			centerText.setText("CLAT Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("gre")) {
			centerText.setText("GRE Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("bba")) {
			centerText.setText("BBA Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("crtp")) {
			centerText.setText("CRTP Mock Tests");
		} else if (ExamTabActivity.type.equalsIgnoreCase("ntse")) {
			centerText.setText("NTSE Mock Tests");
		}
		else
			if (ExamTabActivity.type.equalsIgnoreCase("Aptitude")) {
				// The Aptitude, General Knowledge, Technical Quiz and Puzzle titles carry no "
				// Mock Tests" suffix; type "aptitude" gives "Aptitude Test".
				centerText.setText("Aptitude Test");
			}
		else
		if (ExamTabActivity.type.equalsIgnoreCase("General Knowledge")) {
			centerText.setText("GK Quiz");
		}
		else
		if (ExamTabActivity.type.equalsIgnoreCase("Technical Quiz")) {
			centerText.setText("Technical Quiz");
		}
		else
		if (ExamTabActivity.type.equalsIgnoreCase("Puzzle")) {
			centerText.setText("Puzzle");
		}
		else
		if (ExamTabActivity.type.equalsIgnoreCase("Puzzle")) {
			centerText.setText("Puzzle");
		}
		else {
			centerText.setText(ExamTabActivity.type + " Mock Tests");
		}

		headerBack = (ImageView) findViewById(R.id.header2back);
		// The three read dates are fetched again on every onResume, each keyed by the current
		// searchId and a tag.
		ReadDateStore readDateStore = new ReadDateStore(getApplicationContext());
		articleCache = readDateStore.getReadDate(searchId, "article");
		faqCache = readDateStore.getReadDate(searchId, "faq");
		notificationCache = readDateStore.getReadDate(searchId, "notification");
	}

	/**
	 * When offline, it shows an alert and returns without showing the spinner or starting any
	 * load. For searchId "99999", the spinner is shown and ExamListLoader is executed with an
	 * empty String array. Any other id goes to loadExamData, which shows the spinner itself.
	 */
	private void checkNetworkAndLoad() {
		NetworkChecker networkChecker = new NetworkChecker(ExamList.this);
		if (!networkChecker.isConnected()) {
			showMessage("  Network", "No Network Connection");
			return;
		}
		if (searchId.equals("99999")) {
			showDialog(EXAM_DIALOG);
			ExamListLoader dataLoader = new ExamListLoader(ExamList.this);
			dataLoader.execute(new String[0]);
		} else {
			loadExamData();
		}
	}

	/**
	 * Integer.parseInt throws NumberFormatException for a non-numeric searchId after the spinner
	 * is already showing. With CACHE_THEN_NETWORK, Parse calls the callback once with cached
	 * results and again with network results, so ExamListLoadCallback can run twice for one load.
	 */
	public void loadExamData() {
		Log.d("ExamList", "getExamData :");
		showDialog(EXAM_DIALOG);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("list_data");
		query.whereEqualTo("tag", "EXAM");
		query.whereEqualTo("searchId", Integer.parseInt(searchId));
		query.orderByAscending("sequenceNo");
		query.setCachePolicy(CachePolicy.CACHE_THEN_NETWORK);
		query.findInBackground(new ExamListLoadCallback(ExamList.this));
	}

	private void setListeners() {
		headerBack.setOnClickListener(backListener);
	}

	/**
	 * The id is ignored. The spinner is non-cancelable, so it stays up until other code dismisses
	 * it. Like showMessage, it is built on getParent(), which needs this activity embedded in a
	 * parent.
	 */
	protected Dialog onCreateDialog(int id) {
		progressDialog = new ProgressDialog(getParent());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.progressbackground1));
		progressDialog.setMessage("Loading Test...");
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	/**
	 * Builds a non-cancelable alert, so back does not close it. Its only button, "Ok", is handled
	 * by an ExamListExitDialogListener given this activity.
	 */
	public void showMessage(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle(title);
		builder.setMessage(msg).setCancelable(false)
				.setPositiveButton("Ok", new ExamListExitDialogListener(ExamList.this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
