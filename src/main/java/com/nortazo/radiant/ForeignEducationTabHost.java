/*
 * Hosts four tabs that all open ForeignEducationTabMediator and publishes its state through static
 * fields. onCreate reads the category, activity and subcategory extras into statics, builds each
 * tab from its own indicator layout and a fresh Intent, and then sets titles and icons by
 * category. When activity is "gcm", the subcategory picks the first tab and marks it #FC8080;
 * otherwise tab 0 is chosen. The static views and tabHost point at the most recently created
 * instance, and highlightSelectedTab depends on onCreate having set them.
 */
package com.nortazo.radiant;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.nortazo.util.AppTracker;
import com.nortazo.util.ForeignEducationTabMediator;
import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * Foreign Education Test Activity.
 * 
 * This Class will have All UI for Foreign Education Test.
 */

public class ForeignEducationTabHost extends TabActivity {

	/**
	 * This stays null until onCreate runs, so highlightSelectedTab must not be called before then.
	 */
	public static TabHost tabHost;
	View tab1View;
	View tab2View;
	View tab3View;
	View tab4View;
	public static TextView tab1Title;
	public static TextView tab2Title;
	public static TextView tab3Title;
	public static TextView tab4Title;
	public static TextView articleCount;
	/**
	 * It is assigned twice in onCreate, and the fourth tab's assignment comes last, so it ends up
	 * as that tab's examcount view.
	 */
	public static TextView badgeCount;
	public static ImageView tab1Icon;
	public static ImageView tab2Icon;
	public static ImageView tab3Icon;
	public static ImageView tab4Icon;

	private Intent tabIntent;

	/**
	 * These are static, so values outlive the instance. subcategory is written only when the extra
	 * exists, so otherwise it keeps an earlier screen's value.
	 */
	public static String category = "";
	public static String subcategory = "";
	public static String activity = "";

