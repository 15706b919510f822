/*
 * Fragment that lists the articles of one category, named by the "type" argument, loaded from the
 * Parse list_data class. onCreateView inflates the layout and sets the shared header icon through
 * static LeftAndRightActivity fields. It then stores a visit timestamp under "Career_option" in
 * the "user" preferences and runs initView and initData in that order. initData sends an analytics
 * hit, shows a non-cancelable loading dialog and starts the query, whose results go to
 * CareerOptionCallback. Package-visible fields such as loadingDialog, listView, optionList and
 * adapter are reachable from that callback class in the same package.
 */
package com.nortazo.tab;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.content.Context;

import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CareerOption extends Fragment {

	private View rootView;



	ProgressDialog loadingDialog;


	ListView listView = null;

	boolean firstLoad = true;
	private String category = "";

	int pageNumber = 0;


	RelativeLayout progressLayout = null;

	ArrayList<HashMap<String, String>> optionList = null;
	CareerOptionAdapter adapter = null;


	private TextView noRecordView;

	@Override
	public void onStart() {
		super.onStart();


		// Analytics start and stop follow the fragment's onStart and onStop and are reported
		// against the host activity; the local dispatch period is 300 seconds.
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(
				getActivity());
		GoogleAnalytics.getInstance(getActivity()).setLocalDispatchPeriod(
				300);

	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(getActivity()).reportActivityStop(
				getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("CareerOption", "onResume");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		Log.d("CareerOption", "onCreateView");

		rootView = inflater.inflate(R.layout.forignfaq, null);

		SharedPreferences preferences = getActivity()
				.getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		LeftAndRightActivity.headerCenterImage
				.setImageResource(R.drawable.career_options_icon);
		LeftAndRightActivity.headerCenterImage.setVisibility(View.VISIBLE);

		// Stores local time as text in the given pattern; commit writes it synchronously before
		// the view is returned.
		editor.putString("Career_option",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		editor.commit();

		// initView must run first because it sets category, which the query started by initData
		// filters on.
		initView();
		initData();

		return rootView;
	}

	private void initView() {

		Log.d("CareerOption", "initView");

		noRecordView = (TextView) rootView.findViewById(R.id.norecord);

		progressLayout = (RelativeLayout) rootView
				.findViewById(R.id.progress_more);

		// Requires the fragment to be created with an arguments bundle; without one getArguments()
		// returns null and this line throws.
		category = getArguments().getString("type");
		listView = (ListView) rootView.findViewById(R.id.faqlist);
		LeftAndRightActivity.centerText.setText("Career Options");
 
	}

	private void initData() {

		Log.d("CareerOption", "initData");

		optionList = new ArrayList<HashMap<String, String>>();

		// Google Analytics
		new AppTracker(getActivity())
				.sendHit(
						"Career Option ",
						"Career Option Selected",
						"",
						"Career Option Screen");

		// Load Career Option list

		loadingDialog = new ProgressDialog(getActivity());
		loadingDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		loadingDialog.setMessage("Loading Career Options ...");
		loadingDialog.show();
		loadingDialog.setCancelable(false);
		loadCareerOptions();

	}



	private void loadCareerOptions() {
		Log.d("CareerOption", "getCareerOptionsFromParse :");

		ParseQuery<ParseObject> query = ParseQuery
				.getQuery("list_data");
		query.whereEqualTo("type", "article");
		query.whereEqualTo("category", category);
		query.orderByAscending("sequenceNo");
		query.setLimit(200);
		// With CACHE_THEN_NETWORK the callback can run twice, once with cached rows and once with
		// network rows, each capped at 200 rows.
		query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
		query.findInBackground(new CareerOptionCallback(CareerOption.this));

	}



}
