/*
 * Handles a tap on a comment's upvote button. If the comment is already flagged as upvoted, the
 * tap only shows a toast. Otherwise the post screen sends the upvote, and the button, the count
 * label and the stored comment map are updated at once, without waiting for a reply.
 */
package com.nortazo.edublog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nortazo.radiant.R;

class CommentUpvoteListener implements View.OnClickListener {
    private final int position;
    private final ImageButton upvoteButton;
    private final TextView upvoteCountView;
    final CommentAdapter adapter;

    CommentUpvoteListener(CommentAdapter adapter, int position,
                          ImageButton upvoteButton,
                          TextView upvoteCountView) {
        this.adapter = adapter;
        this.position = position;
        this.upvoteButton = upvoteButton;
        this.upvoteCountView = upvoteCountView;
    }

    @Override
    public void onClick(View v) {
        // The flag is compared by calling equals on the stored value, so a comment map without
        // comment_upvote_flag throws here.
        if (adapter.post.comments.get(position).get("comment_upvote_flag").equals("1")) {
            Toast.makeText(adapter.post, "You already upvoted this comment", Toast.LENGTH_SHORT).show();
        } else {
            adapter.post.selectedIndex = position;
            adapter.post.upvoteComment();
            adapter.post.postCategory = adapter.post.comments.get(position).get("comment_id");
            upvoteButton.setImageResource(R.drawable.upvote_icon_pink);
            // The count is raised locally by one, so a stored "4" is shown and saved as "5".
            int upvoteCount = Integer.parseInt(adapter.post.comments.get(position).get("comment_upvote_count")) + 1;
            upvoteCountView.setText(upvoteCount + "");
            // Writing the flag back makes a second tap on the same comment take the toast branch.
            adapter.post.comments.get(position).put("comment_upvote_flag", "1");
            adapter.post.comments.get(position).put("comment_upvote_count", upvoteCount + "");
            // The list adapter is notified so rows rebuilt later show the same flag and count as
            // this row.
            adapter.post.listAdapter.notifyDataSetChanged();
        }
    }
}
