/*
 * Fragment listing the quiz categories GK, TQ, aptitude and puzzle. onCreateView inflates the
 * layout and stores the time the screen was opened under "Quiz" in the "user" preferences. It also
 * sets the host header through static fields of LeftAndRightActivity, sends taps on all four
 * category layouts to one shared listener, and calls loadCounts. When offline, loadCounts shows an
 * alert. Otherwise it sends an analytics hit, reads the cached counts and user id, and starts
 * QuizCountTask with this fragment. onStart and onStop report to Google Analytics.
 */
package com.nortazo.radiant;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortazo.util.AppTracker;
import com.nortazo.util.NetworkChecker;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * This fragment shows the quiz categories: GK, puzzle, TQ and aptitude.
 */
public class Quiz extends Fragment {
	
	private View rootView;
	
	private LinearLayout gkLayout;
	private LinearLayout tqLayout;
	private LinearLayout aptiLayout;
	private LinearLayout puzzleLayout;
	
	 Intent unusedIntent = null;
	
	private SharedPreferences prefs=null;
	
	/**
	 * Cached counts read in loadCounts; each is null when not yet stored.
	 */
	String gkExamCount;
	String puzzleCount;
	String tqExamCount;
	String aptiExamCount;
	String userId;

	TextView gkCountText;
	TextView puzzleCountText;
	TextView tqCountText;
	TextView aptiCountText;
	
	
	TextView gkRechargeText;
	TextView puzzleRechargeText;
	TextView tqRechargeText;
	TextView aptiRechargeText;
	
	/*
	 * Click listener for the quiz categories
	 */
	View.OnClickListener clickListener= new QuizCategoryClickListener(this);

	@Override
	public void onStart() {
		super.onStart();
		// For Google Analytics.
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
		// The period is in seconds, so queued hits are dispatched every 300 s, which is five
		// minutes.
		GoogleAnalytics
				.getInstance(getActivity())
		.setLocalDispatchPeriod(300);

	}

	@Override
	public void onStop() {
		super.onStop();
		// For Google Analytics.
		GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// inflate layout
		rootView = inflater.inflate(R.layout.quiz, null);
		
		// Changes go through this editor and are saved by the commit below.
		SharedPreferences.Editor editor=getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).edit();
	// initialise views
		gkCountText=(TextView)rootView.findViewById(R.id.gkcount);
		puzzleCountText=(TextView)rootView.findViewById(R.id.puzzlecount);
		tqCountText=(TextView)rootView.findViewById(R.id.tqcount);
		aptiCountText=(TextView)rootView.findViewById(R.id.apticount);
		gkLayout=(LinearLayout)rootView.findViewById(R.id.gk);
		tqLayout=(LinearLayout)rootView.findViewById(R.id.tq);
		aptiLayout=(LinearLayout)rootView.findViewById(R.id.apti);
		puzzleLayout=(LinearLayout)rootView.findViewById(R.id.puzzle);
		gkRechargeText=(TextView)rootView.findViewById(R.id.gkRechargeCount);
		puzzleRechargeText=(TextView)rootView.findViewById(R.id.puzzleRechargeCount);
		tqRechargeText=(TextView)rootView.findViewById(R.id.tqRechargeCount);
		aptiRechargeText=(TextView)rootView.findViewById(R.id.aptiRechargeCount);
		

		// The pattern gives a 19-character local time such as "YYYY-MM-DD HH:MM:SS"; commit writes
		// it synchronously.
		editor.putString("Quiz",new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(new Date()));
		editor.commit();
		// set header text and image 
		LeftAndRightActivity.headerCenterImage.setImageResource(R.drawable.quiz_icon);
		// These static header views must already be assigned by the host activity before this view
		// is created.
		LeftAndRightActivity.headerCenterImage.setVisibility(View.VISIBLE);
		LeftAndRightActivity.centerText.setText("Quiz");
		
		gkLayout.setOnClickListener(clickListener);
		tqLayout.setOnClickListener(clickListener);
		puzzleLayout.setOnClickListener(clickListener);
		aptiLayout.setOnClickListener(clickListener);
		
			// Runs on every view creation, so returning to this fragment reloads the counts.
			loadCounts();	
		
	
		return rootView;
	}

	
	

	
	/**
	 * check the network, track the screen and load the quiz counts
	 */
	private void loadCounts() {
		NetworkChecker chk = new NetworkChecker(getActivity());
		// When offline only the alert is shown: no analytics hit and no task.
		if (!chk.isConnected()){
			showAlert("  Network", "No Network Connection");
		} else {
			
			// init app tracking for google analytics
			AppTracker tracker = new AppTracker(getActivity());
			tracker.sendHit("Quiz", "Quiz Selected", "", "Quiz Screen");	
			// QuizCountTask, started below, receives this fragment and can read the values loaded
			// here.
			prefs=getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
			// Null when no user id has been stored.
			userId=prefs.getString("user_id", null);
			gkExamCount = prefs.getString("gkexamcount",null);
			 puzzleCount = prefs.getString("puzzlecount",null);
			 tqExamCount= prefs.getString("tqexamcount",null);
			 aptiExamCount= prefs.getString("aptiexamcount",null);
			 
			// load the counts from server
				new QuizCountTask(this).execute();
		
		}
	}

	
	/**
	 * shows alert based on the title and message passed as arguments
	 * @param title
	 * @param message
	 */
	public void showAlert(String title, String message) {
		// Needs an attached activity, because the builder uses getActivity().
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title);
		// Because it is not cancelable, back does not close the alert; only Ok, through
		// DismissDialogListener2, does.
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("Ok", new DismissDialogListener2(this));
		AlertDialog alert = builder.create();
		alert.show();
	}


	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		  // No request code is handled here beyond the default behaviour.
		  super.onActivityResult(requestCode, resultCode, data);
		  
	}

}
