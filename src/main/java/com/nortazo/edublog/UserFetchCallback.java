/*
 * Receives the Parse user found for a tapped member and opens their profile, or shows a retry
 * toast on failure. Both done overloads forward to openProfile. openProfile first re-enables the
 * avatar that MemberClickListener disabled.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.radiant.R;
import com.nortazo.radiant.UserProfile;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

class UserFetchCallback implements GetCallback {
    final MemberClickListener listener;
    private final MemberRowHolder holder;
    private final int position;

    UserFetchCallback(MemberClickListener listener, MemberRowHolder holder, int
            position) {
        this.listener = listener;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        openProfile((ParseUser) object, e);
    }

    @Override
    public void done(Object user, Throwable e) {
        // Untyped callback variant; forwards to openProfile
        openProfile((ParseUser) user, (ParseException) e);
    }

    public void openProfile(ParseUser user, ParseException e) {
        // Re-enabled before the result is checked, so the avatar can be tapped again after either
        // outcome.
        holder.avatarView.setClickable(true);
        if (e == null) {
            Log.d(CommunityMemberList.TAG, "user fetched from parse :" +
                    user.getObjectId());
            Intent intent = new Intent(listener.adapter.memberList,
                    UserProfile.class);
            // user_id comes from the member list entry at the stored position, while the object id
            // comes from the fetched user.
            intent.putExtra("user_id", listener.adapter.memberList.members.get
                    (position).get("user_id"));
            intent.putExtra("user_object_id", user.getObjectId());
            // The tag is read from the member list's launching intent rather than from a field.
            intent.putExtra("tag", listener.adapter.memberList.getIntent().getStringExtra
                    ("tag"));
            intent.putExtra("community_id", listener.adapter.memberList.communityId);
            // The "isAdmin" extra carries the member list's hasMore value.
            intent.putExtra("isAdmin", listener.adapter.memberList.hasMore);
            listener.adapter.memberList.startActivity(intent);
            listener.adapter.memberList.overridePendingTransition(R.anim.slide_for_in,
                    R.anim.slide_for_out);
        } else {
            // On error nothing opens; the toast asks the user to try the tap again.
            Log.e(CommunityMemberList.TAG, "Error in getting user Object :" + e
                    .getMessage());
            Toast.makeText(
                    listener.adapter.memberList,
                    "User detail not fetched... Please try again",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
