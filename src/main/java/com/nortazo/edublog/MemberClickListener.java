/*
 * Looks up a member's Parse user when their row is tapped and hands the result to
 * UserFetchCallback, which opens the profile.
 */
package com.nortazo.edublog;

import android.view.View;

import com.parse.ParseQuery;
import com.parse.ParseUser;

class MemberClickListener implements View.OnClickListener {

    private final int position;
    final CommunityMemberAdapter adapter;
    private final MemberRowHolder holder;

    MemberClickListener(CommunityMemberAdapter adapter, MemberRowHolder holder, int
            position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The avatar stays unclickable until UserFetchCallback re-enables it, so repeated taps on
        // it cannot start parallel lookups.
        holder.avatarView.setClickable(false);
        ParseQuery<ParseUser> query = ParseQuery.getUserQuery();
        query.whereEqualTo("userId", Integer.parseInt(adapter.memberList.members.get
                (position).get("user_id")));
        query.getFirstInBackground(new UserFetchCallback(this, holder, position));
    }
}
