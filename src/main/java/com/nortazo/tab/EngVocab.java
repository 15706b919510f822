/*
 * Activity that shows a list of English tips, vocabulary or other items, chosen by the "type"
 * intent extra. onCreate sets the layout, finds the views, sets the title and icon for the type,
 * wires the back button, starts the first load and attaches VocabScrollListener to the list. Each
 * load checks connectivity and then runs a VocabLoadTask against this activity. The first load
 * uses the modal dialog 0, while reloadData shows only the inline progressLayout. Without a
 * connection, an alert with an Ok button appears instead.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.NetworkChecker;

import java.util.ArrayList;
import java.util.HashMap;

public class EngVocab extends Activity {

	TextView noRecordView;
	ProgressDialog progressDialog = null;
	TextView titleView = null;
	ListView listView = null;
	ImageView backButton = null;
	ImageView headerIcon = null;

	boolean firstLoad = true;
	String type = "";
	int pageNumber = 0;

	RelativeLayout progressLayout = null;

	ArrayList<HashMap<String, String>> itemList = null;
	VocabAdapter adapter = null;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_faq);

		Log.d("EngVocab", "onCreate");

		

		itemList = new ArrayList<HashMap<String, String>>();

		initViews();

		setupBackButton();

		loadData();

		listView.setOnScrollListener(new VocabScrollListener(EngVocab.this));

	}

	private void initViews() {

		headerIcon = (ImageView) this.findViewById(R.id.header2CenterImg);
		noRecordView = (TextView) this.findViewById(R.id.norecord);

		progressLayout = (RelativeLayout) this
				.findViewById(R.id.progress_more);

		// The launching intent must carry extras with a non-null "type", since type.equals is
		// called right after this and again in onCreateDialog.
		type = getIntent().getExtras().getString("type");

		titleView = (TextView) this.findViewById(R.id.center_text2);
		listView = (ListView) this.findViewById(R.id.faqlist);

		if (type.equals("english_tips")) {
			titleView.setText("English Tips");
			headerIcon.setImageResource(R.drawable.english_tips_icon);
			headerIcon.setVisibility(View.VISIBLE);
		} else if (type.equals("VOCAB")) {
			titleView.setText("Vocabulary");
			headerIcon.setImageResource(R.drawable.vocabulary_icon);
			headerIcon.setVisibility(View.VISIBLE);
		} else {
			// Any type other than english_tips or VOCAB gets this title and leaves the icon's
			// visibility unchanged.
			titleView.setText("Career Option");
		}

		backButton = (ImageView) this.findViewById(R.id.header2back);

	}

	private void loadData() {

		if (new NetworkChecker(EngVocab.this).isNetworkAvailable()) {

			showDialog(0);
			VocabLoadTask vl = new VocabLoadTask(EngVocab.this);
			vl.execute(new String[0]);

		} else
			showAlert("  Network", "No Network Connection");
	}
	
	/**
	 * Package-visible so classes in this package can trigger a further load; it shows the inline
	 * progress bar instead of the modal dialog.
	 */
	final void reloadData() {

		if (new NetworkChecker(EngVocab.this).isNetworkAvailable()) {

			progressLayout.setVisibility(View.VISIBLE);
			VocabLoadTask vl = new VocabLoadTask(EngVocab.this);
			vl.execute(new String[0]);
		} else
			showAlert("  Network", "No Network Connection");

	}

	private void setupBackButton() {
		backButton.setOnClickListener(backClickListener);
	}

	/**
	 * The field initializer runs at construction, before onCreate, so the listener already exists
	 * when setupBackButton attaches it.
	 */
	View.OnClickListener backClickListener = new VocabBackClickListener(EngVocab.this);

	@Override
	public void onBackPressed() {
		// getStringExtra returns null when "class" is absent, so every launching intent must set
		// this extra or the back key throws.
		if (getIntent().getStringExtra("class").equals("gcm")) {
			Intent i = new Intent(EngVocab.this, LeftAndRightActivity.class);
			i.putExtra("position", 0);
			startActivity(i);
		}
		finish();
		EngVocab.this.overridePendingTransition(R.anim.slide_back_in,
				R.anim.slide_back_out);
	}

	/**
	 * The Activity calls this only on the first showDialog for an id and reuses that dialog
	 * afterwards; the id is ignored and the final message depends on the type.
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		progressDialog = new ProgressDialog(EngVocab.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		progressDialog.setMessage("Please Wait");
		progressDialog.setCancelable(false);

		if (type.equals("english_tips")) {
			progressDialog.setMessage("Loading English Tips...");
		} else if (type.equals("VOCAB")) {
			progressDialog.setMessage("Loading Vocab...");
		} else {
			progressDialog.setMessage("Please Wait...");
		}

		return progressDialog;
	}

	public void showAlert(String title, String msg) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				EngVocab.this);
		alertDialog.setTitle(title);
		alertDialog.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("Ok", new VocabDismissClickListener(EngVocab.this));

		AlertDialog alert = alertDialog.create();
		alert.show();
	}

}
