/*
 * Lists notification alerts stored on Parse. onCreate sets up the header with a bell icon and the
 * "Notifications" title and binds the back button. It then loads up to 15 "Alert" rows whose
 * status is active or expired, highest sno first, while a progress dialog is shown. The rows go to
 * NotificationLoadCallback. Back navigation depends on the "activity" extra: "alert" marks a
 * launch from a tapped push notification, so back opens the home screen at position 0 instead of
 * only closing.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.util.NetworkChecker;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Notification extends Activity {
	 ProgressDialog progressDialog = null;
	 private TextView centerTextView=null,norecordText;
	ListView faqListView = null;
	
	ImageView backImage=null, bellImage=null;
	boolean hasMore = true;
	private int currentPage = 0;
	RelativeLayout progressMoreLayout = null;
	ArrayList<HashMap<String,String>> alertItems = null;
	
	
	/**
	 * The single back listener is created with this activity so it can act on it.
	 */
	View.OnClickListener backClickListener = new NotificationClickListener(Notification.this);
	@Override
	public void onBackPressed() {
		// Every launcher must put an "activity" extra in the intent; without extras or that key,
		// this line and the next throw NullPointerException.
		System.out.println("Notification"+getIntent().getExtras().getString("activity"));
		// "alert" is the value set when the screen is opened from an alert push notification,
		// where there may be no screen behind it to return to.
		if(getIntent().getExtras().getString("activity").equals("alert")){
			Intent intent = new Intent(Notification.this,LeftAndRightActivity.class);
			intent.putExtra("position", 0);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
		}else{
			finish();
			overridePendingTransition(R.anim.slide_down_in,R.anim.slide_down_out);
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Reuses the exam_faq layout; the header views are retitled in initViews.
		setContentView(R.layout.exam_faq);
		// Created before loadAlerts so the list exists before the query starts.
		alertItems =  new ArrayList<HashMap<String,String>>();
		initViews();
		bindListeners();
		loadAlerts();
	}
	
	private void initViews(){
		norecordText = (TextView)findViewById(R.id.norecord);
		progressMoreLayout = (RelativeLayout)findViewById(R.id.progress_more);
		centerTextView=(TextView)findViewById(R.id.center_text2);
		faqListView=(ListView)findViewById(R.id.faqlist);
		bellImage=(ImageView)findViewById(R.id.header2CenterImg);
		centerTextView.setText("Notifications");
		bellImage.setImageResource(R.drawable.bell_icon);
		bellImage.setVisibility(View.VISIBLE);
		backImage=(ImageView)findViewById(R.id.header2back);
	}
	
	
	/**
	 * Load alerts from parse server
	 */
	private void loadAlerts(){
		NetworkChecker net = new NetworkChecker(Notification.this);
	   	 // Without a connection the query is never sent; the alert's Ok button is handled by
	   	 // NotificationExitListener.
	   	 if(!net.isNetworkAvailable()){
	   		 showAlert("  Network","No Network Connection");
	   	 }else{
	   		 	// Shows the cancelable progress dialog built in onCreateDialog while the query
	   		 	// runs.
	   		 	showDialog(0);
		        
		        	String[] status = {"active", "expired"};
		        	
				   ParseQuery<ParseObject> query1 = ParseQuery.getQuery("Alert");
		        	query1.whereContainedIn("status", Arrays.asList(status));
		        	// At most 15 rows are fetched, highest sno first.
		        	query1.setLimit(15);
		        	query1.orderByDescending("sno");
		        	// Runs off the UI thread; the rows or the error are passed to
		        	// NotificationLoadCallback.
		        	query1.findInBackground(new NotificationLoadCallback(Notification.this));
	   		 
	   	 }
	}

	/**
	 * binding listeners to the views
	 */
	private void bindListeners() {
		backImage.setOnClickListener(backClickListener);
		
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		progressDialog = new ProgressDialog(Notification.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		Drawable draw = getResources().getDrawable(R.drawable.progressbackground1);
		progressDialog.setIndeterminateDrawable(draw);
		progressDialog.setMessage("Please Wait ...");
		// Cancelable, so the user can dismiss the spinner while the alerts are loading.
		progressDialog.setCancelable(true);
		return progressDialog;
	}
	
	public void showAlert(String heading,String body){
		   AlertDialog.Builder builder = new AlertDialog.Builder(Notification.this);
			builder.setTitle(heading);
			builder.setMessage(body).setCancelable(
					false).setPositiveButton("Ok",
					new NotificationExitListener(Notification.this));
			AlertDialog alert1 = builder.create();
			alert1.show();
		}
	
	
	

}