	private static final String TAG = ForeignEducationTabHost.class
			.getSimpleName();

	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		// The local dispatch period is in seconds, so hits are batched for up to five minutes.
		GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(300);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.foreign_edu_tab);
		Log.d(TAG, "onCreate");

		// category and activity must be non-null, because the switch on category and the equals
		// call on activity throw NullPointerException for null.
		category = getIntent().getStringExtra("category");
		activity = getIntent().getStringExtra("activity");
		if (getIntent().hasExtra("subcategory"))
			subcategory = getIntent().getStringExtra("subcategory");

		Log.d(TAG, category + " " + subcategory);

		// listing tabhost referance
		tabHost = getTabHost();

		// Creating tab menu.
		tabIntent = new Intent().setClass(this,
				ForeignEducationTabMediator.class);

		AppTracker googleAnalytics = new AppTracker(
				ForeignEducationTabHost.this);
		googleAnalytics.sendHit("Foreign Education",
				"Foreign Education Selected", "", "Foreign Education Screen");

		tab1View = LayoutInflater.from(this)
				.inflate(R.layout.exmsecond, null);

		// Each tab gets a new Intent for the same mediator class, so the tabs differ only by their
		// tag and indicator view.
		tabIntent = new Intent().setClass(this,
				ForeignEducationTabMediator.class);

		tab1Title = (TextView) tab1View.findViewById(R.id.txt);
		tab1Icon = (ImageView) tab1View.findViewById(R.id.imageView1);

		// Tags "1" to "4" match tab indices 0 to 3, which the selection code below uses.
		TabHost.TabSpec tab1 = tabHost.newTabSpec("1").setIndicator(tab1View)
				.setContent(tabIntent);
		tabHost.addTab(tab1); // Adding tab1 to TabHost

		tab2View = LayoutInflater.from(this)
				.inflate(R.layout.exmthree, null);

		tabIntent = new Intent().setClass(this,
				ForeignEducationTabMediator.class);

		tab2Title = (TextView) tab2View.findViewById(R.id.txt);
		tab2Icon = (ImageView) tab2View.findViewById(R.id.imageView1);
		articleCount = (TextView) tab2View.findViewById(R.id.examarticlecount);

		TabHost.TabSpec tab2 = tabHost.newTabSpec("2").setIndicator(tab2View)
				.setContent(tabIntent);
		tabHost.addTab(tab2); // Adding tab2 to TabHost

		tab3View = LayoutInflater.from(this)
				.inflate(R.layout.exmfour, null);

		tabIntent = new Intent().setClass(this,
				ForeignEducationTabMediator.class);

		badgeCount = (TextView) tab3View
				.findViewById(R.id.examnotificationcount);
		tab3Title = (TextView) tab3View.findViewById(R.id.txt);
		tab3Icon = (ImageView) tab3View.findViewById(R.id.imageView1);
		TabHost.TabSpec tab3 = tabHost.newTabSpec("3").setIndicator(tab3View)
				.setContent(tabIntent);
		tabHost.addTab(tab3); // Adding tab3 to TabHost

		tab4View = LayoutInflater.from(this)
				.inflate(R.layout.exmfirst, null);

		tabIntent = new Intent().setClass(this,
				ForeignEducationTabMediator.class);

		badgeCount = (TextView) tab4View.findViewById(R.id.examcount);
		tab4Title = (TextView) tab4View.findViewById(R.id.txt);
		tab4Icon = (ImageView) tab4View.findViewById(R.id.imageView1);
		TabHost.TabSpec tab4 = tabHost.newTabSpec("4").setIndicator(tab4View)
				.setContent(tabIntent);
		tabHost.addTab(tab4); // Adding tab4 to TabHost

		// The default icons are set before the category switch, so the "others" case can replace
		// them with flags, and an unknown category keeps them with the layouts' own titles.
		tab1Icon.setBackgroundResource(R.drawable.graduation);
		tab2Icon.setBackgroundResource(R.drawable.p_graduation);
		tab3Icon.setBackgroundResource(R.drawable.exm_articles_icon);
		tab4Icon.setBackgroundResource(R.drawable.exm_test_icon);

		// setting text to the tab bar menu
		switch (category) {
		// Canada and UK share the same titles, and IELTS is the fourth tab in every category
		// except "others".
		case "canada":
			tab1Title.setText("Graduate");
			tab2Title.setText("Under Graduate");
			tab3Title.setText("MBA");
			tab4Title.setText("IELTS");
			break;
		case "uk":
			tab1Title.setText("Graduate");
			tab2Title.setText("Under Graduate");
			tab3Title.setText("MBA");
			tab4Title.setText("IELTS");
			break;
		case "usa":
			tab1Title.setText("SAT");
			tab2Title.setText("GRE");
			tab3Title.setText("GMAT");
			tab4Title.setText("IELTS");
			break;
		case "others":
			tab1Icon.setBackgroundResource(R.drawable.ic_flag_singapore);
			tab2Icon.setBackgroundResource(R.drawable.ic_flag_australia);
			tab3Icon.setBackgroundResource(R.drawable.ic_flag_newzealand);
			tab4Icon.setBackgroundResource(R.drawable.ic_flag_europe);

			tab1Title.setText("Singapore");
			tab2Title.setText("Australia");
			tab3Title.setText("New Zealand");
			tab4Title.setText("Europe");
			break;
		}

		// The gcm path maps subcategory to a tab: "graduate" or "sat" gives 0, "ug" or "gre" gives
		// 1, "mba" or "gmat" gives 2, "ielts" gives 3, and any other value gives 0. The extra is
		// read again here and must be non-null for the switch.
		if (activity.equals("gcm")) {
			Log.d(TAG, "Src: gcm ==>  category :" + category);
			String str = getIntent().getStringExtra("subcategory");
			switch (str) {
			case "graduate":// SAT in USA and Graduate course in others
				// Only the chosen tab is painted #FC8080 here; the other tabs keep their layout
				// background until highlightSelectedTab recolours them.
				tabHost.getTabWidget().getChildAt(0)
						.setBackgroundColor(Color.parseColor("#FC8080"));
				System.out.println("go to first tab");
				tabHost.setCurrentTab(0);
				break;
			case "ug":// GRE in USA and UG in others
			case "gre":
				tabHost.getTabWidget().getChildAt(1)
						.setBackgroundColor(Color.parseColor("#FC8080"));
				System.out.println("go to second tab");
				tabHost.setCurrentTab(1);
				break;
			case "mba":// GMAT in USA and MBA in others
			case "gmat":
				tabHost.getTabWidget().getChildAt(2)
						.setBackgroundColor(Color.parseColor("#FC8080"));
				System.out.println("go to third tab");
				tabHost.setCurrentTab(2);
				break;
			case "ielts":
				tabHost.getTabWidget().getChildAt(3)
						.setBackgroundColor(Color.parseColor("#FC8080"));
				System.out.println("go to fourth tab");
				tabHost.setCurrentTab(3);
				break;
			case "sat":
				tabHost.getTabWidget().getChildAt(0)
						.setBackgroundColor(Color.parseColor("#FC8080"));
				System.out.println("go to first tab");
				tabHost.setCurrentTab(0);
				break;
			default:
				tabHost.getTabWidget().getChildAt(0)
						.setBackgroundColor(Color.parseColor("#FC8080"));
				System.out.println("go to first tab");
				tabHost.setCurrentTab(0);
				break;
			}
			Log.e(TAG, "Current tab :" + tabHost.getCurrentTab());
		} else {
			tabHost.getTabWidget().getChildAt(0)
					.setBackgroundColor(Color.parseColor("#FC8080"));
			System.out.println("go to first tab");
			tabHost.setCurrentTab(0);
			Log.v(TAG, "Current tab :" + tabHost.getCurrentTab());
		}
		// The listener is added after the first setCurrentTab, so that initial choice does not
		// reach it.
		tabHost.setOnTabChangedListener(new ForeignEducationTabListener(this));
	}// closing of oncreate

	// function to highlighted clicked tab
	public static void highlightSelectedTab(int position) {
		Log.d(TAG, "setTabColor :" + position);
		// position is only logged; the colour comes from getCurrentTab. Example: if the current
		// tab is 2, child 2 becomes #FC8080 and children 0, 1 and 3 become #FA6062.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			if (tabHost.getCurrentTab() == i) {
				tabHost.getTabWidget().getChildAt(i)
						.setBackgroundColor(Color.parseColor("#FC8080")); // selected
			} else {
				tabHost.getTabWidget().getChildAt(i)
						.setBackgroundColor(Color.parseColor("#FA6062")); // unselected
			}
		}
	}
}
