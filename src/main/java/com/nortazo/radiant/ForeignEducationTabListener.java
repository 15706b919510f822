/*
 * Logs each tab change with the tab id as the log tag, then highlights the tab at the current
 * index read from ForeignEducationTabHost's static tabHost.
 */
package com.nortazo.radiant;

import android.util.Log;
import android.widget.TabHost;

class ForeignEducationTabListener implements TabHost.OnTabChangeListener {

    final ForeignEducationTabHost host;

    ForeignEducationTabListener(ForeignEducationTabHost foreignEducationTabHost){
        this.host = foreignEducationTabHost;
    }

    @Override
    public void onTabChanged(String tabId) {
        Log.d(tabId, "onTabChanged :" + tabId);
        ForeignEducationTabHost.highlightSelectedTab(ForeignEducationTabHost.tabHost.getCurrentTab());
    }
}
