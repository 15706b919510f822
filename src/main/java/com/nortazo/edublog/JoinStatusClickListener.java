/*
 * Flips one member's status between 1 and 2 when its control is tapped, writes the new value to
 * that member's "groupMembers" row, and reports through GroupStatusSaveCallback.
 */
package com.nortazo.edublog;

import android.view.View;

import com.parse.ParseObject;

import java.util.HashMap;

class JoinStatusClickListener implements View.OnClickListener {
	
	private final int position;
	final CommunityMemberAdapter adapter;
	
	JoinStatusClickListener(CommunityMemberAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.memberList.pageTotal = position;
		// Toggles status: a join_status of "2" becomes 1, and anything else becomes 2. visibleCount
		// holds the new value that is saved.
		if(((String) ((HashMap) adapter.memberList.adapter.getItem(position)).get("join_status")).equals("2")) {
			adapter.memberList.visibleCount = 1;
		} else {
			adapter.memberList.visibleCount = 2;
		}
		// The item must be a HashMap whose "group_member_obj" holds the member row's object id;
		// the pointer is saved without being fetched.
		ParseObject memberObject = ParseObject.createWithoutData("groupMembers", (String) ((HashMap) adapter.memberList.adapter.getItem(position)).get("group_member_obj"));
		memberObject.put("status", adapter.memberList.visibleCount);
		memberObject.saveInBackground(new GroupStatusSaveCallback(this));
	}

}
