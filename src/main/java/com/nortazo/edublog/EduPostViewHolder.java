package com.nortazo.edublog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the child views of a post row of EduPostListAdapter, kept in the row tag.
 */
class EduPostViewHolder {
	TextView userName, detail, date, postTitle, postUrl, postDesc, count, like, comment, commentUser;
	ImageView profileImage, itemImage, playImage;
	RelativeLayout mainItemLayout;
	LinearLayout likeLayout, commentLayout;
}
