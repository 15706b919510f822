/*
 * Completes the check of whether the post's author already belongs to the group. A found row is
 * only logged; an OBJECT_NOT_FOUND error creates a "groupMembers" row linking the author to the
 * group, and any other error is dropped.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

class MembershipCheckCallback implements GetCallback<ParseObject> {
	
	final PublishPost post;
	
	MembershipCheckCallback(PublishPost post){
		this.post = post;
	}

	@Override
	public void done(ParseObject object, ParseException e) {
		if (e == null) {
			Log.d(PublishPost.TAG, "Group already joined, membership object id :" + object.getObjectId());
		} else if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
			Log.v(PublishPost.TAG, "community object id :" + post.pendingComment);
			Log.v(PublishPost.TAG, "post user object id :" + post.postUserObject);
			// pendingComment holds the group's object id, set by GroupFetchCallback.
			ParseObject communityObj = ParseObject.createWithoutData("groups",
					post.pendingComment);
			ParseUser userObj = (ParseUser) ParseObject.createWithoutData(
					"_User", post.postUserObject);

			ParseObject membership = new ParseObject("groupMembers");
			// communityId and postUserId must be numeric strings or parseInt throws; countLastSeen
			// starts at 0.
			membership.put("communityId", Integer.parseInt(post.communityId));
			membership.put("pointerGroup", communityObj);
			membership.put("countLastSeen", 0);
			membership
					.put("userId", Integer.parseInt(post.postUserId));
			membership.put("pointerUser", userObj);
			membership.put("tag", post.tag);
			membership.saveInBackground(new JoinSaveCallback(this));
		}
	}

}
