/*
 * Lists foreign-education articles in a fragment. onCreateView stores the current time under
 * foreign_education_count_article in the user preferences, where ForigenFaq reads it back as the
 * previous article visit. It then finds the views, sets the header title and checks connectivity.
 * When online, it shows a spinner and runs a cache-only Parse query whose results go to
 * ForigenArticleFindCallback. When offline, it shows an alert instead.
 */
package com.nortazo.tab;

import android.app.AlertDialog;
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
import com.nortazo.util.NetworkChecker;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ForigenArticle extends Fragment {
	static final String TAG = ForigenArticle.class.getSimpleName();
	private View rootView;
	ProgressDialog progressDialog;
	private TextView headerText = null;
	ListView articleList = null;
	ImageView backButton = null;
	private int currentPage = 0;
	boolean hasLoaded = true;
	
	RelativeLayout progressMore = null;

	ArrayList<HashMap<String, String>> dataList = null;
	ForigenArticleAdapter adapter = null;

	private TextView noRecordText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.forignfaq, null);
		SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("foreign_education_count_article",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// commit writes synchronously, so the timestamp is saved before the view is built.
		edit.commit();

		dataList = new ArrayList<HashMap<String, String>>();

		currentPage = 0;

		initViews();
		setupListeners();
		checkNetworkAndLoad();
		return rootView;
	}

	private void initViews() {
		noRecordText = (TextView) rootView.findViewById(R.id.norecord);
		progressMore = (RelativeLayout) rootView.findViewById(R.id.progress_more);

		articleList = (ListView) rootView.findViewById(R.id.faqlist);

		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
		float x = dm.widthPixels;
		float y = dm.heightPixels;

		System.out.println("screen resolution :" + "w*h = " + x + " * " + y);
		// The shared header in LeftAndRightActivity is retitled only in the FOREIGN_EDU section. A
		// 240-pixel-wide screen gets the short "Article", and any other width gets the full title.
		if (ForgienduTabHost.sectionKey.equals("FOREIGN_EDU")) {
			if (x == 240)
				LeftAndRightActivity.centerText.setText("Article");
			else
				LeftAndRightActivity.centerText
						.setText("Foreign Education Article");
		}
		backButton = (ImageView) rootView.findViewById(R.id.header2back);
	}

	private void checkNetworkAndLoad() {
		NetworkChecker checker = new NetworkChecker(getActivity());

		// When offline, nothing is queried and no spinner appears; only the alert is shown.
		if (!checker.isConnected())
			showMessageDialog("  Network", "No Network Connection");
		else {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setIndeterminateDrawable(getResources().getDrawable(
					R.drawable.progressbackground1));
			progressDialog.setMessage("Loading Article...");
			progressDialog.show();
			// Once non-cancelable, the spinner can't be dismissed with back and stays until code
			// closes it.
			progressDialog.setCancelable(false);
			loadArticleData();
		}
	}

	private void setupListeners() {
	}

	View.OnClickListener backClickListener = new ForigenArticleClickListener(this);

	/**
	 * Filters on category foreign_edu only, sorted by sequenceNo. CACHE_ONLY never touches the
	 * network, so results come from an earlier cached run of the same query, such as ForigenFaq's.
	 * With nothing cached, the callback gets a cache-miss error.
	 */
	public void loadArticleData() {
		Log.d(TAG, "getArticleData :");
		ParseQuery<ParseObject> query = ParseQuery.getQuery("list_data");
		query.whereEqualTo("category", "foreign_edu");
		query.orderByAscending("sequenceNo");
		query.setCachePolicy(ParseQuery.CachePolicy.CACHE_ONLY);
		query.findInBackground(new ForigenArticleFindCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Non-cancelable, so only Ok, handled by ForigenArticleDialogClickListener, closes it.
	 */
	public void showMessageDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title);
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("Ok", new ForigenArticleDialogClickListener(this));
		builder.create().show();
	}
}
