/*
 * Feeds the post's comment list to a list view and builds one row for each string map in
 * post.comments. Each row shows the author's name, a date relative to the last listed comment,
 * formatted text with web links, the upvote count and state, an optional avatar and an optional
 * attached image. Each row gets its own click handlers, built with the row position, so they can
 * read the same map back from post.comments.
 */
package com.nortazo.edublog;

import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.classes.AppUtils;
import com.nortazo.classes.PostTextFormatter;
import com.nortazo.radiant.R;

import java.text.ParseException;

class CommentAdapter extends BaseAdapter {
	/**
	 * Holds only the row most recently built; each getView call overwrites it.
	 */
	private View rowView;

	final EduPost post;
	public CommentAdapter(EduPost eduPost) {
	post = eduPost;
	}
	@Override
	public int getCount() {
		return post.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return post.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when comments are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = post.getLayoutInflater();
		// A new row is inflated on every call and convertView is not reused.
		rowView = inflater.inflate(R.layout.edu_post_comment, parent, false);
		
		TextView postUser = (TextView) rowView
				.findViewById(R.id.tvCommentUserName);
		TextView comment = (TextView) rowView.findViewById(R.id.tvComment);
		TextView date = (TextView) rowView.findViewById(R.id.tvCommentDate);
		TextView likes = (TextView) rowView.findViewById(R.id.tvCommentUpvote);
		ImageButton overflow = (ImageButton) rowView
				.findViewById(R.id.ibMore);
		ImageButton ibUpvote = (ImageButton) rowView
				.findViewById(R.id.ibCommentUpvote);

		ImageView userImage = (ImageView) rowView.findViewById(R.id.ivUserImage);
		final ImageView commentImage = (ImageView) rowView.findViewById(R.id.ivCommentImage);

		String fName = (String) post.comments.get(position).get("fname");
		String lname = (String) post.comments.get(position).get("lname");
		// A missing value and the literal text "null" both become empty, so a user with neither
		// name shows a single space.
		if (fName == null || fName.equals("null")) {
			fName = "";
		}
		if (lname == null || lname.equals("null")) {
			lname = "";
		}
		postUser.setText(fName + " " + lname);
		// The raw stored date stays on screen if parsing below fails.
		date.setText(post.comments.get(position).get("date"));
		// Both dates are parsed with post.dateFormat, the same format CommentsFindCallback uses to
		// write them.
		try {
			// time relative to the last comment in the list
			date.setText(AppUtils
					.getRelativeTime(
							post.dateFormat.parse(post.comments.get(
									position).get("date")),
									post.dateFormat.parse(post.comments.get(
											post.comments.size() - 1).get("date"))));
		} catch (ParseException e) {
			Log.e("EduPost",
					"Exception in parsing date :" +e.getMessage());
			date.setText(post.comments.get(position).get("date"));
			e.printStackTrace();
		}
		comment.setText(PostTextFormatter.format(
				post.comments.get(position).get("comment"),post));
		Linkify.addLinks(comment, Linkify.WEB_URLS);
		likes.setText(post.comments.get(position)
				.get("comment_upvote_count"));

		// Only the text "1" counts as upvoted; CommentsFindCallback stores "0" for every fetched
		// comment, so fetched rows start with the plain icon.
		if (post.comments.get(position).get("comment_upvote_flag").equals("1")) {
			ibUpvote.setImageResource(R.drawable.upvote_icon_pink);
		} else {
			ibUpvote.setImageResource(R.drawable.upvote_icon);
		}
		// Without a URL the avatar keeps the layout's own image.
		if(post.comments.get(position).get("user_image") != null && !post.comments.get(position).get("user_image").isEmpty()){
			post.imageLoader.displayImage(post.comments.get(position).get(
					"user_image"), userImage);
		}
		
		// An empty URL is how CommentsFindCallback marks a comment with no image, and that hides
		// the image view.
		if(post.comments.get(position).get("comment_image") != null && !post.comments.get(position).get("comment_image").isEmpty()){
	
			post.imageLoader.displayImage(
					post.comments.get(position).get("comment_image"),
					commentImage, post.displayOptions);
			commentImage.setVisibility(View.VISIBLE);
		}
		else{
			commentImage.setVisibility(View.GONE);
		}
		
		commentImage
		.setOnClickListener(new CommentImageClickListener(this, position));
		
		ibUpvote.setOnClickListener(new CommentUpvoteListener(this, position, ibUpvote, likes));

		// An empty comment_id hides the overflow menu; fetched comments carry their object id
		// here.
		if (post.comments.get(position).get("comment_id").equals("")) {
			overflow.setVisibility(View.GONE);
		} else {
			overflow.setVisibility(View.VISIBLE);
		}
		overflow.setOnClickListener(new CommentMoreListener(this, position));

		
		userImage
				.setOnClickListener(new UserProfileClickListener(this, position));
		
		return rowView;
	}


}
