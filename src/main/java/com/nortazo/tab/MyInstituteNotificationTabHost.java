/*
 * Fragment that hosts two child tabs: MyCommunity and InstAffiliation, each with its own inflated
 * indicator layout. onCreateView builds the FragmentTabHost, sets the header image on
 * LeftAndRightActivity, and then chooses and highlights the opening tab from the "activity" value
 * in the "user" preferences. After that it installs TabChangeListener. The tab host is kept in a
 * static field so that the static updateTabColors can recolor the indicators. onStart and onStop
 * report the screen to Google Analytics.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;

import com.nortazo.edublog.MyCommunity;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.google.android.gms.analytics.GoogleAnalytics;

public class MyInstituteNotificationTabHost extends Fragment {
    /**
     * This static field is set only in onCreateView, so updateTabColors needs that method to have
     * run first; a newer instance overwrites it.
     */
    public static FragmentTabHost tabHost;
    View rootView;
    View indicatorView;

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
        GoogleAnalytics.getInstance(getActivity()).setLocalDispatchPeriod(300);

    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.forigntab, null);


        tabHost = (FragmentTabHost) rootView.findViewById(R.id.testtabhost1);

        // setup must come before addTab. Tab fragments are placed in the android.R.id.tabcontent
        // container, and the child fragment manager owns them.
        tabHost.setup(getActivity(), getChildFragmentManager(),
                android.R.id.tabcontent);
        LeftAndRightActivity.headerCenterImage.setImageResource(R.drawable.notifications);
        LeftAndRightActivity.headerCenterImage.setVisibility(View.VISIBLE);
        Bundle arg1 = new Bundle();
        arg1.putInt("Arg for Frag1", 1);
        // indicatorView is reused, but each inflate creates a new view, so each tab keeps its own
        // indicator.
        indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.exmfour, null);
        tabHost.addTab(tabHost.newTabSpec("Tab1")
                        .setIndicator(indicatorView),
                MyCommunity.class, arg1);


        Bundle arg2 = new Bundle();
        arg2.putInt("Arg for Frag2", 2);
        indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.inst_connect, null);

        tabHost.addTab(tabHost.newTabSpec("Tab2").setIndicator(indicatorView),
                InstAffiliation.class, arg2);

        SharedPreferences prefs = getActivity().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // Without a stored value the source is "home", which opens tab 0.
        String source = (prefs.getString("activity", "home"));
        if (source.equals("gcm")) {
            // Only the opening tab is given the selected shade here; the other keeps the layout's
            // background until updateTabColors runs.
            tabHost.getTabWidget().getChildAt(1)
                    .setBackgroundColor(Color.parseColor("#FC8080"));  // selected
            System.out.println("gcmmmmm");
            tabHost.setCurrentTab(1);
        } else {
            tabHost.getTabWidget().getChildAt(0)
                    .setBackgroundColor(Color.parseColor("#FC8080"));  // selected
            System.out.println("activity");
            tabHost.setCurrentTab(0);
        }


        // The listener is installed after setCurrentTab, so the initial selection is not reported
        // to it.
        tabHost.setOnTabChangedListener(new TabChangeListener(this));

        return tabHost;

    }

    /**
     * Colors come from getCurrentTab(). Example: with two tabs and tab 1 current, child 0 gets
     * #FA6062 and child 1 gets #FC8080.
     */
    public static void updateTabColors(int position) {

        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            if (tabHost.getCurrentTab() == i) {
                tabHost.getTabWidget()
                        .getChildAt(i)
                        .setBackgroundColor(Color.parseColor("#FC8080"));  // selected
            } else {
                tabHost.getTabWidget()
                        .getChildAt(i)
                        .setBackgroundColor(Color.parseColor("#FA6062"));  // unselected
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is only logged; nothing is forwarded to the child tabs.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MyInstituteNotificationTabHost", "onActivityResult");

    }
}
