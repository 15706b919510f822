/*
 * Acts on the choice from the post options dialog. If the viewer owns the post, positions 0, 1 and
 * 2 mean edit, delete and report as spam. For anyone else, position 0 is the only option handled,
 * and it reports the post as spam.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PostOptionClickListener implements AdapterView.OnItemClickListener {

	final EduPost post;

	PostOptionClickListener(EduPost post) {
		this.post = post;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.post.optionsDialog.dismiss();

		String selectedTxt = post.optionsListView.getItemAtPosition(position)
				.toString();
		Log.v("EduPost", "position :" + position + "  " + selectedTxt);

		if (post.postOwnerId.equals(post.userId)) {

			switch (position) {
			case 0:
				Log.d("EduPost", selectedTxt);
				Intent intent = new Intent(post,
						CreateEduPost.class);
				intent.putExtra("post_id", post.postId);
				intent.putExtra("post_title", post.postTitle);
				intent.putExtra("post_desc", post.postDesc);
				intent.putExtra("tag", post.tag);
				intent.putExtra("community_id", post.communityId);
				intent.putExtra("activity", "EduPost");
				intent.putExtra("post_image", post.imageUrl);
				intent.putExtra("video_url", post.postUrl);
				intent.putExtra("post_object_id", post.postObjectId);
				intent.setAction(android.content.Intent.ACTION_VIEW);
				post.startActivity(intent);
				break;

			case 1:
				post.deletePost();
				break;

			case 2:
				post.spamPost();
				break;

			}

		} else {

			switch (position) {
			case 0:
				post.spamPost();
				break;
			}
		}

	}

}
