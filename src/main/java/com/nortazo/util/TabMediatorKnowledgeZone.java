/*
 * Opens the knowledge zone screen for the current tab: Hindi for tab 0, English for tab 1. It uses
 * startAnimated with activityname "tabs".
 */
package com.nortazo.util;

import android.content.Intent;
import android.os.Bundle;

import com.nortazo.radiant.Knowledge_zonetab;
import com.nortazo.tab.Knowledgetabenglish;
import com.nortazo.tab.Knowledgetabhindi;

public class TabMediatorKnowledgeZone extends AnimatedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int tab = Knowledge_zonetab.tabHost.getCurrentTab();
		Intent intent = null;

		// Other tab indexes open no screen.
		switch (tab) {

		case 0:
			intent = new Intent(this, Knowledgetabhindi.class);
			intent.putExtra("activityname", "tabs");
			startAnimated("OptionsActivity", intent);
			break;

		case 1:
			intent = new Intent(this, Knowledgetabenglish.class);
			intent.putExtra("activityname", "tabs");
			startAnimated("OptionsActivity", intent);
			break;

		}

	}

}
