/*
 * Opens the options dialog for one comment. The comment's position and the dialog kind "comment"
 * are stored on the post screen first, so the dialog's later actions can read which comment and
 * which kind they act on.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;

class CommentMoreListener implements View.OnClickListener {
    private final int position;
    final CommentAdapter adapter;

    CommentMoreListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.d("EduPost", "more onClick");
        adapter.post.selectedIndex = position;
        adapter.post.dialogText = "comment";
        adapter.post.showOptionsDialog(adapter.post.dialogText);
    }
}
