/*
 * Runs after the group for a published post is fetched. On success it bumps the group's post
 * count, stores the first post description, keeps the group's object id in pendingComment for the
 * membership check, starts that check and the admin task, then saves the group. On failure it
 * still runs the admin task.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

class GroupFetchCallback implements GetCallback<ParseObject> {
	
	final PublishPost post;
	
	GroupFetchCallback(PublishPost post){
		this.post = post;
	}

	@Override
	public void done(ParseObject object, ParseException e) {
		if (e == null) {
			object.increment("countPost");
			object.put("firstPostDescription", post.postDescription);
			post.pendingComment = object.getObjectId();
			post.checkGroupMembership();
			new AdminPostActionTask(post).execute();
			// saveInBackground() runs after the membership check and admin task
			// have already started.
			object.saveInBackground(new SaveCallback() {
				@Override
				public void done(ParseException e1) {
					if (e1 != null) {
						Log.e(PublishPost.TAG,
								"Error in updating group post count and first description :"
										+ e1.getMessage());
						e1.printStackTrace();
					}
				}
			});
		} else {
			Log.e(PublishPost.TAG, "Error in getting group object :" + e.getMessage());
			// An empty id is sent onward when the group could not be read.
			post.pendingComment = "";
			new AdminPostActionTask(post).execute();
		}
	}

}
