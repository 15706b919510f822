/*
 * Acts on the option picked for the comment at the post's selectedIndex. What a position means
 * depends on whether the viewer wrote that comment: the author gets edit, delete and spam, and
 * anyone else gets spam and upvote.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class CommentOptionClickListener implements AdapterView.OnItemClickListener {

	final EduPost post;

	CommentOptionClickListener(EduPost post) {
		this.post = post;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.post.optionsDialog.dismiss();

		String selectedTxt = post.optionsListView.getItemAtPosition(position)
				.toString();
		Log.v("EduPost", "position :" + position + "  " + selectedTxt);

		if (post.comments.get(post.selectedIndex).get("user_id")
				.equals(post.userId)) {

			switch (position) {
			case 0:
				Log.d("EduPost", selectedTxt);
				Intent intent = new Intent(post, EditComment.class);
				intent.putExtra("comment_id", post.comments
						.get(post.selectedIndex).get("comment_id"));
				intent.putExtra("comment",
						post.comments.get(post.selectedIndex).get("comment"));
				// EditComment is started with request code 222; after a successful save it replies
				// with result code 111 and the new text under comment.
				post.startActivityForResult(intent, 222);

				break;

			case 1:
				this.post.deleteComment();
				break;

			case 2:
				this.post.spamComment();
				break;

			}

		} else {

			switch (position) {
			case 0:
				this.post.spamComment();
				break;

			case 1:
				// A comment_upvote_flag of "1" marks an upvote already counted on this row, so a
				// second tap is refused here without a server call.
				if (post.comments.get(post.selectedIndex)
						.get("comment_upvote_flag").equals("1")) {
					Toast.makeText(post, "You already upvoted this comment",
							Toast.LENGTH_SHORT).show();

				} else {
					this.post.upvoteComment();

					post.postCategory = post.comments.get(post.selectedIndex)
							.get("comment_id");
					// The row is updated before the server answers. For example, a stored count of
					// "4" becomes "5" and the flag becomes "1".
					int upvoteCount = Integer.parseInt(post.comments
							.get(post.selectedIndex).get("comment_upvote_count"));

					post.comments.get(post.selectedIndex).put(
							"comment_upvote_flag", "1");
					post.comments.get(post.selectedIndex).put(
							"comment_upvote_count", ""
									+ (upvoteCount + 1));
					this.post.listAdapter.notifyDataSetChanged();

				}

				break;

			}
		}

	}

}
