package com.nortazo.edublog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the child views of a draft post row of EduPostListAdapter2, kept in the row tag.
 */
class PostViewHolder {
	TextView userName, detail, date, postTitle, postUrl, postDesc, viewCount, upvoteCount,
			commentCount, commentUser;
	ImageView profileImage, itemImage, playImage;
	RelativeLayout mainItem;
	LinearLayout likeLayout, commentLayout;
}
