/*
 * Tab host for one exam. It copies the type, subcategory, exam_id, activity and src extras into
 * public static fields, and exposes the tab count labels as static views. It adds four tabs that
 * all load TabMediator and opens the tab named by the "activity" extra. Tab changes go to
 * ExamTabChangeListener, and setTabColor recolours the strip.
 */
package com.nortazo.radiant;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.nortazo.util.TabMediator;

@SuppressLint("ResourceAsColor")
public class ExamTabActivity extends TabActivity {
	/**
	 * Static fields hold the values of the most recently created instance; creating another one
	 * overwrites them.
	 */
	public static TabHost tabHost;
	public static TextView examCountView;
	public static TextView faqCountView;
	public static TextView articleCountView;
	public static TextView notificationCountView;
	public static String type;
	public static String subcategory;
	public static String examId;
	public static TextView modelPapersLabel;
	public static String activity = "";
	public static String src = "";

	private Resources resources;
	private View tabView;

	private Intent intent = null;
	TabWidget tabWidget = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.examhost);
		// getExtras must not be null here. The type and activity extras must also be present,
		// because equals and equalsIgnoreCase are called on them below.
		System.out.println("category : "
				+ getIntent().getExtras().getString("type"));
		type = getIntent().getExtras().getString("type");
		subcategory = getIntent().getExtras().getString("subcategory");
		examId = getIntent().getExtras().getString("exam_id");

		activity = getIntent().getExtras().getString("activity");
		src = getIntent().getStringExtra("src");
		
		resources = this.getResources();

		tabHost = getTabHost();

		// tabView is reused for each tab. Each indicator is inflated fresh, and its count view is
		// captured before the variable is reassigned.
		tabView = LayoutInflater.from(this).inflate(R.layout.exmfirst, null);
		intent = new Intent().setClass(this, TabMediator.class);
		examCountView = (TextView) tabView.findViewById(R.id.examcount);
		// Tabs are tagged "1" to "4" and sit at indices 0 to 3.
		TabHost.TabSpec spec1 = tabHost.newTabSpec("1").setIndicator(tabView)
				.setContent(intent);
		tabHost.addTab(spec1);

		tabView = LayoutInflater.from(this).inflate(R.layout.exmsecond, null);
		intent = new Intent().setClass(this, TabMediator.class);
		faqCountView = (TextView) tabView.findViewById(R.id.examfaqcount);
		TabHost.TabSpec spec2 = tabHost.newTabSpec("2").setIndicator(tabView)
				.setContent(intent);
		tabHost.addTab(spec2);

		tabView = LayoutInflater.from(this).inflate(R.layout.exmthree, null);
		articleCountView = (TextView) tabView
				.findViewById(R.id.examarticlecount);
		modelPapersLabel = (TextView) tabView.findViewById(R.id.txt);

		intent = new Intent().setClass(this, TabMediator.class);
		TabHost.TabSpec spec3 = tabHost.newTabSpec("3").setIndicator(tabView)
				.setContent(intent);
		tabHost.addTab(spec3);

		tabView = LayoutInflater.from(this).inflate(R.layout.exmfour, null);
		notificationCountView = (TextView) tabView
				.findViewById(R.id.examnotificationcount);

		intent = new Intent().setClass(this, TabMediator.class);
		TabHost.TabSpec spec4 = tabHost.newTabSpec("4").setIndicator(tabView)
				.setContent(intent);
		tabHost.addTab(spec4);

		// The comparison ignores case, so "commerce_12th" also relabels the third tab.
		if (type.equalsIgnoreCase("Commerce_12th")) {
			modelPapersLabel.setText("Model Papers");
		}

		// An empty activity, "test" or any unknown value opens tab 0, while "faq" opens 1,
		// "article" 2 and "notification" 3. Only the opened tab is coloured here; the others keep
		// their layout background.
		if (activity.equals("")) {
			Log.v("ExamTabActivity", "activity blank go to test");
			tabHost.getTabWidget().getChildAt(0)
					.setBackgroundColor(Color.parseColor("#FC8080"));
			tabHost.setCurrentTab(0);
		} else if (activity.equals("faq")) {
			Log.v("ExamTabActivity", "activity faq");
			tabHost.getTabWidget().getChildAt(1)
					.setBackgroundColor(Color.parseColor("#FC8080"));
			tabHost.setCurrentTab(1);
		} else if (activity.equals("article")) {
			Log.v("ExamTabActivity", "activity article");
			tabHost.getTabWidget().getChildAt(2)
					.setBackgroundColor(Color.parseColor("#FC8080"));
			tabHost.setCurrentTab(2);
		} else if (activity.equals("notification")) {
			Log.v("ExamTabActivity", "activity notificaction");
			tabHost.getTabWidget().getChildAt(3)
					.setBackgroundColor(Color.parseColor("#FC8080"));
			tabHost.setCurrentTab(3);
		} else if (activity.equals("test")) {
			Log.v("ExamTabActivity", "activity test");
			tabHost.getTabWidget().getChildAt(0)
					.setBackgroundColor(Color.parseColor("#FC8080"));
			tabHost.setCurrentTab(0);
		} else {
			Log.v("ExamTabActivity", "activity not found go to test");
			tabHost.getTabWidget().getChildAt(0)
					.setBackgroundColor(Color.parseColor("#FC8080"));
			tabHost.setCurrentTab(0);
		}

		// Registered after the initial setCurrentTab, so that first selection does not reach this
		// listener.
		tabHost.setOnTabChangedListener(new ExamTabChangeListener(this));

	}

	/**
	 * Left empty, so the back key does not close this activity.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * tabno is only logged; the colours follow getCurrentTab. With tab 2 current, child 2 gets
	 * #FC8080 and children 0, 1 and 3 get #FA6062. This needs tabHost to have been set by
	 * onCreate.
	 */
	public static void setTabColor(int tabno) {
		Log.d("ExamTabActivity", "setTabColor :" + tabno);

		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			if (tabHost.getCurrentTab() == i)// current tab
				tabHost.getTabWidget().getChildAt(i)
						.setBackgroundColor(Color.parseColor("#FC8080"));
			else // unselected
				tabHost.getTabWidget().getChildAt(i)
						.setBackgroundColor(Color.parseColor("#FA6062"));
		}
	}
}
