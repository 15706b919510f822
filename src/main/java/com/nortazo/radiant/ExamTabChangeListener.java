/*
 * On every tab switch of the static ExamTabActivity.tabHost, passes the newly current tab index to
 * ExamTabActivity.setTabColor to restyle the tabs.
 */
package com.nortazo.radiant;

import android.util.Log;
import android.widget.TabHost;

class ExamTabChangeListener implements TabHost.OnTabChangeListener {
    final ExamTabActivity activity;

    ExamTabChangeListener(ExamTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        Log.d(tabId, "onTabChanged :" + tabId);
        ExamTabActivity.setTabColor(ExamTabActivity.tabHost.getCurrentTab());
    }
}
