/*
 * Lists downloadable app offers for this app. Two independent background Parse queries run side by
 * side: one fills the header title and message from global_params, the other turns the active
 * Ad_Offers rows allowed for this app id into CareerRecord entries in adOffers and attaches the
 * list adapter. A spinner is shown while offers load, and every completion path dismisses it.
 * Going back reopens LeftAndRightActivity for some launch sources.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortazo.classes.AppFlags;
import com.nortazo.config.AppConfig;
import com.nortazo.database.CareerRecord;
import com.nortazo.util.ComUtil;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdOffer  extends Activity{
	TextView titleText;
	TextView messageText;
	ListView adListView;
	private ImageView headerImage;
	private TextView centerText;
	private ImageView backButton;
	String extraId;
	String extraTitle;
	/**
	 * Offer rows built by loadAds; the list is created in initViews and refilled, not replaced, on
	 * each load.
	 */
	ArrayList<CareerRecord> adOffers;
	ProgressDialog progressDialog;
	TextView noAppsText;
	int selectedPosition;
	/**
	 * initViews must run before loadAds, because loadAds adds to adOffers and writes to the views
	 * that initViews looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ad_offer);
		Log.d("AdOffer", "onCreate");
		initViews();
		bindListeners();
		
		loadAds();
		
	}
	/**
	 * Launches tagged "gcm" or "ques" in the "activity" extra reopen LeftAndRightActivity at
	 * position 0; any other value only closes this screen with a slide-down animation.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (getIntent().getStringExtra("activity").equals("gcm")) {
			Intent intent = new Intent(this, LeftAndRightActivity.class);
			intent.putExtra("position",0);
			startActivity(intent);
		}
		else if (getIntent().getStringExtra("activity").equals("ques")) {
			Intent intent = new Intent(this, LeftAndRightActivity.class);
			intent.putExtra("position",0);
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
		
	}
	private void initViews() {
		
		titleText = (TextView) findViewById(R.id.tvAdTitle);
		messageText = (TextView) findViewById(R.id.tvAdMsg);
		adListView = (ListView) findViewById(R.id.lvAdView);
		backButton = (ImageView) findViewById(R.id.header2back);
		centerText = (TextView) findViewById(R.id.center_text2);
		headerImage = (ImageView) findViewById(R.id.header2CenterImg);
		noAppsText = (TextView) findViewById(R.id.tvNoAppsFound);
		// The header icon is set twice; the later ic_download is the one shown.
		headerImage.setImageResource(R.drawable.bell_icon);
		headerImage.setVisibility(View.VISIBLE);
		
		centerText.setText("Download Apps");
         headerImage.setVisibility(View.VISIBLE);
		headerImage.setImageResource(R.drawable.ic_download);
        
          adOffers= new ArrayList<CareerRecord>();
	}

	
	private void bindListeners() {
		backButton.setOnClickListener(backClickListener);
	}



	  OnClickListener backClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		};
		
	private void loadAds() {
		
	      ComUtil mComUtil = new ComUtil(this);
  			if (mComUtil.isOnline()) {	
  			  progressDialog = new ProgressDialog(this);
  			   progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
  			    progressDialog.setIndeterminateDrawable(getResources().getDrawable(
  		                R.drawable.progressbackground1));
  			   progressDialog.setMessage("Loading Apps ...");
  		        progressDialog.setCancelable(true);
  		        progressDialog.show();
  			
  			// Only the first matching row is used. On error, the title and message keep their
  			// layout text.
  			ParseQuery<ParseObject> query = ParseQuery.getQuery("global_params");
			query.whereEqualTo("msgType", "appStoreMsg");
			query.getFirstInBackground(new GetCallback<ParseObject>() {
				public void done(ParseObject object, ParseException e) {
					if (e == null) {
						String text = object.getString("adMsg");
						titleText.setText(object.getString("adTitle"));
						messageText.setText(text);
					}
				}});
  			
			final ParseQuery<ParseObject> queryLead = ParseQuery.getQuery("Ad_Offers");	
			queryLead.whereEqualTo("status", "active");
			// Offers are ordered by ascending snoAsc and filtered to the rows whose allowedApps
			// list contains this app id as a string, e.g. "22".
			queryLead.orderByAscending("snoAsc");
			queryLead.whereContainedIn("allowedApps", Arrays.asList(""+AppConfig.getAppId()));
			queryLead.findInBackground(new FindCallback<ParseObject>() {

						@Override

						public void done(List<ParseObject> parseObject, ParseException e) {

							if (e == null) {

									// An empty result shows the "no apps" text instead of a list.
									if (parseObject.size()>0){

									  // Clearing first keeps a repeated load from appending
									  // duplicates to the earlier rows.
									  if (adOffers.size()>0) {

										  adOffers.clear();

									  }

									for (int i = 0; i < parseObject.size(); i++) {

										CareerRecord mRecord = new CareerRecord();

										// The CareerRecord setters are reused for offer fields:
										// type holds the title, duration the message, eligibility
										// the download value, category the offerId and level the
										// offerProvider.
										mRecord.setIconFile(parseObject.get(i).getParseFile("adLogo_app"));
										mRecord.setType(parseObject.get(i).getString("adTitle"));
										mRecord.setDuration(parseObject.get(i).getString("adMsg"));
										mRecord.setEligibility(parseObject.get(i).getString("download"));
										// The ad click sends the offer id and its provider.
										mRecord.setCategory(parseObject.get(i).getString("offerId"));
										mRecord.setLevel(parseObject.get(i).getString("offerProvider"));
										// The offer counts as purchased if any app in the
										// purchased list also appears in the offer's allowedApps.
										// The break only leaves the inner loop, but the flag stays
										// true once set.
										boolean appPurchased = false;
										List<String> serverAllowedApps = parseObject.get(i).getList("allowedApps");
										List<String> purchasedApps = AppFlags.getPurchasedApps();
										List<String> freeApps = AppFlags.getFreeApps();

										for (String analyticsApp : purchasedApps) {
											for (String serverApp : serverAllowedApps) {
													if (analyticsApp.equals(serverApp)) {
														appPurchased = true;
														break;
													}
														}
										}
									    // The fee field shows "Purchased" when the offer shares an
									    // app with the purchased list, or failing that with the
									    // free list. For example, purchased ["5"] and allowedApps
									    // ["22","5"] give "Purchased". Otherwise the fee holds the
									    // adLaunchUrl_app value.
									    if (appPurchased) {
											mRecord.setFee("Purchased");
										} else {
									    for (String freeApp : freeApps) {
													for (String serverApp : serverAllowedApps) {
														if (freeApp.equals(serverApp)) {
															appPurchased = true;
															break;
														}
													}
										}
										      if (appPurchased) {
													mRecord.setFee("Purchased");
											  }
												else{
										         mRecord.setFee(parseObject.get(i).getString("adLaunchUrl_app"));
											 }
										}

										mRecord.setAppStatus(parseObject.get(i).getString("status"));
										adOffers.add(mRecord);

								}
								// The adapter is attached only after every record has been added.
								adListView.setAdapter(new AdOfferAdapter(AdOffer.this, AdOffer.this));
									noAppsText.setVisibility(View.GONE);
									 progressDialog.dismiss();
									}
									else{
										noAppsText.setVisibility(View.VISIBLE);
										 progressDialog.dismiss();
									}
							} else {
								// On a query error the spinner is dismissed and a generic alert
								// replaces the list.
								progressDialog.dismiss();
							showAlert("Alert", "Oops...something went wrong!!");
							}
						}
					});
		    }
  			else {
  			// When offline, no spinner is ever shown, so nothing needs dismissing here.
  			showAlert("  Network", "No Network Connection");
  			
  		}
	}
		
	
//		Method for displaying alert dialog
	public void showAlert(String title, String message) {
		// The dialog cannot be cancelled by Back or an outside tap, so only the Ok button closes
		// it; that button does nothing beyond the default dismiss.
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder.setTitle(title);
		localBuilder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
									
							}
						});
		AlertDialog alert = localBuilder.create();
		alert.show();
	}



	
	
}
