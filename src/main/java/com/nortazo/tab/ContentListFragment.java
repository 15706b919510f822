/*
 * Fragment that loads the articles of the category given by the "type" argument from the Parse
 * list_data class and hands them to ContentListLoadCallback. onCreateView sets the shared header
 * icon and title through static LeftAndRightActivity fields, records a timestamp under
 * "Career_option" in the "user" preferences, then calls initView before initData. initView finds
 * the views, reads the category and creates the empty optionList. initData shows a non-cancelable
 * loading dialog and starts the query. Package-visible fields are reachable from the callback
 * class in the same package.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.content.Context;

import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ContentListFragment extends Fragment {

	private View rootView;

	ProgressDialog loadingDialog;

	ListView listView = null;
	ImageView headerImage = null;
	ImageView footerImage = null;

	boolean firstLoad = true;
	private String category = "";
	private int pageIndex = 0;

	int pageNumber = 0;

	RelativeLayout progressLayout = null;

	ArrayList<HashMap<String, String>> optionList = null;
	ContentListAdapter adapter = null;

	private TextView noRecordView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d("ContentList", "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		Log.d("ContentList", "onCreateView");

		rootView = inflater.inflate(R.layout.forignfaq, null);

		SharedPreferences preferences = getActivity()
				.getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		LeftAndRightActivity.headerCenterImage
				.setImageResource(R.drawable.career_options_icon);
		LeftAndRightActivity.headerCenterImage.setVisibility(View.VISIBLE);

		// Shares this key with CareerOption, so opening either fragment overwrites the same stored
		// time.
		editor.putString("Career_option",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		editor.commit();

		initView();
		initData();

		return rootView;
	}

	private void initView() {

		noRecordView = (TextView) rootView.findViewById(R.id.norecord);

		progressLayout = (RelativeLayout) rootView
				.findViewById(R.id.progress_more);

		listView = (ListView) rootView.findViewById(R.id.faqlist);
		LeftAndRightActivity.centerText.setText("Career Options");
		
 		// getArguments() must be non-null or this line throws, and the category must be read
 		// before loadContentList runs.
 		category = getArguments().getString("type");
		optionList = new ArrayList<HashMap<String, String>>();

	}

	private void initData() {

		loadingDialog = new ProgressDialog(getActivity());
		loadingDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		loadingDialog.setMessage("Loading Career Options ...");
		loadingDialog.show();
		// Calling setCancelable(false) after show() still blocks back-key dismissal, so the dialog
		// stays until code dismisses it.
		loadingDialog.setCancelable(false);
		loadContentList();

	}

	private void loadContentList() {
		Log.d("ContentList", "getCareerOptionsFromParse :");

		ParseQuery<ParseObject> query = ParseQuery
				.getQuery("list_data");
		query.whereEqualTo("type", "article");
		query.whereEqualTo("category", category);
		query.orderByAscending("sequenceNo");
		query.setLimit(200);
		// CACHE_THEN_NETWORK may call the callback twice, first with cached rows and then with
		// network rows, each sorted by sequenceNo and capped at 200.
		query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
		query.findInBackground(new ContentListLoadCallback(
				ContentListFragment.this));

	}

}
