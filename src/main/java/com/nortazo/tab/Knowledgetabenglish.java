/*
 * Shows a list of current-affairs or general-knowledge posts inside a parent activity. onCreate
 * clears the shared AppState event list, finds the views and titles the header from
 * Knowledge_zonetab.type. When online, it shows the spinner and runs EnglishPostListTask, then
 * attaches an EnglishTabScrollListener. After a viewer activity returns result 334, or on resume
 * when fromViewActivity is set, dataList is rebuilt from AppState.getEvents() and the adapter is
 * notified.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.classes.AppState;
import com.nortazo.radiant.Knowledge_zonetab;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.NetworkChecker;

import java.util.ArrayList;
import java.util.HashMap;

public class Knowledgetabenglish extends Activity {

	TextView noRecordText;
	RelativeLayout progressMore;
	ProgressDialog progressDialog = null;

	TextView centerText = null;
	ListView faqList = null;
	ImageView backButton = null;

	String zoneCode = "";
	int limit = 0;
	boolean resumable = true;

	ArrayList<HashMap<String, String>> dataList = null;
	EnglishTabAdapter adapter = null;

	private ImageView headerIcon = null;

	/**
	 * When Knowledge_zonetab.src equals "gcm", LeftAndRightActivity is started at position 0
	 * before finishing. The back-slide transition plays in every case.
	 */
	@Override
	public void onBackPressed() {
		if (Knowledge_zonetab.src.equals("gcm")) {
			Intent intent = new Intent(this, LeftAndRightActivity.class);

			intent.putExtra("position", 0);

			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}

	/**
	 * onResume rebuilds dataList from AppState only while this is true; this class itself never
	 * sets it.
	 */
	boolean fromViewActivity = false;

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("KnowledgeTabEnglish", "onResume");

		if (fromViewActivity) {

			Log.d("KnowledgeTabEnglish",
					"coming from view activity re initialize ArrayList");
			dataList = new ArrayList<HashMap<String, String>>(AppState.getEvents());
			adapter.notifyDataSetChanged();

		}
	}

	View.OnClickListener backClickListener = new EnglishTabBackListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_faq);
		Log.d("KnowledgeTabEnglish", "onCreate");

		dataList = new ArrayList<HashMap<String, String>>();

		// Clearing the shared event list first keeps data left by an earlier screen from showing
		// here.
		AppState.getEvents().clear();

		initViews();
		setListeners();
		loadData();

		faqList.setOnScrollListener(new EnglishTabScrollListener(this));
	}

	String sectionTitle = "";

	private void initViews() {
		Log.d("KnowledgeTabEnglish", "initView");
		headerIcon = (ImageView) findViewById(R.id.header2CenterImg);
		noRecordText = (TextView) findViewById(R.id.norecord);

		zoneCode = Knowledge_zonetab.type;

		progressMore = (RelativeLayout) findViewById(R.id.progress_more);
		centerText = (TextView) findViewById(R.id.center_text2);
		// CA_ENG and CA_HIN give the Current Affairs title and icon; GK_ENG and GK_HIN give the
		// General Knowledge ones. Any other code leaves the header as the layout defines it.
		if (zoneCode.equals("CA_ENG")
				|| zoneCode.equals("CA_HIN")) {
			centerText.setText("Current Affairs");
			sectionTitle = "Current Affair";
			headerIcon
					.setImageResource(R.drawable.current_affairs_icon);
			headerIcon.setVisibility(View.VISIBLE);
		}
		if (zoneCode.equals("GK_ENG")
				|| zoneCode.equals("GK_HIN")) {
			centerText.setText("General Knowledge");
			sectionTitle = "General Knowledge";
			headerIcon
					.setImageResource(R.drawable.general_knowledge_icon);
			headerIcon.setVisibility(View.VISIBLE);
		}

		faqList = (ListView) findViewById(R.id.faqlist);
		backButton = (ImageView) findViewById(R.id.header2back);

	}

	/**
	 * The first load blocks the screen with dialog 0 from onCreateDialog. Connectivity is checked
	 * with the parent activity as context.
	 */
	private void loadData() {
		Log.d("KnowledgeTabEnglish", "initData");
		NetworkChecker checker = new NetworkChecker(getParent());

		if (!checker.isConnected()) {
			showMessageDialog("  Network", "No Network Connection");

		} else {
			showDialog(0);
			new EnglishPostListTask(this).execute();
		}
	}

	/**
	 * Unlike loadData, this shows the progressMore footer instead of the blocking spinner. When
	 * offline, it shows the alert and runs no task.
	 */
	final void reloadData() {
		NetworkChecker checker = new NetworkChecker(getParent());

		if (!checker.isConnected()) {
			showMessageDialog("  Network", "No Network Connection");
		} else {
			progressMore.setVisibility(View.VISIBLE);
			new EnglishPostListTask(this).execute();
		}
	}

	private void setListeners() {
		backButton.setOnClickListener(backClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.d("KnowledgeTabEnglish", "onActivityResult");

		switch (requestCode) {

		// Only request 333 with result 334 is handled: the list is copied from AppState, and limit
		// takes the returned "limit" extra, or 0 when it is absent.
		case 333:
			if (resultCode == 334) {
				dataList = new ArrayList<HashMap<String, String>>(AppState.getEvents());
				adapter.notifyDataSetChanged();
				this.limit = data.getIntExtra("limit", 0);
				Log.d("KnowledgeTabEnglish", "limit = " + limit);
			}
			break;
		}
	}

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// Ignores id and returns the same non-cancelable spinner, created on the parent activity.
		progressDialog = new ProgressDialog(getParent());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		progressDialog.setMessage("Please Wait");
		progressDialog.setCancelable(false);
		return progressDialog;

	}

	public void showMessageDialog(String title, String message) {
		// Built on the parent activity and non-cancelable, so only Ok, handled by
		// KnowledgeDialogOkListener, closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle(title);
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("Ok", new KnowledgeDialogOkListener(this));
		builder.create().show();
	}
}
