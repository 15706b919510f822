package com.nortazo.radiant;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortazo.util.AppTracker;
import com.nortazo.util.NetworkChecker;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Foreign Education screen.
 * 
 * This Fragment will have 4 category of foreign education 
 * 1. USA foreign education
 * 2. UK foreign education 
 * 3. Canada foreign education 
 * 4. Others
 */

public class ForeignEducation extends Fragment {


	static final String TAG = ForeignEducation.class.getSimpleName();
	private View rootView;
	private SharedPreferences userPrefs;
	Intent intent = null;
	private LinearLayout usaLayout;
	private LinearLayout ukLayout;
	private LinearLayout canadaLayout;
	private LinearLayout othersLayout;

	/**
	 * A single listener instance serves all four country layouts.
	 */
	View.OnClickListener clickListener = new CountryClickListener(this);

	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(
				getActivity());
		// Hits are sent from the local queue every 300 seconds.
		GoogleAnalytics.getInstance(getActivity()).setLocalDispatchPeriod(300);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(getActivity())
				.reportActivityStop(getActivity());
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");

		rootView = inflater.inflate(R.layout.foreign_education, container,
				false);
		userPrefs = getActivity().getSharedPreferences("user",
				Context.MODE_PRIVATE);
		// Store the time this screen was opened
		SharedPreferences.Editor userEdit = userPrefs.edit();
		// 24-hour, zero-padded pattern in the device's default time zone. The resulting
		// 19-character strings sort correctly as text.
		SimpleDateFormat timeFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String presentDate = timeFormat.format(date);
		// The "foreign_education_count" key is overwritten every time this view is created.
		// commit() writes synchronously before returning.
		userEdit.putString("foreign_education_count", presentDate);
		userEdit.commit();
		initViews();
		setClickListeners();
		loadData();
		// Writes into the shared header view of LeftAndRightActivity.
		LeftAndRightActivity.centerText.setText("Foreign Education");
		return rootView;
	}

	/**
	 * Method used to initialise all views used in the class
	 * 
	 */
	private void initViews() {
		Log.d(TAG, "initView");
		LeftAndRightActivity.headerCenterImage.setImageResource(R.drawable.foreign_education_icon);
		LeftAndRightActivity.headerCenterImage.setVisibility(View.VISIBLE);
		usaLayout = (LinearLayout) rootView.findViewById(R.id.llUsa);
		ukLayout = (LinearLayout) rootView.findViewById(R.id.llUk);
		canadaLayout = (LinearLayout) rootView.findViewById(R.id.llCanada);
		othersLayout = (LinearLayout) rootView.findViewById(R.id.llOthers);
	}

	/**
	 * Method used to set onclick listener to the views
	 * 
	 * 
	 */
	private void setClickListeners() {
		usaLayout.setOnClickListener(clickListener);
		ukLayout.setOnClickListener(clickListener);
		canadaLayout.setOnClickListener(clickListener);
		othersLayout.setOnClickListener(clickListener);
	}

	/**
	 * Method used to check the network and report the screen to analytics
	 * 
	 * 
	 */

	private void loadData() {
		Log.d(TAG, "initData");
		NetworkChecker network = new NetworkChecker(getActivity());
		// When offline, only the alert is shown and no analytics hit is sent. The hit is labelled
		// "Foreign Education" for this screen.
		if (!network.isConnected()) {
			showAlert("  Network", "No Network Connection");
		} else {
			AppTracker googleAnalytics = new AppTracker(getActivity());
			googleAnalytics.sendHit("Foreign Education",
					"Foreign Education Selected", "", "Foreign Education Screen");
		}
	}

	/**
	 * This method is used to show popup to user related to various message.
	 * 
	 * 
	 */
	public void showAlert(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title);
		// Not cancelable, so only the Ok button closes the alert.
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogDismissListener2(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

}
