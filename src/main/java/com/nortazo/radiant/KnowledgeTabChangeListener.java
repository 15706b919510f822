/*
 * On every tab change, re-highlights tabs by passing the static tabHost's current index to static
 * highlightTabs; tabId is ignored.
 */
package com.nortazo.radiant;

import android.widget.TabHost.OnTabChangeListener;

class KnowledgeTabChangeListener implements OnTabChangeListener {

	final Knowledge_zonetab zonetab;

	KnowledgeTabChangeListener(Knowledge_zonetab zonetab) {
		this.zonetab = zonetab;
	}

	@Override
	public void onTabChanged(String tabId) {
		Knowledge_zonetab.highlightTabs(Knowledge_zonetab.tabHost.getCurrentTab());
	}
}
