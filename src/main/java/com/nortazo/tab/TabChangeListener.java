/*
 * Recolors MyInstituteNotificationTabHost's tabs on every tab switch by passing the static
 * tabHost's current index to updateTabColors.
 */
package com.nortazo.tab;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final MyInstituteNotificationTabHost activity;

    TabChangeListener(MyInstituteNotificationTabHost context) {
        this.activity = context;
    }

    @Override
    public void onTabChanged(String tabId) {
        MyInstituteNotificationTabHost.updateTabColors(MyInstituteNotificationTabHost.tabHost.getCurrentTab());
    }
}
