/*
 * A fragment that builds a FragmentTabHost with FAQ, article and notification fragments, each
 * given its own argument bundle and indicator layout. The count text views and tabHost are static
 * so other classes can reach them after onCreateView runs. The starting tab comes from the
 * "activity" value in the "user" shared preferences: "gcm" opens the notifications tab at index 2,
 * and anything else opens index 0. Analytics start and stop follow the fragment's onStart and
 * onStop.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortazo.tab.ForigenArticle;
import com.nortazo.tab.ForigenFaq;
import com.nortazo.tab.ForigenNotification;
import com.nortazo.util.AppTracker;
import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * Foreign education tabs: FAQ, articles and notifications.
 */

public class ForgienduTabHost extends Fragment {

	/**
	 * This is set in onCreateView, and highlightSelectedTab needs it to be non-null.
	 */
	public static FragmentTabHost tabHost;
	View rootView;
	View tabIndicatorView;
	public static TextView faqCount;
	public static TextView articleCount;
	public static TextView notificationCount;
	public static String sectionKey = "FOREIGN_EDU";

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.forigntab, null);
		tabHost = (FragmentTabHost) rootView.findViewById(R.id.testtabhost1);

		// Notify user activity to google analytics
		AppTracker googleAnalytics = new AppTracker(
				getActivity());
		googleAnalytics.sendHit("Foreign Education",
				"Foreign Education Selected", "", "Foreign Education Screen");

		// setup must come before addTab, because FragmentTabHost needs its context, child fragment
		// manager and content container to attach tab fragments.
		tabHost.setup(getActivity(), getChildFragmentManager(),
				android.R.id.tabcontent);

		LeftAndRightActivity.headerCenterImage.setImageResource(R.drawable.foreign_education_icon);

		Bundle b1 = new Bundle();
		// The key holds 1 for the FAQ fragment, while the article and notification bundles both
		// use "Arg for Frag2" with value 2.
		b1.putInt("Arg for Frag1", 1);

		tabIndicatorView = LayoutInflater.from(getActivity()).inflate(

				R.layout.exmsecond, null);
		faqCount = (TextView) tabIndicatorView.findViewById(R.id.examfaqcount);
		tabHost.addTab(

				tabHost.newTabSpec("Tab1").setIndicator(tabIndicatorView),
				ForigenFaq.class, b1);

		Bundle b2 = new Bundle();
		b2.putInt("Arg for Frag2", 2);

		tabIndicatorView = LayoutInflater.from(getActivity()).inflate(

				R.layout.exmthree, null);
		articleCount = (TextView) tabIndicatorView
				.findViewById(R.id.examarticlecount);
		tabHost.addTab(

				tabHost.newTabSpec("Tab2").setIndicator(tabIndicatorView),
				ForigenArticle.class, b2);

		Bundle b3 = new Bundle();
		b3.putInt("Arg for Frag2", 2);

		tabIndicatorView = LayoutInflater.from(getActivity()).inflate(

				R.layout.exmfour, null);
		notificationCount = (TextView) tabIndicatorView
				.findViewById(R.id.examnotificationcount);
		tabHost.addTab(

				tabHost.newTabSpec("Tab3").setIndicator(tabIndicatorView),
				ForigenNotification.class, b3);

		// Notification src, when user onclick push notification it will return on it's section
		String activity = getActivity()
				.getSharedPreferences("user", Context.MODE_PRIVATE).getString(
						"activity", "home");
		// With no stored value the default "home" is used, which selects the FAQ tab.
		if (activity.equals("gcm")) {
			tabHost.getTabWidget().getChildAt(2)
					.setBackgroundColor(Color.parseColor("#FC8080"));
			System.out.println("gcm");
			tabHost.setCurrentTab(2);
		} else {
			tabHost.getTabWidget().getChildAt(0)
					.setBackgroundColor(Color.parseColor("#FC8080"));
			System.out.println("dsdsadas");
			tabHost.setCurrentTab(0);
		}
		
		// The listener is registered after the starting tab is set, so that choice does not
		// trigger it.
		tabHost.setOnTabChangedListener(new ForgienduTabListener(this));
		return tabHost;
	}// closing of oncreate
	
	
	/**
	 * Highlights the current tab and resets the colour of the others.
	 * 
	 * @param position
	 *            tab position
	 */
	public static void highlightSelectedTab(int position) {
		// The position argument is unused; the current tab gets #FC8080 and every other tab gets
		// #FA6062.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			if (tabHost.getCurrentTab() == i) {

				// changeing selection
				tabHost.getTabWidget().getChildAt(i)
						.setBackgroundColor(Color.parseColor("#FC8080")); // selected
			} else {
				tabHost.getTabWidget().getChildAt(i)
						.setBackgroundColor(Color.parseColor("#FA6062")); // unselected
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(
				getActivity());
		// The dispatch period is in seconds, so analytics hits are sent in batches every 300
		// seconds.
		GoogleAnalytics.getInstance(getActivity()).setLocalDispatchPeriod(300);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(getActivity())
				.reportActivityStop(getActivity());
	}
}
