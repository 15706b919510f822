/*
 * Fragment that shows four English-level rows, sends taps on all of them to one
 * LearnEnglishClickListener, and reports start and stop to Google Analytics. It also sets the host
 * screen's header title through the static centerText that LeftAndRightActivity binds in its
 * onCreate.
 */
package com.nortazo.radiant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;

public class LearnEnglish extends Fragment {
	private View rootView = null;
	private LinearLayout basicEngLayout, advanceEngLayout, intermediateEngLayout, othersLayout;
	/**
	 * One listener instance receives the clicks from all four rows.
	 */
	View.OnClickListener clickListener = new LearnEnglishClickListener(this);

	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
		// Stored hits are dispatched every 60 seconds while this fragment is started.
		GoogleAnalytics.getInstance(getActivity()).setLocalDispatchPeriod(60);

	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());        
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d("LearnEnglish", "onCreateView");
		rootView = inflater.inflate(R.layout.learn_english, null);
		// bindViews must run first, because setClickListeners uses the layouts it looks up.
		bindViews();
		setClickListeners();
		placeholder();
		// centerText stays null until a LeftAndRightActivity has run onCreate, so this fragment
		// relies on being hosted there.
		LeftAndRightActivity.centerText.setText("Learn English");
		return rootView;
	}
	private void bindViews(){
		basicEngLayout = (LinearLayout) rootView.findViewById(R.id.llBasicEng);
		intermediateEngLayout = (LinearLayout) rootView.findViewById(R.id.llIntermediateEng);
		advanceEngLayout = (LinearLayout) rootView.findViewById(R.id.llAdvanceEng);
		othersLayout = (LinearLayout) rootView.findViewById(R.id.llOthers);
	}
	private void placeholder(){

	}
	private void setClickListeners(){
		basicEngLayout.setOnClickListener(clickListener);
		intermediateEngLayout.setOnClickListener(clickListener);
		advanceEngLayout.setOnClickListener(clickListener);
		othersLayout.setOnClickListener(clickListener);
	}
}
