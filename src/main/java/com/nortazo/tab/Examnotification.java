/*
 * Shows the notification screen for the exam selected in ExamTabActivity, following the same flow
 * as ExamFaq. onCreate copies the static type, subcategory and examId fields, builds a header
 * title, wires the back button and starts a Parse query. The query results go to
 * ExamNotificationCallback. The src field decides both whether the query may use the network and
 * whether going back first reopens LeftAndRightActivity. The progress dialog is created on the
 * parent activity's context.
 */
package com.nortazo.tab;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;

public class Examnotification extends Activity {

	ProgressDialog progressDialog = null;
	TextView centerText = null;
	ListView faqList = null;
	ImageView headerBack = null;
	int counter = 0;
	boolean isActive = true;
	String category = "";
	/**
	 * Holds ExamTabActivity.subcategory, not the type; the type is stored in category.
	 */
	private String type = null;
	private String subType = "";
	RelativeLayout progressMore = null;
	ArrayList<HashMap<String, String>> notificationItems = null;
	ExamNotificationAdapter notificationAdapter = null;

	TextView noRecord;
	private ImageView arrowRefresh;
	/**
	 * String copy of ExamTabActivity.examId; loadNotificationData parses the static field itself,
	 * not this copy.
	 */
	String searchId = null;
	View.OnClickListener backListener = new ExamNotificationClickListener(
			Examnotification.this);

	/**
	 * When src is "gcm", position is put as the String "0" before LeftAndRightActivity starts.
	 * finish() runs in both cases, and super.onBackPressed() is not called.
	 */
	public void onBackPressed() {
		if (ExamTabActivity.src.equals("gcm")) {
			Intent intent = new Intent(Examnotification.this,
					LeftAndRightActivity.class);
			intent.putExtra("position", "0");
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}

	/**
	 * Order matters: initViews finds headerBack, which setListeners needs. The static
	 * ExamTabActivity fields must already be set, because a null type or src throws in the calls
	 * that follow.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_faq);
		Log.d("ExamNotification", "onCreate");
		category = ExamTabActivity.type;
		type = ExamTabActivity.subcategory;
		searchId = ExamTabActivity.examId;
		notificationItems = new ArrayList<HashMap<String, String>>();
		initViews();
		setListeners();
		loadNotificationData();
	}

	private void initViews() {
		arrowRefresh = (ImageView) findViewById(R.id.arrowrefreshs);
		noRecord = (TextView) findViewById(R.id.norecord);
		progressMore = (RelativeLayout) findViewById(R.id.progress_more);
		headerBack = (ImageView) findViewById(R.id.header2back);
		centerText = (TextView) findViewById(R.id.center_text2);
		faqList = (ListView) findViewById(R.id.faqlist);
		// Replaced in every case by the chain below, whose final else appends " Notifications";
		// for example, type "Physics" gives "Physics Notifications".
		centerText.setText(ExamTabActivity.type + " Notification");
		// Comparisons ignore case. PSA, CA_CS and Bank choose a title by subcategory, and an
		// unmatched subcategory falls to the second choice, so PSA with "eleventh" or "" gives
		// "PSA 11th Notifications".
		if (ExamTabActivity.type.equalsIgnoreCase("PSA")) {
			if (ExamTabActivity.subcategory.equalsIgnoreCase("ninth")) {
				centerText.setText("PSA 9th Notifications");
			} else {
				centerText.setText("PSA 11th Notifications");
			}
		} else if (ExamTabActivity.type.equalsIgnoreCase("CA_CS")) {
			if (ExamTabActivity.subcategory.equalsIgnoreCase("cs")) {
				centerText.setText("CS Foundation Notifications");
			} else {
				centerText.setText("CA-CPT Notifications");
			}
		} else if (ExamTabActivity.type.equalsIgnoreCase("MBA")) {
			centerText.setText("CMAT/MAT Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("Bank")) {
			if (ExamTabActivity.subcategory.equalsIgnoreCase("PO")) {
				centerText.setText("Bank PO Notifications");
			} else {
				centerText.setText("Bank Clerk Notifications");
			}
		} else if (ExamTabActivity.type.equalsIgnoreCase("Commerce_11th")) {
			centerText.setText("Commerce 11th Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("Commerce_12th")) {
			centerText.setText("Commerce 12th Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("CBSE_10th")) {
			centerText.setText("CBSE 10th Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("CBSE_9th")) {
			centerText.setText("CBSE 9th Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("MPPSC")) {
			centerText.setText("MP PSC Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("Current_Affairs")) {
			centerText.setText("Current Affair Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("ssc")) {
			centerText.setText("SSC Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("sat")) {
			centerText.setText("SAT Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("gate")) {
			centerText.setText("GATE Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("clat")) {
			centerText.setText("CLAT Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("gre")) {
			centerText.setText("GRE Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("bba")) {
			centerText.setText("BBA Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("crtp")) {
			centerText.setText("CRTP Notifications");
		} else if (ExamTabActivity.type.equalsIgnoreCase("ntse")) {
			centerText.setText("NTSE Notifications");
		} else {
			centerText.setText(ExamTabActivity.type + " Notifications");
		}
	}

	private void setListeners() {
		headerBack.setOnClickListener(backListener);
	}

	/**
	 * Uses the same list_data query as ExamFaq: rows tagged EXAM whose searchId equals examId as
	 * an int, sorted ascending by sequenceNo. A non-numeric examId throws NumberFormatException
	 * before the query is sent.
	 */
	public void loadNotificationData() {
		Log.d("ExamNotification", "getNotificationData :");
		ParseQuery<ParseObject> query = ParseQuery.getQuery("list_data");
		query.whereEqualTo("tag", "EXAM");
		query.whereEqualTo("searchId",
				Integer.parseInt(ExamTabActivity.examId));
		query.orderByAscending("sequenceNo");
		Log.d("ExamNotification", "src : " + ExamTabActivity.src);
		// With src "gcm" the network is tried first, falling back to the cache. Any other src
		// reads only the local cache, so no network request is made.
		if (ExamTabActivity.src.equals("gcm")) {
			query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
		} else {
			query.setCachePolicy(ParseQuery.CachePolicy.CACHE_ONLY);
		}
		query.findInBackground(new ExamNotificationCallback(Examnotification.this));
	}

	/**
	 * The id is ignored and the spinner cannot be cancelled. Activity creates it once per id and
	 * reuses it afterwards. getParent() supplies the context, so this activity must be embedded in
	 * a parent.
	 */
	protected Dialog onCreateDialog(int id) {
		progressDialog = new ProgressDialog(getParent());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(this.getResources()
				.getDrawable(R.drawable.progressbackground1));
		progressDialog.setMessage("Loading Notification...");
		progressDialog.setCancelable(false);
		return progressDialog;
	}
}
