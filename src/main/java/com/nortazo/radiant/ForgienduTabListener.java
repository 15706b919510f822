/*
 * On each tab change, highlights the tab at the current index of ForgienduTabHost's static
 * tabHost; the tabId argument is not used.
 */
package com.nortazo.radiant;

import android.widget.TabHost;

class ForgienduTabListener implements TabHost.OnTabChangeListener {

    final ForgienduTabHost host;

    ForgienduTabListener(ForgienduTabHost forgienduTabHost){
        this.host = forgienduTabHost;
    }

    @Override
    public void onTabChanged(String tabId) {
        int item = ForgienduTabHost.tabHost.getCurrentTab();
        ForgienduTabHost.highlightSelectedTab(item);
    }
}
