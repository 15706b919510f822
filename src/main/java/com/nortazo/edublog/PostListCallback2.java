/*
 * Handles a Parse query result for the publish post list by turning each ParseObject and its
 * pointerUser into a string map appended to activity.posts. activity.skip decides the mode: at
 * zero the list is cleared and a new adapter is set, otherwise rows are appended and the existing
 * adapter is notified. initialFlag is set true after a non-empty page so the scroll listener may
 * request the next page, and false after an empty one.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nortazo.radiant.R;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

class PostListCallback2 implements FindCallback<ParseObject> {
	final EduPostListForPublish activity;

	PostListCallback2(EduPostListForPublish activity) {
		this.activity = activity;
	}

	@Override
	public void done(List<ParseObject> posts, ParseException e) {
		// loadCount grows by one per callback; only when it reaches 2 is the wheel stopped and
		// hidden, and the "No post found" toast below uses the same check.
		activity.loadCount++;

		if (activity.loadCount == 2) {
			if (activity.progressWheel.isSpinning()) {
				activity.progressWheel.stopSpinning();
			}

			activity.progressWheel.setVisibility(View.GONE);

		}
		if (e == null) {
			try {
				Log.d(activity.logTag, "postlist size :" + posts.size());

				if (posts.size() > 0) {

					activity.noRecord.setVisibility(View.GONE);

					// A skip of 0 marks a first page, so old rows are dropped before the new ones
					// are added.
					if (activity.skip == 0) {
						activity.posts.clear();
					}
					activity.initialFlag = true;
					HashMap<String, String> map;

					for (ParseObject post : posts) {
						map = new HashMap<String, String>();

						ParseObject parsePointerUser = post
								.getParseObject("pointerUser");

						Log.d(activity.logTag,
								"post object id :" + post.getObjectId());

						map.put("post_object_id", post.getObjectId());
						// Numeric fields are stored as text via + "", so every map value is a
						// String as the adapter expects.
						map.put("post_user_id", post.getLong("userId") + "");
						map.put("post_id", post.getInt("postId") + "");
						map.put("post_title", post.getString("title"));
						map.put("post_description",
								post.getString("description"));
						map.put("comment_count",
								post.getInt("countComment") + "");
						map.put("upvote_count",
								post.getInt("countUpvote") + "");
						map.put("view_count", post.getInt("countView") + "");

						// Dates are shown as day of month and full month name, with no year.
						DateFormat formatter = new SimpleDateFormat(
								"dd MMMM");
						map.put("post_date", formatter.format(post.getCreatedAt()));
						map.put("tag", post.getString("tag"));
						map.put("community_id",
								post.getInt("communityId") + "");

						// A post without an image file stores "" so the adapter's empty checks
						// hide the media area.
						if (post.getParseFile("postImage") != null) {
							map.put("post_image",
									post.getParseFile("postImage").getUrl()
											+ "");
						} else {
							map.put("post_image", "");
						}

						// Concatenating with "" turns a missing video URL or post type into the
						// text "null", which the adapter treats as absent.
						map.put("video_url", post.getString("videoURL") + "");

						map.put("upvote_flag", "0");

						map.put("post_type", post.getString("postType") + "");

						// Without a pointer user, every user field is set to "" so the row shows
						// no name, subtitle or avatar.
						if (parsePointerUser != null) {

							map.put("fname", parsePointerUser.getString("fname"));
							map.put("lname", parsePointerUser.getString("lname"));

							if (parsePointerUser.getParseFile("user_image") != null) {
								map.put("user_img",
										parsePointerUser.getParseFile(
												"user_image").getUrl());
							} else {
								map.put("user_img", "");
							}

							// The job title falls back to userType when jobTitle is null or empty.
							if (parsePointerUser.getString("jobTitle") != null
									&& !parsePointerUser.getString("jobTitle")
											.isEmpty()) {
								map.put("job_title",
										parsePointerUser.getString("jobTitle"));
							} else {
								map.put("job_title",
										parsePointerUser.getString("userType"));
							}

							map.put("city",
									parsePointerUser.getString("cityName"));
							map.put("org_name",
									parsePointerUser.getString("orgName"));
							map.put("post_user_object",
									parsePointerUser.getObjectId());
						} else {
							map.put("fname", "");
							map.put("lname", "");
							map.put("user_img", "");
							map.put("job_title", "");
							map.put("city", "");
							map.put("org_name", "");
							map.put("post_user_object", "");
						}

						activity.posts.add(map);
					}

					// On a first page a new adapter replaces the old one; on later pages the
					// existing adapter is told the list grew.
					if (activity.skip == 0) {
						activity.adapter = new EduPostListAdapter2(
								activity, activity);

						activity.blogList.setAdapter(activity.adapter);
					} else {
						activity.adapter.notifyDataSetChanged();
					}

					activity.progressMore.setVisibility(View.GONE);

				} else {
					Log.d(activity.logTag, "No data found");

					// Showing the toast and clearing posts happen only on the second callback.
					if (activity.loadCount == 2) {
						Toast.makeText(activity, "No post found",
								Toast.LENGTH_SHORT).show();
						activity.posts.clear();
						if (activity.adapter != null) {
							activity.adapter.notifyDataSetChanged();
						}
					}

					// An empty page stops the scroll listener from asking for more until a later
					// non-empty page sets the flag again.
					activity.initialFlag = false;

					// When earlier rows exist, a non-selectable "No more posts" footer is added
					// under them; with no rows, the no-record view is shown instead.
					if (activity.posts.size() > 0) {
						System.out.println("footerrrrr");
						
						ViewGroup footer = (ViewGroup) activity.getLayoutInflater() .inflate( R.layout.footer_layout, activity.blogList, false);  
				        TextView txt = (TextView) footer.findViewById(R.id.footer_1);
				        txt.setText("No more posts");
				        activity.blogList.addFooterView(footer, null, false);
						if (activity.skip == 0) {
							activity.adapter = new EduPostListAdapter2(
									activity, activity);

							activity.blogList.setAdapter(activity.adapter);
						} else {
							activity.adapter.notifyDataSetChanged();
						}
					} else {
						activity.noRecord.setVisibility(View.VISIBLE);
					}

					activity.progressMore.setVisibility(View.GONE);

				}

				// The progress dialog is dismissed on every path: after success, after an
				// exception while building rows, and after a query error.
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
			} catch (Exception ex) {
				Log.e(activity.logTag,
						"Exception in getting post :" + ex.getMessage());
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
			}

		} else {
			// A query error only logs, hides the load-more spinner and dismisses the dialog; posts
			// and initialFlag keep their values.
			Log.e(activity.logTag,
					"Error in getting postList :" + e.getMessage());
			activity.progressMore.setVisibility(View.GONE);
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
		}

	}
}
