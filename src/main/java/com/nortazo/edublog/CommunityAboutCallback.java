/*
 * Fills the community profile screen from a fetched Parse object once the background get
 * completes. The progress dialog is dismissed first. Then the tag, counts, about text and logo are
 * copied into the profile's views, and the admin list decides whether the action image is shown.
 * Any failure while filling the views is logged, and the views not yet reached keep their previous
 * state.
 */
package com.nortazo.edublog;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.nortazo.classes.AppUtils;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;

class CommunityAboutCallback implements GetCallback<ParseObject> {

	final CommunityProfile profile;
	private final ProgressDialog progressDialog;

	CommunityAboutCallback(CommunityProfile profile,
			ProgressDialog progressDialog) {
		this.profile = profile;
		this.progressDialog = progressDialog;
	}

	@Override
	public void done(ParseObject gpObj, ParseException e) {
		if (progressDialog != null)
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		if (e == null) {
			try {
				profile.titleView.setText(gpObj.getString("tag"));
				profile.followerCountView.setText(AppUtils.formatCount(gpObj
						.getLong("countMembers")));
				profile.viewsCountView.setText(AppUtils.formatCount(gpObj
						.getLong("countPost")));
				profile.titleBar.setText(gpObj.getString("tag"));
				profile.contactView.setText(gpObj.getString("about"));
				// The fallback icon shows only the tag's first letter, so "Physics" gives "P". An
				// empty tag makes substring throw, which the generic catch logs, and the logo and
				// admin steps are then skipped.
				profile.textView.setText(gpObj.getString("tag").substring(0, 1));
				// fetchIfNeeded may load the object's data before the file field is read, and it
				// can throw the ParseException caught below.
				if (gpObj.fetchIfNeeded().getParseFile("groupLogo") != null) {
					String imgUrl = gpObj.getParseFile("groupLogo").getUrl();
					Log.d(CommunityProfile.TAG, "Group Image :" + imgUrl);
					if (!gpObj.getParseFile("groupLogo").getUrl().isEmpty()) {
						profile.profileImage.setVisibility(View.VISIBLE);
						profile.iconLayout.setVisibility(View.GONE);
						profile.imageLoader.displayImage(gpObj.getParseFile("groupLogo")
								.getUrl(), profile.profileImage);
						profile.profileImage.bringToFront();
					} else {
						profile.profileImage.setVisibility(View.GONE);
						profile.iconLayout.setVisibility(View.VISIBLE);
					}
				} else {
					profile.profileImage.setVisibility(View.GONE);
					profile.iconLayout.setVisibility(View.VISIBLE);
				}
				// Without an adminIds field the action image keeps its current visibility; a
				// userId that is not a number throws and is logged below.
				if (gpObj.has("adminIds")) {
					ArrayList<Integer> adminIds = new ArrayList<Integer>();
					adminIds = (ArrayList<Integer>) gpObj.get("adminIds");
					if (adminIds.contains(Integer.parseInt(profile.userId)))
						profile.actionImage.setVisibility(View.VISIBLE);
					else
						profile.actionImage.setVisibility(View.GONE);
				}

			} catch (ParseException pe) {
				Log.e(CommunityProfile.TAG,
						"ParseException :" + pe.getMessage());
				pe.printStackTrace();
			} catch (Exception e1) {
				Log.e(CommunityProfile.TAG, "Exception :" + e1.getMessage());
				e1.printStackTrace();
			}
		} else {
			Log.e(CommunityProfile.TAG,
					"Error in getting community about :" + e.getMessage());
		}
	}

}
