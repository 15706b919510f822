/*
 * Runs after a member's group status is saved to Parse. It copies the new status into the
 * in-memory member list and refreshes the list; failures are only logged.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class GroupStatusSaveCallback implements SaveCallback {

	final JoinStatusClickListener holder;

	GroupStatusSaveCallback(JoinStatusClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			Log.d(CommunityMemberList.TAG,
					"update status of user :"
							+ holder.adapter.memberList.visibleCount);
			// The entry at index pageTotal receives visibleCount, as a string, for its
			// join_status.
			holder.adapter.memberList.members
					.get(holder.adapter.memberList.pageTotal).put(
							"join_status",
							"" + holder.adapter.memberList.visibleCount);
			holder.adapter.memberList.adapter.notifyDataSetChanged();
		} else {
			Log.e(CommunityMemberList.TAG,
					"error in updating status :" + e.getMessage());
		}

	}

}
