/*
 * Activity that lists the articles of one exam, taking its settings from static fields of
 * ExamTabActivity (type, subcategory, examId, src) rather than from its own intent. onCreate
 * copies type and examId into fields, sets the layout, picks the title and wires the back button.
 * It then starts a Parse query on list_data for rows tagged EXAM whose searchId equals the numeric
 * examId. Results go to ExamArticleLoadCallback, which can reach package-visible fields such as
 * articleList and listView. When src is "gcm", the query prefers the network and the back key
 * returns to LeftAndRightActivity.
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

public class ExamArticle extends Activity {
	TextView noRecordView;
	ProgressDialog progressDialog = null;
	TextView titleView = null;
	ListView listView = null;
	ImageView backButton = null;
	private int pageNumber = 0;
	private String examLevel = "";
	boolean firstLoad = true;

	ImageView refreshIcon = null;
	boolean refreshEnabled = true;

	RelativeLayout progressLayout = null;

	ArrayList<HashMap<String, String>> articleList = null;
	ExamArticleAdapter loader = null;
	
	private String examName = "";
	String examId = "";
	String  launchSource = "";
	
	@Override
	public void onBackPressed() {
		// ExamTabActivity.src must be non-null here and in loadArticles.
		if (ExamTabActivity.src.equals("gcm")) {
			Intent i = new Intent(ExamArticle.this, LeftAndRightActivity.class);
			i.putExtra("position", "0");
			startActivity(i);

		}
		finish();
		ExamArticle.this.overridePendingTransition(R.anim.slide_back_in,
				R.anim.slide_back_out);

	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_faq);

		Log.d("ExamArticle", "onCreate");

		// These copies are taken when the activity is created; later changes to the static
		// ExamTabActivity fields do not update them.
		examName = ExamTabActivity.type;
		launchSource = ExamTabActivity.examId;

		System.out.println("typeee " + examName);

		articleList = new ArrayList<HashMap<String, String>>();

		initViews();

		setupBackButton();
		
		loadArticles();
		

	}

	
	private void initViews() {

		refreshIcon = (ImageView) this.findViewById(R.id.arrowrefreshs);

		noRecordView = (TextView) this.findViewById(R.id.norecord);

		progressLayout = (RelativeLayout) findViewById(R.id.progress_more);

		titleView = (TextView) this.findViewById(R.id.center_text2);
		listView = (ListView) this.findViewById(R.id.faqlist);
		
			titleView.setText(ExamTabActivity.type + " Article");
			
			// Example: type "PSA" with subcategory "ninth" in any case gives "PSA 9th Articles",
			// and any other subcategory gives "PSA 11th Articles ". Only this type comparison is
			// case-sensitive; every later one uses equalsIgnoreCase.
			if(ExamTabActivity.type.equals("PSA")){
				
				// ExamTabActivity.subcategory must be non-null for the PSA, CA_CS and Bank
				// branches, which call equalsIgnoreCase on it.
				if(ExamTabActivity.subcategory.equalsIgnoreCase("ninth"))
					titleView.setText("PSA 9th Articles");
				else 
					titleView.setText("PSA 11th Articles "); 
					
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("CA_CS")){
				if(ExamTabActivity.subcategory.equalsIgnoreCase("cs"))
					titleView.setText("CS Foundation Articles");
				else
					titleView.setText("CA-CPT Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("MBA")){
				titleView.setText("CMAT/MAT Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("Bank")){
				if(ExamTabActivity.subcategory.equalsIgnoreCase("PO"))
					titleView.setText("Bank PO Articles");
				else
					titleView.setText("Bank Clerk Articles");	
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("Commerce_11th")){
				titleView.setText("Commerce 11th Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("Commerce_12th")){
				// Commerce_12th is labeled as model papers, which matches the dialog message
				// chosen in onCreateDialog.
				titleView.setText("Commerce 12th Model Papers");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("CBSE_10th")){
				titleView.setText("CBSE 10th Articles");	
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("CBSE_9th")){
				titleView.setText("CBSE 9th Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("MPPSC")){
				titleView.setText("MP PSC Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("Current_Affairs")){
				titleView.setText("Current Affairs Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("ssc")){
				titleView.setText("SSC Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("sat")){
				titleView.setText("SAT Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("gate")){
				titleView.setText("GATE Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("clat")){
				titleView.setText("CLAT Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("gre")){
				titleView.setText("GRE Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("bba")){
				titleView.setText("BBA Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("crtp")){
				titleView.setText("CRTP Articles");
			}
			else if(ExamTabActivity.type.equalsIgnoreCase("ntse")){
				titleView.setText("NTSE Articles");
			}
			else {
				// Unlisted types fall back to the raw type, so "XYZ" gives "XYZ Articles".
				titleView.setText(ExamTabActivity.type + " Articles");
			}
		

		backButton = (ImageView) this.findViewById(R.id.header2back);
		
		
        
	}

	private void setupBackButton() {
		backButton.setOnClickListener(backClickListener);
	}

	View.OnClickListener backClickListener = new ExamArticleBackListener(ExamArticle.this);


	public void loadArticles() {
		Log.d("ExamArticle", "getExamData :");

		ParseQuery<ParseObject> queryExam = ParseQuery.getQuery("list_data");
		queryExam.whereEqualTo("tag", "EXAM");
		// parseInt throws NumberFormatException if examId is not a decimal integer, which would
		// abort onCreate; searchId is matched as a number, so list_data must store it as one.
		queryExam.whereEqualTo("searchId", Integer.parseInt(ExamTabActivity.examId));
		queryExam.orderByAscending("sequenceNo");
		// With src "gcm" the network is tried first, with the cache as fallback. Otherwise only
		// cached results are used, and Parse reports an error when nothing is cached for this
		// query yet.
		if(ExamTabActivity.src.equals("gcm"))
			queryExam.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
		else 
			queryExam.setCachePolicy(ParseQuery.CachePolicy.CACHE_ONLY);
		
		
		queryExam.findInBackground(new ExamArticleLoadCallback(ExamArticle.this));


	}

	

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// The dialog uses the parent activity as its context, so this activity is expected to run
		// inside a parent; getParent() returns null otherwise.
		progressDialog = new ProgressDialog(getParent());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		progressDialog.setMessage("Loading Articles ...");
		
		if(ExamTabActivity.type.equalsIgnoreCase("Commerce_12th")){
			progressDialog.setMessage("Loading Model Papers ...");
		}
			
		progressDialog.setCancelable(false);

		return progressDialog;
	}
	
}
