/*
 * Routes taps on the PublishPost screen by view id: back, category picker, image removal, and the
 * ignore, reject and publish decisions that set status and call updatePostStatus.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nortazo.radiant.R;

import java.util.Arrays;
import java.util.List;

class PublishPostClickListener implements View.OnClickListener {

	final PublishPost post;

	PublishPostClickListener(PublishPost post) {
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			post.onBackPressed();
			break;
		case R.id.tvPostCategory:
			// With ids already loaded the dialog opens at once; otherwise loadEduCommunities is
			// called to load them.
			if (post.communityIds.size() > 0) {
				post.showCategoryDialog();
			} else {
				post.loadEduCommunities();
			}
			break;

		case R.id.ivDeleteImage:
			post.postImage = "";
			post.encodedImage = "";
			post.postImageLayout.setVisibility(View.GONE);
			break;

		case R.id.btnIgnore:
			Log.d(PublishPost.TAG, "Ignore this post");
			post.status = "ignore";
			post.updatePostStatus();
			break;

		case R.id.btnReject:
			Log.d(PublishPost.TAG, "Reject this post");
			post.status = "reject";
			post.updatePostStatus();
			break;

		case R.id.btnPublish:
			Log.d(PublishPost.TAG, "Publish this post");
			post.status = "publish";
			// Publishing is refused with a toast when communityId is one of these ids; status is
			// still set to "publish" either way.
			List<String> toBlockList = Arrays.asList("12", "13", "15", "16",
					"33", "34", "65");
			if (toBlockList.contains(post.communityId)) {
				Toast.makeText(post,
						"This group is deleted, please post in different group.",
						Toast.LENGTH_SHORT).show();
			} else {
				post.updatePostStatus();
			}
			break;
		default:
			break;
		}
	}

}
