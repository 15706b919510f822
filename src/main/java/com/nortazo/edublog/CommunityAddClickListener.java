/*
 * Handles the add button on one community row by recording the tapped row and a pending "join"
 * action on the list screen, then starting the join there.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;

class CommunityAddClickListener implements View.OnClickListener {
    final CommunityListAdapter adapter;
    private final int position;

    CommunityAddClickListener(CommunityListAdapter communityListAdapter, int position) {
        this.adapter = communityListAdapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        Log.d(ListCommunity.TAG, "add community");
        // The index must be set before joinCommunity, because CommunityJoinCallback later reads
        // selectedIndex to find and remove this row.
        adapter.community.selectedIndex = position;
        adapter.community.pendingText ="join";
        adapter.community.joinCommunity();
    }
}
