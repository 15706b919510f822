/*
 * Lists foreign-education FAQs and records visits to the FAQ tab. onCreateView first copies the
 * previous FAQ, article and notification visit times from the user preferences into static fields.
 * It then overwrites the FAQ and overall times with now, so the statics keep the values from
 * before this visit. Finally it finds the views, retitles the shared header and starts a Parse
 * query. That query shows a spinner and hands its results, together with the query itself, to
 * ForigenFaqFindCallback.
 */
package com.nortazo.tab;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.radiant.ForgienduTabHost;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ForigenFaq extends Fragment {
	static final String TAG = ForigenFaq.class.getSimpleName();
	View rootView = null;
	ProgressDialog progressDialog;
	private TextView centerText = null;
	ListView faqList = null;

	int itemCount = 0;
	ImageView backButton = null;
	private int currentPage = 0;
	TextView noRecordText = null;
	boolean hasData = true;
	RelativeLayout progressMore = null;

	ArrayList<HashMap<String, String>> dataList = null;
	ForigenFaqAdapter adapter = null;

	/**
	 * Public statics, shared by every instance and readable from other classes. Each one is empty
	 * when its key was never written. The article and notification keys are written by
	 * ForigenArticle and ForigenNotification.
	 */
	public static String lastNotificationTime = "";
	public static String lastArticleTime = "";
	public static String lastFaqTime = "";

	String articleType = "article";
	String faqType = "faq";
	String notificationType = "notification";

	String articleCount = null;
	String faqCount = null;
	String notificationCount = null;
	
	int scrollOffset, visibleCount, totalCount;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.forignfaq, null);
		
		SharedPreferences preferences = getActivity().getSharedPreferences("user",
				Context.MODE_PRIVATE);

		// These reads must happen before the edit below. If the order were reversed, lastFaqTime
		// would hold this visit instead of the previous one.
		lastFaqTime = preferences.getString("foreign_education_count_faq", "");
		lastArticleTime = preferences
				.getString("foreign_education_count_article", "");
		lastNotificationTime = preferences.getString(
				"foreign_education_count_notification", "");

		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("foreign_education_count",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		edit.putString("foreign_education_count_faq",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		edit.commit();

		dataList = new ArrayList<HashMap<String, String>>();

		currentPage = 0;
		initViews();
		setupListeners();
		loadFaqData();
		return rootView;
	}

	private void initViews() {

		noRecordText = (TextView) rootView.findViewById(R.id.norecord);
		progressMore = (RelativeLayout) rootView.findViewById(R.id.progress_more);

		backButton = (ImageView) rootView.findViewById(R.id.header2back);
		centerText = (TextView) rootView.findViewById(R.id.center_text2);
		faqList = (ListView) rootView.findViewById(R.id.faqlist);
		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
		float x = dm.widthPixels;
		float y = dm.heightPixels;

		System.out.println("screen resolution :" + "w*h = " + x + " * " + y);
		// Same title rule as the other tabs: in the FOREIGN_EDU section, a 240-pixel-wide screen
		// shows "FAQ" and other widths show "Foreign Education FAQ".
		if (ForgienduTabHost.sectionKey.equals("FOREIGN_EDU")) {
			if (x == 240)
				LeftAndRightActivity.centerText.setText("FAQ");
			else
				LeftAndRightActivity.centerText.setText("Foreign Education FAQ");
		}

	}

	private void setupListeners() {
	}

	/**
	 * Unlike the article and notification tabs, this runs without a network check. Its spinner is
	 * non-cancelable.
	 */
	public void loadFaqData() {
		Log.d(TAG, "getForeignEduData :");

		// show progress bar
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		progressDialog.setMessage("Loading FAQ...");
		progressDialog.show();
		progressDialog.setCancelable(false);

		ParseQuery<ParseObject> query = ParseQuery.getQuery("list_data");
		query.whereEqualTo("category", "foreign_edu");
		query.orderByAscending("sequenceNo");
		// Parse may call the callback twice, first with cached results and then with network
		// results. The network pass also refreshes the cache read by the CACHE_ONLY queries in
		// ForigenArticle and ForigenNotification, since their filter and sort order match this
		// one.
		query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
		query.findInBackground(new ForigenFaqFindCallback(this, query));
	}
}
