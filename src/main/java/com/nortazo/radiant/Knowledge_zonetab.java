/*
 * Builds a two-tab screen whose tabs both load TabMediatorKnowledgeZone, taking the "type", "src"
 * and comma-separated "count" extras from the launching intent into static fields. Each tab's
 * indicator view carries a badge that shows its count, is hidden for zero and is capped at "99+".
 * The type decides which tab opens highlighted, and highlightTabs recolours the tab strip later;
 * it reads the static tabHost, so it works only once onCreate has run.
 */
package com.nortazo.radiant;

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
import android.widget.TextView;

import com.nortazo.util.TabMediatorKnowledgeZone;

public class Knowledge_zonetab extends TabActivity {
	/**
	 * Badges live inside the custom tab indicator views and are static, so other classes can
	 * update them while this activity exists.
	 */
	public static TextView firstTabBadge;
	public static TextView secondTabBadge;
	public static String firstCount = null;
	public static String secondCount = null;
	public static String type = null;
	public static TabHost tabHost = null;
	private Intent intent = null;
	private Resources res;
	public static String src = null;
	private View selectedView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.knowledge_zonetab);
		Log.d("Knowledge_zonetab", "onCreate");
		try{
			type = getIntent().getStringExtra("type");
			src = getIntent().getStringExtra("src");
			// A count of "3,12" gives firstCount "3" and secondCount "12", and an empty string
			// sets both to "0". If the extras bundle is missing, the NullPointerException is only
			// logged and the static counts keep whatever an earlier launch left in them.
			String countJson = getIntent().getExtras().getString("count");
			if (countJson.length() ==0){
				firstCount = "0";
				secondCount = "0";
			}else {
				firstCount = getIntent().getExtras().getString("count").split(",")[0];
				secondCount = getIntent().getExtras().getString("count").split(",")[1];
			}
		}
		catch(NullPointerException e){
			Log.e("Knowledge_zonetab", "NullPointerException" + e.toString());
		}
		res = getResources(); // Resource object
		tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Resusable TabSpec for each tab
		// Each tab gets its own freshly inflated indicator view; selectedView is reused only as a
		// holder while that tab is built.
		selectedView = LayoutInflater.from(this).inflate(R.layout.knowledge_tab_first, null);
		intent = new Intent().setClass(this, TabMediatorKnowledgeZone.class);
		firstTabBadge = (TextView)selectedView.findViewById(R.id.knowledge1);
		spec = tabHost.newTabSpec("1").setIndicator(selectedView).setContent(intent);
		tabHost.addTab(spec);
		selectedView = LayoutInflater.from(this).inflate(R.layout.knowledge_tab_second, null);
		intent = new Intent().setClass(this, TabMediatorKnowledgeZone.class);
		secondTabBadge = (TextView)selectedView.findViewById(R.id.knowledge12);
		spec = tabHost.newTabSpec("2").setIndicator(selectedView).setContent(intent);
		tabHost.addTab(spec);
		// Null, "0" or empty hides the badge; otherwise "150" is shown as "99+" and "7" is shown
		// as "7".
		if((firstCount == null) || (firstCount.equals("0")) || (firstCount.equals(""))){
			firstTabBadge.setVisibility(View.GONE);
		}
		else{
			firstTabBadge.setVisibility(View.VISIBLE);
			if(Integer.parseInt(firstCount) > 99){
				firstTabBadge.setText("99+");
			}
			else{
				firstTabBadge.setText(firstCount);
			}
		}
		if((secondCount == null) || (secondCount.equals("0")) || (secondCount.equals(""))){
			secondTabBadge.setVisibility(View.GONE);
		}
		else{
			secondTabBadge.setVisibility(View.VISIBLE);
			if(Integer.parseInt(secondCount) > 99){
				secondTabBadge.setText("99+");
			}
			else{
				secondTabBadge.setText(secondCount);
			}
		}
		// Types "CA_ENG" and "GK_ENG" open the second tab highlighted, and any other type opens
		// the first. The listener is attached after this, so the initial selection never reaches
		// it.
		if(type.equals("CA_ENG") || type.equals("GK_ENG")){
			Log.d("Knowledge_zonetab", "category eng:"+type);
			tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor("#FC8080"));
			tabHost.setCurrentTab(1);
		}
		else{
			Log.d("Knowledge_zonetab", "category hin:"+type);
			tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#FC8080"));
			tabHost.setCurrentTab(0);
		}
		tabHost.setOnTabChangedListener(new KnowledgeTabChangeListener(this));
	}
    public static void highlightTabs(int position){
		// Colours are chosen from getCurrentTab: the current tab gets the highlight colour and
		// every other tab gets the second colour.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			if (tabHost.getCurrentTab() == i) {
				tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#FC8080"));
			}
			else {
				tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#FA6062"));
			}
		}
    }
}
