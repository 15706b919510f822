/*
 * Turns the exam tab host's current tab into a child screen. Tabs 0 to 3 open the exam list, FAQ,
 * article and notification screens through startAnimated under the tag "OptionsActivity", each
 * with activityname "tabs".
 */
package com.nortazo.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.tab.ExamArticle;
import com.nortazo.tab.ExamFaq;
import com.nortazo.tab.ExamList;
import com.nortazo.tab.Examnotification;

public class TabMediator 
extends AnimatedActivity {

	@Override
	public void onCreate(final Bundle bundle) {

		super.onCreate(bundle);

		int tab = ExamTabActivity.tabHost.getCurrentTab();
		Intent intent = null;

		// Any other tab index starts nothing and leaves this activity without content.
		switch (tab) {

		case 0:
			Log.d("TabMediator", "case 0: go to ExamList");
			intent = new Intent(this,ExamList.class);
			intent.putExtra("activityname", "tabs");
			// Only the exam list also receives class "Exam".
			intent.putExtra("class", "Exam");
			startAnimated("OptionsActivity", intent);
			break;

		case 1:
			Log.d("TabMediator", "case 1: go to ExamFaq");
			intent = new Intent(this,ExamFaq.class);
			intent.putExtra("activityname", "tabs");
			startAnimated("OptionsActivity", intent);
			break;

		case 2:
			Log.d("TabMediator", "case 2: go to ExamArticle");
			intent = new Intent(this,ExamArticle.class);
			intent.putExtra("activityname", "tabs");
			startAnimated("OptionsActivity", intent);
			break;

		case 3:
			Log.d("TabMediator", "case 3: go to ExamNotification");
			intent = new Intent(this,Examnotification.class);
			intent.putExtra("activityname", "tabs");
			startAnimated("OptionsActivity", intent);
			break;

		}
	}

	/**
	 * Left empty, so the back key does nothing here instead of finishing this activity.
	 */
	@Override 
	public void onBackPressed(){
		
	}


}
