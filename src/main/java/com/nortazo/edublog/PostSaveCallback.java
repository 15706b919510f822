/*
 * Handles the result of saving a new post from CreateEduPost. On success it may start a group
 * post-count update through GroupCountCallback, closes the progress dialog and replaces the screen
 * with the post list for the chosen community. On failure it closes the dialog, shows an error
 * toast and makes the submit button clickable again so the user can retry.
 */
package com.nortazo.edublog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.config.AppConfig;
import com.nortazo.radiant.R;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

class PostSaveCallback implements SaveCallback
 {
	final CreateEduPost		activity;
	private final ProgressDialog	progressDialog;

	PostSaveCallback(CreateEduPost activity, ProgressDialog progressDialog)
	{
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void done(ParseException e)
	{
		if (e == null)
		{
			Log.d("CreateEduPost", "new post created.");
			// The count update runs only when the app id is above 1000, and it is started in the
			// background, so the navigation below does not wait for it.
			if (AppConfig.getAppId() > 1000)
			{
				Log.d("CreateEduPost", "app id :" + AppConfig.getAppId());
				ParseQuery<ParseObject> query = ParseQuery.getQuery("groups");
				// communityId must be an integer string such as "12"; Integer.parseInt throws
				// NumberFormatException on anything else.
				query.whereEqualTo("communityId", Integer.parseInt(activity.communityId));
				query.getFirstInBackground(new GroupCountCallback(this));
			}
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			Toast.makeText(activity, "Your post has been published.", Toast.LENGTH_SHORT).show();
			Intent openCommunityList = new Intent(activity, EduPostListActivity.class);
			openCommunityList.putExtra("tag", activity.selectedCategory);
			openCommunityList.putExtra("community_id", activity.communityId);
			openCommunityList.putExtra("activity", "CreateEduPost");
			// With CLEAR_TOP, an EduPostListActivity already in the task is brought forward and
			// the activities above it are removed.
			openCommunityList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(openCommunityList);
			activity.finish();
			// The slide-back pair replaces the default transition for this finish.
			activity.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
		}
		else
		{
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			Toast.makeText(activity, "Some Error occured, Please try again", Toast.LENGTH_SHORT).show();
			activity.submitButton.setClickable(true);
			Log.e("CreateEduPost", "Error in saving new post :" + e.getMessage());
		}
	}
}
