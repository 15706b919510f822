/*
 * Looks through the user's communities for the one whose communityId matches post.communityId and
 * shows the ebook button only when that community's group has an eBook available; a failed query
 * only logs.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class GroupMembersCallback implements FindCallback<ParseObject> {
	final EduPost post;
	GroupMembersCallback(EduPost eduPost) {
		post = eduPost;
	}

	@Override
	public void done(List<ParseObject> communityList, ParseException e) {
		
		if (e == null) {

			Log.d("EduPost", "community size :" + communityList.size());
			
			// The int field is compared as text, so 42 matches a communityId of "42". If several
			// communities match, the last one wins; if none does, isEbook keeps its earlier value.
			for (ParseObject community : communityList) {
				Log.d("EduPost", "In for loop");
				if (post.communityId.equals(community.getInt("communityId")
						+ "")) {
					
					
					post.isEbook = community.getParseObject(
							"pointerGroup").getBoolean("eBookAvailable");
					
					
				}
			}

			if (post.isEbook) {
				post.ebookButton.setVisibility(View.VISIBLE);
			} else {
				post.ebookButton.setVisibility(View.GONE);
			}

			

		} else {
			Log.e("EduPost",
					"Error in getting communityList from cache :" + e.getMessage());

		}
	}

}
