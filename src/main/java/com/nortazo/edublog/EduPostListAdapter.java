/*
 * Binds each post map in the activity's posts list to a recycled list row. getView normalizes the
 * string fields, treating null and the text "null" as missing, and builds the subtitle. It then
 * fills the media area with either the post image or a YouTube thumbnail. Last, it attaches fresh
 * click listeners that carry the row position back to this adapter and its activity. The list is
 * read live from activity.posts, so whoever changes that list must call notifyDataSetChanged on
 * the adapter.
 */
package com.nortazo.edublog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.classes.AppUtils;
import com.nortazo.classes.PostTextFormatter;
import com.nortazo.radiant.R;

import java.net.MalformedURLException;

public class EduPostListAdapter extends BaseAdapter {

	// Declare Variables
	final EduPostListActivity activity;
	View lastView = null;

	public EduPostListAdapter(EduPostListActivity context,Context context2) {
		this.activity = context;

		Log.d("EduPostListActivity", "CustomListAdapter");

	}

	@Override
	public int getCount() {
		// Size and items come straight from the activity's list, so the adapter keeps no copy of
		// the data.
		return activity.posts.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row index, so it changes when rows are added or removed above a post.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EduPostViewHolder holder;

		// Inflate the layout for each list row
		if (convertView == null) {

			// A row is inflated only when no recycled view is offered; the holder caches every
			// child lookup so later binds skip findViewById.
			convertView = activity.getLayoutInflater()
					.inflate(R.layout.row_edu_post_list, parent, false);

			// Setup the holder pattern
			holder = new EduPostViewHolder();
			holder.userName = (TextView) convertView
					.findViewById(R.id.txtUserName);
			holder.detail = (TextView) convertView.findViewById(R.id.txtDetail);
			holder.date = (TextView) convertView.findViewById(R.id.txtDate);
			holder.postTitle = (TextView) convertView
					.findViewById(R.id.txtPostTitle);
			holder.postUrl = (TextView) convertView
					.findViewById(R.id.txtPostUrl);
			holder.postDesc = (TextView) convertView
					.findViewById(R.id.txtPostDesc);
			holder.count = (TextView) convertView.findViewById(R.id.txtCount);
			holder.like = (TextView) convertView.findViewById(R.id.txtLike);
			holder.comment = (TextView) convertView
					.findViewById(R.id.txtComment);
			holder.commentUser = (TextView) convertView
					.findViewById(R.id.txtCommentUser);

			holder.profileImage = (ImageView) convertView
					.findViewById(R.id.imgProfile);
			holder.itemImage = (ImageView) convertView
					.findViewById(R.id.imgItem);
			holder.playImage = (ImageView) convertView
					.findViewById(R.id.imgPlay);

			holder.mainItemLayout = (RelativeLayout) convertView
					.findViewById(R.id.rlMainItem);
			holder.likeLayout = (LinearLayout) convertView
					.findViewById(R.id.llLike);
			holder.commentLayout = (LinearLayout) convertView
					.findViewById(R.id.llComment);

			// The holder is stored on the row so that a recycled view can get it back in the else
			// branch.
			convertView.setTag(holder);
		} else {
			// Recycle existing view
			holder = (EduPostViewHolder) convertView.getTag();
		}

		// get userName
		String fname = (String) activity.posts.get(position).get(
				"fname");
		String lname = (String) activity.posts.get(position).get(
				"lname");
		String comment = (String) activity.posts.get(position).get(
				"comment_count");

		// get userDetails
		String orgName = (String) activity.posts.get(position).get(
				"org_name");
		String department = (String) activity.posts.get(position).get(
				"job_title");
		String city = (String) activity.posts.get(position).get(
				"city");

		// get postTitle
		String title = (String) activity.posts.get(position).get(
				"post_title");

		// get upvote
		String upvoteCount = (String) activity.posts.get(position)
				.get("upvote_count");

		// get viewCount
		String count = (String) activity.posts.get(position).get(
				"view_count");

		// The empty branches keep the value; null or the literal "null" becomes empty text so the
		// name line never shows "null".
		if (fname != null && !fname.equals("null")) {
		} else {
			fname = "";
		}

		if (lname != null && !lname.equals("null")) {
		} else {
			lname = "";
		}

		// The comment count also treats empty text as missing and falls back to "0" so that
		// parseLong below receives a number.
		if (comment != null && !comment.equals("null") && !comment.equals("")) {
		} else {
			comment = "0";
		}

		// View and upvote counts map "null" and empty text to "0" so they parse as numbers further
		// down.
		if (count.equals("null") || count.equals("")) {
			count = "0";
		}

		if (upvoteCount.equals("null") || upvoteCount.equals("")) {
			upvoteCount = "0";
		}

		if (orgName != null && !orgName.equals("null")) {
		} else {
			orgName = "";
		}

		// The subtitle joins job title, organization and city with ", ", skipping any missing
		// part; for example "Teacher", an empty org and "Springfield" give "Teacher, Springfield".
		String userDetail="";
		if (department != null && !department.equals("null") && department.length()>0) {
			userDetail=department;
		}
		
		if (orgName!= null && !orgName.equals("null") && orgName.length()>0) {
			if(userDetail.isEmpty())
			{
				userDetail=orgName;
			}else
			{
				userDetail=userDetail+", "+orgName;
			}
		}
		
		if (city!= null && !city.equals("null") && city.length()>0) {
			if(!userDetail.isEmpty())
			{
				userDetail=userDetail+", "+city;
			}else
			{
				userDetail=city;
			}
		
		}

		// A missing title hides the title view entirely instead of leaving a blank line.
		if (title != null && !title.equals("")
				&& !title.equals("null")) {
			holder.postTitle.setVisibility(View.VISIBLE);
		} else {
			holder.postTitle.setVisibility(View.GONE);
		}

		holder.userName.setText(fname + " " + lname);
		holder.detail.setText(userDetail);
		holder.date.setText(activity.posts.get(position).get(
				"post_date"));
		holder.postTitle.setText((PostTextFormatter.formatText((title),
				activity)));

		// Counts are parsed as long and shortened by AppUtils.formatCount; text that is not a
		// number throws here.
		holder.count.setText(AppUtils.formatCount(Long
				.parseLong(count)));
		holder.like.setText(AppUtils.formatCount(Long
				.parseLong(upvoteCount)));
		holder.comment.setText(AppUtils.formatCount(Long
				.parseLong(comment)));

		// format postDescription string
		holder.postDesc.setText(PostTextFormatter
				.formatText(
						(String) activity.posts.get(position).get(
								"post_description"), activity));

		// Default profile image
		holder.profileImage.setImageResource(R.drawable.user);
		// load the user's profile image if available
		if (activity.posts.get(position).get("user_img") != null
				&& !activity.posts.get(position).get("user_img")
						.equalsIgnoreCase("")
				&& !activity.posts.get(position).get("user_img")
						.equals("null")) {
			// The default user drawable set just above stays when there is no image URL, so a
			// recycled row does not keep another user's picture; otherwise the loader replaces it.
			activity.imageLoader.displayImage((String) activity.posts
					.get(position).get("user_img"), holder.profileImage);

		} else {
			Log.d("EduPostListActivity", "user image not available");
		}

		Log.d("EduPostListActivity",
				(String) activity.posts.get(position).get(
						"post_image"));
		// With a post image, the media area is shown with the play icon hidden, and the image is
		// loaded with the activity's display options. With no image, both are hidden, though a
		// video URL below can show the area again.
		if (!activity.posts.get(position).get("post_image")
				.equalsIgnoreCase("")
				&& !activity.posts.get(position).get("post_image")
						.equalsIgnoreCase("null")) {

			holder.mainItemLayout.setVisibility(View.VISIBLE);
			holder.playImage.setVisibility(View.GONE);

			if (!activity.posts.get(position).get("post_image")
					.isEmpty()) {

				activity.imageLoader.displayImage(
						(String) activity.posts.get(position).get(
								"post_image"), holder.itemImage,
						activity.displayOptions);
			}

		} else {
			holder.mainItemLayout.setVisibility(View.GONE);
			holder.playImage.setVisibility(View.GONE);
		}

		// A video URL overrides the hidden state set above; when the post has no image, the
		// video's YouTube thumbnail fills the media area and the play icon is shown.
		if (activity.posts.get(position).get("video_url") != null
				&& !activity.posts.get(position).get("video_url")
						.equalsIgnoreCase("")
				&& !activity.posts.get(position).get("video_url")
						.equalsIgnoreCase("null")) {
			Log.v("EduPostListActivity",
					"post url available :"
							+ (String) activity.posts.get(position).get(
									"video_url"));

			holder.mainItemLayout.setVisibility(View.VISIBLE);

			if (activity.posts.get(position).get("post_image").isEmpty()) {

				String videoId = "";

				try {
					// If id extraction throws, the exception is logged, videoId stays empty, and
					// the thumbnail URL is still built from it.
					videoId = activity.extractYoutubeId((String) activity.posts
							.get(position).get("video_url"));
				} catch (RuntimeException ex) {
					ex.printStackTrace();
				}
				// The thumbnail is fetched from img.youtube.com at the path vi/<id>/0.jpg.
				String url = "http://img.youtube.com/vi/" + videoId
						+ "/0.jpg";

				activity.imageLoader.displayImage(url, holder.itemImage);
				holder.playImage.setVisibility(View.VISIBLE);
			}
		}

		// Listeners are created on every bind with the current position, so a recycled row acts on
		// the post it now shows.
		holder.likeLayout.setOnClickListener(new UpvoteClickListener(this, position));
		convertView.setOnClickListener(new PostClickListener(this, position));
		holder.profileImage.setOnClickListener(new UserProfileClickListener2(this, position));
		holder.itemImage.setOnClickListener(new ImageClickListener2(this, position));

		holder.postUrl.setOnClickListener(new PostUrlClickListener(this, holder));

		return convertView;
	}

}
