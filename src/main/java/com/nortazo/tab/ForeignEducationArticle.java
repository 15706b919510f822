/*
 * Shows the article list for one foreign-education country tab inside a tab host. onCreate reads
 * the selected country from ForeignEducationTabHost.category and the current tab index, and turns
 * the pair into a category and sub category code. It then finds the views, wires the back button
 * and starts a background Parse query. The query's results go to
 * ForeignEducationArticleFindCallback, which is handed this activity. onCreateDialog supplies the
 * loading spinner whenever a dialog is requested.
 */
package com.nortazo.tab;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.radiant.ForeignEducationTabHost;
import com.nortazo.radiant.R;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;

public class ForeignEducationArticle extends Activity {
	static final String TAG = ForeignEducationArticle.class.getSimpleName();
	TextView noRecordText;
	ProgressDialog progressDialog = null;
	TextView centerText = null;
	ListView faqList = null; ImageView backButton = null;
	private int itemCount = 0;
	private String fetchingOldDataUrl = "";
	boolean flag = true;
	ImageView refreshArrow = null;
	
	boolean hasData = true;
	RelativeLayout progressMore = null;
	
	ArrayList<HashMap<String, String>> dataList = null;
	ForeignEducationArticleAdapter adapter = null;
	
	/**
	 * Both start empty. If the country or the tab index matches no case in onCreate, subCategory
	 * stays empty and category keeps the raw tab host value, and the query then filters on those
	 * values.
	 */
	private String category = "", subCategory= "";
	String nameVal = "";

	/**
	 * The transition override comes right after finish so the closing screen uses the back-slide
	 * animations instead of the default ones.
	 */
	@Override
	public void onBackPressed() {
		finish();
		this.overridePendingTransition(R.anim.slide_back_in,
				R.anim.slide_back_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_faq);
		Log.d(TAG, "onCreate");
		
		category =  ForeignEducationTabHost.category;
		// Tab index 0 to 3 picks the sub category. For example, country "uk" with tab 2 gives
		// FE_UK and UK_MBA; an index above 3 matches no case.
		int position = ForeignEducationTabHost.tabHost.getCurrentTab();
		
		// map the selected country and tab to the query's category and sub category
		switch(ForeignEducationTabHost.category){
		case "canada":
			category ="FE_CANADA";
			switch(position){
				case 0: subCategory = "CANADA_GRADUATE";
					break;
				case 1: subCategory = "CANADA_UG";
					break;
				case 2: subCategory = "CANADA_MBA";
					break;
				case 3: subCategory = "CANADA_IELTS";
					break;
			}
			break;
		case "uk":
			category ="FE_UK";
			switch(position){
				case 0: subCategory = "UK_GRADUATE";
					break;
				case 1: subCategory = "UK_UG";
					break;
				case 2: subCategory = "UK_MBA";
					break;
				case 3: subCategory = "UK_IELTS";
					break;
					
			}
			break;
		case "usa":
			category ="FE_USA";
			switch(position){
				case 0: subCategory = "USA_SAT";
					break;
				case 1: subCategory = "USA_GRE";
					break;
				case 2: subCategory = "USA_GMAT";
					break;
				case 3: subCategory = "USA_IELTS";
					break;
			}
			break;
		case "others":
			category ="FE_OTHERS";
			switch(position){
				case 0: subCategory = "OTHERS_SINGAPORE";
					break;
				case 1: subCategory = "OTHERS_AUSTRALIA";
					break;
				case 2: subCategory = "OTHERS_NEWZEALAND";
					break;
				case 3: subCategory = "OTHERS_EUROPE";
					break;
					
			}
			break;
		}
		
		System.out.println("typeee "+category);

		// Order matters: views are found before setListeners attaches to backButton, and both
		// happen before the query starts.
		dataList = new ArrayList<HashMap<String, String>>();
		initViews();
		setListeners();
		loadArticles();
	}
	
	private void initViews() {
		refreshArrow = (ImageView) findViewById(R.id.arrowrefreshs);
		noRecordText = (TextView) findViewById(R.id.norecord);
		progressMore = (RelativeLayout) findViewById(R.id.progress_more);

		centerText = (TextView) findViewById(R.id.center_text2);
		faqList = (ListView) findViewById(R.id.faqlist);
		switch(ForeignEducationTabHost.category){
		case "canada":
			centerText.setText("Canada");
			break;
		case "others":
			centerText.setText("Others");
			break;
		case "uk":
			centerText.setText("UK");
			break;
		case "usa":
			centerText.setText("USA");
			break;
		}
		backButton = (ImageView) findViewById(R.id.header2back);
	}

	private void setListeners() {
		backButton.setOnClickListener(backClickListener);
	}

	/**
	 * This field initializer runs before onCreate, so the listener already exists when
	 * setListeners attaches it.
	 */
	View.OnClickListener backClickListener = new ForeignEducationArticleClickListener(this);

	/**
	 * All three filters must match: type article plus the mapped category and sub category, sorted
	 * by sequenceNo ascending. With CACHE_THEN_NETWORK, Parse calls the callback with cached
	 * results when there are any, and again with network results, so the callback can run twice.
	 */
	public void loadArticles() {
		Log.d(TAG, "getExamData :");
		Log.v(TAG, "category :" + category);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("list_data");
		query.whereEqualTo("type", "article");
		query.whereEqualTo("category", category);
		query.whereEqualTo("subCategory", subCategory);
		query.orderByAscending("sequenceNo");
		query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
		query.findInBackground(new ForeignEducationArticleFindCallback(this));
	}

	/**
	 * Builds the same cancelable spinner for any id, using the parent activity as the dialog
	 * context.
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		progressDialog = new ProgressDialog(getParent());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		progressDialog.setMessage("Loading Articles ...");
		progressDialog.setCancelable(true);
		return progressDialog;

	}

}
