/*
 * Exam category screen, hosted in a fragment. Each time its view is created, it sends an analytics
 * hit, writes the current time to "exam_date" in the "user" preferences, and sets the shared
 * header image and title in LeftAndRightActivity's static views. If the "institute" preferences
 * hold a non-empty "inst_test" image address, that image is loaded into the institute icon. All 23
 * icons get the same ExamCategoryClickListener. onStart and onStop report the host activity's
 * start and stop to Google Analytics.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortazo.util.AppTracker;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Exam extends Fragment{
	private ImageView cacptIcon;
	private ImageView cmatIcon;
	private ImageView ntseIcon;
	private ImageView csFoundationIcon;
	private ImageView bbaIcon;
	private ImageView greIcon;
	private ImageView cbse11CommerceIcon;
	private ImageView cbse12CommerceIcon;
	private ImageView satIcon;
	private ImageView gateIcon;
	private ImageView crtpIcon;
	private ImageView cbseNinthIcon;
	private ImageView cbseTenthIcon;
	private ImageView mppscIcon;
	private ImageView clerkHindiIcon;
	private ImageView clerkEngIcon;
	private ImageView poHindiIcon;
	private ImageView poEngIcon;
	private ImageView sscHindiIcon;
	private ImageView sscEngIcon;
	private ImageView clatIcon;
	private ImageView currentAffairsIcon;
	private ImageView instituteIcon;
	Intent intent=null;
	View rootView = null;

	/**
	 * One listener, built with this fragment, serves every icon registered in onCreateView.
	 */
	View.OnClickListener clickListener = new ExamCategoryClickListener(this);
	@Override
	public void onResume() {
		super.onResume();
		// The title is set again on resume, as well as in onCreateView, so it is right when the
		// fragment comes back without recreating its view.
		LeftAndRightActivity.centerText.setText("Exam Bank");
	}
	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
		// The dispatch period is in seconds, so queued hits are sent every 300 seconds, or five
		// minutes.
		GoogleAnalytics.getInstance(getActivity()).setLocalDispatchPeriod(300);
	}
	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		// Inflated with a null parent, so layout params on the XML root are not applied.
		rootView = inflater.inflate(R.layout.exam,null);
		new AppTracker(getActivity()).sendHit("Exam: ", " Exam Selected", "", "Exam Screen");
		SharedPreferences preferences = getActivity().getSharedPreferences("user",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Stored as "yyyy-MM-dd HH:mm:ss" in the default locale and time zone; commit writes
		// synchronously before the views are set up.
		editor.putString("exam_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		editor.commit();
		
		cacptIcon = (ImageView)rootView.findViewById(R.id.examcacpt);
		cmatIcon = (ImageView)rootView.findViewById(R.id.examcmat);
		ntseIcon = (ImageView)rootView.findViewById(R.id.examntse);
		csFoundationIcon = (ImageView)rootView.findViewById(R.id.examcsfoundation);
		bbaIcon = (ImageView)rootView.findViewById(R.id.exambbantraance);
		greIcon = (ImageView)rootView.findViewById(R.id.examgre);
		
		// These static header views in LeftAndRightActivity must already be set, or this line
		// throws.
		LeftAndRightActivity.headerCenterImage.setImageResource(R.drawable.examicons);
		LeftAndRightActivity.headerCenterImage.setVisibility(View.VISIBLE);
		
		cbse11CommerceIcon = (ImageView)rootView.findViewById(R.id.ivCbse11Commerce);
		cbse12CommerceIcon = (ImageView)rootView.findViewById(R.id.ivCbse12Commerce);
		gateIcon = (ImageView)rootView.findViewById(R.id.ivGate);
		satIcon = (ImageView)rootView.findViewById(R.id.ivSat);
		crtpIcon = (ImageView)rootView.findViewById(R.id.ivCRTP);
		cbseNinthIcon = (ImageView)rootView.findViewById(R.id.ivCbseNinth);
		cbseTenthIcon = (ImageView)rootView.findViewById(R.id.ivCbseTenth);
		mppscIcon = (ImageView)rootView.findViewById(R.id.ivMPPSC);
		
		currentAffairsIcon = (ImageView)rootView.findViewById(R.id.ivCurrentAffairs);
		clerkEngIcon = (ImageView)rootView.findViewById(R.id.ivClerkEng);
		clerkHindiIcon = (ImageView)rootView.findViewById(R.id.ivClerkHindi);
		poEngIcon = (ImageView)rootView.findViewById(R.id.ivPOEng);
		poHindiIcon = (ImageView)rootView.findViewById(R.id.ivPOHindi);
		sscEngIcon = (ImageView)rootView.findViewById(R.id.ivSSCEng);
		sscHindiIcon = (ImageView)rootView.findViewById(R.id.ivSSCHindi);
		clatIcon = (ImageView)rootView.findViewById(R.id.ivClat);
		instituteIcon = (ImageView)rootView.findViewById(R.id.exam_by_institute);
		
		SharedPreferences institute= getActivity().getSharedPreferences("institute", Context.MODE_PRIVATE);
		// An empty or missing value leaves the institute icon with the image from its layout.
		if(!institute.getString("inst_test", "").isEmpty()){
			
			ImageLoader.getInstance().displayImage(institute.getString("inst_test", ""),instituteIcon);
		}
			
		
		clerkEngIcon.setOnClickListener(clickListener);
		clerkHindiIcon.setOnClickListener(clickListener);
		poEngIcon.setOnClickListener(clickListener);
		poHindiIcon.setOnClickListener(clickListener);
		sscEngIcon.setOnClickListener(clickListener);
		sscHindiIcon.setOnClickListener(clickListener);
		clatIcon.setOnClickListener(clickListener);
		cbse11CommerceIcon.setOnClickListener(clickListener);
		cbse12CommerceIcon.setOnClickListener(clickListener);
		satIcon.setOnClickListener(clickListener);
		gateIcon.setOnClickListener(clickListener);
		crtpIcon.setOnClickListener(clickListener);
		cbseTenthIcon.setOnClickListener(clickListener);
		cbseNinthIcon.setOnClickListener(clickListener);
		mppscIcon.setOnClickListener(clickListener);
		currentAffairsIcon.setOnClickListener(clickListener);
		instituteIcon.setOnClickListener(clickListener);
		
		
		cacptIcon.setOnClickListener(clickListener);
		cmatIcon.setOnClickListener(clickListener);
		ntseIcon.setOnClickListener(clickListener);
		csFoundationIcon.setOnClickListener(clickListener);
		bbaIcon.setOnClickListener(clickListener);
		greIcon.setOnClickListener(clickListener);
		
		LeftAndRightActivity.centerText.setText("Exam Bank");
		
		return rootView;
	}

}
