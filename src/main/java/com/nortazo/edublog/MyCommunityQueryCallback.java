/*
 * Turns the user's membership query result into row maps for the My Community screen, one per
 * membership, joined with its linked group. Rows whose group has a hint come first, rows for
 * deleted groups are dropped, and memberships with no group get blank values. It installs a merged
 * adapter of these rows plus a search button. On its second run it may also upload the user, group
 * ids and app version to the device installation, at most once per stored date; unusedCount counts
 * runs and decides both the progress wheel and the upload.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;

import com.nortazo.classes.AppUtils;
import com.nortazo.radiant.LeftAndRightActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

class MyCommunityQueryCallback implements FindCallback<ParseObject> {
	final MyCommunity community;
	/**
	 * Kept so that the cached result can be cleared when the query fails or processing throws, so
	 * a bad result is not served again from the cache.
	 */
	private final ParseQuery query;

	MyCommunityQueryCallback(MyCommunity myCommunity, ParseQuery query) {
		community = myCommunity;
		this.query = query;
	}

	@Override
	public void done(List<ParseObject> communityList, ParseException e) {
		// Every run adds one; the wheel is hidden only on the second run, and later runs leave it
		// alone.
		community.unusedCount++;
		if(community.unusedCount ==2){
			LeftAndRightActivity.progressWheel.setVisibility(View.INVISIBLE);
			LeftAndRightActivity.progressWheel.stopSpinning();
		}
		try {
			if (e == null) {
				Log.d(MyCommunity.TAG, "community size :" + communityList.size());
				if (communityList.size() > 0) {

					// The list is cleared only for a non-empty result, so an empty one keeps the
					// rows already shown.
					community.myCommunities.clear();
					List<HashMap<String, String>> hintCommunities = new ArrayList<HashMap<String, String>>();
					List<HashMap<String, String>> noHintCommunities = new ArrayList<HashMap<String, String>>();
					List<Integer> groupIds = new ArrayList<Integer>();

					for (int i = 0; i < communityList.size(); i++) {
						ParseObject memObj = communityList.get(i);
						ParseObject groupObj = communityList.get(i).getParseObject("pointerGroup");
						HashMap<String, String> tempMap = new HashMap<String, String>();
						tempMap.put("community_id", memObj.getInt("communityId") + "");
						tempMap.put("member_community_object_id", (memObj.getObjectId()));
						if (groupObj != null) {
								// Each group must have a status, because a null status makes
								// equals throw and the outer catch then drops the whole rebuild.
								if (!groupObj.getString("status").equals("delete")) {
								groupIds.add(groupObj.getInt("communityId"));
								// Unread posts are countPost minus countLastSeen: 10 and 7 give
								// post_count "3" with the first post's description. Equal counts
								// give 0, which is below 1, so the row shows "No new post
								// available." and "0".
								int newCount = groupObj.getInt("countPost")
										- memObj.getInt("countLastSeen");
								tempMap.put("community_object_id",
										groupObj.getObjectId());
								tempMap.put("tag", groupObj.getString("tag"));
								tempMap.put("total_post_count",
										groupObj.getInt("countPost") + "");
								if (groupObj.getBoolean("eBookAvailable")) {
									tempMap.put("isEbookAvailable", "1");
								} else
									tempMap.put("isEbookAvailable", "0");
								// isAdmin is set only when adminIds is non-empty, so otherwise the
								// key is absent; userId must be numeric for parseInt.
								List<Integer> adminIds = groupObj
										.getList("adminIds");
								if (adminIds != null && adminIds.size() > 0) {
									if (adminIds
											.contains(Integer
													.parseInt(community.userId))) {
										tempMap.put("isAdmin", "true");
									} else
										tempMap.put("isAdmin", "false");
								}
								if (newCount < 1) {
									tempMap.put("post_desc",
											"No new post available.");
									tempMap.put("post_count", "0");
								} else {
									tempMap.put("post_desc",
											groupObj.getString("firstPostDescription"));
									tempMap.put("post_count", newCount + "");
								}
								tempMap.put("hint", groupObj.getString("hint"));
								tempMap.put("short_desc", groupObj.getString("shortDescription"));
								// communities with a hint are listed first
								if(groupObj.getString("hint") != null && !groupObj.getString("hint").isEmpty()){
									hintCommunities.add(tempMap);
								}else
									noHintCommunities.add(tempMap);
							}

						} else {
							tempMap.put("tag", "");
							tempMap.put("post_count", "0");
							tempMap.put("post_desc", "");
							tempMap.put("community_object_id", "");
							tempMap.put("isAdmin", "false");
							tempMap.put("short_desc", "");
							tempMap.put("hint", "");
							noHintCommunities.add(tempMap);
						}

					}
					
					community.myCommunities.addAll(hintCommunities);
					community.myCommunities.addAll(noHintCommunities);    

					// Without an activity the rows are still rebuilt, but no adapter is set.
					if (community.getActivity() != null) {
						community.selectedOption = 0;
						community.listAdapter = new CommunityListAdapter2(
								community);
						community.dataHelper = new com.merge.list.adapter.CommentListAdapter();
						community.dataHelper.addAdapter(community.listAdapter);
					
						
							// The search button is added as a view after the rows in the merged
							// adapter.
							community.dataHelper
									.addView(community.buildSearchButton(community
											.getActivity()));
					
						community.listView.setAdapter(community.dataHelper);
					} else {
						Log.e(MyCommunity.TAG, "Activity  destroyed ");
					}

					// The installation upload is considered only on the second run.
					if(community.unusedCount == 2){
						// With no stored date the default is 24 hours before now, so the first
						// check is always earlier than now and triggers an upload.
						String submitDate = community.prefs.getString(
								"community_id_submit_date",
								community.dateFormat.format(new Date(
										(System.currentTimeMillis() - (24 * 60 * 60 * 1000)))));
						Log.d(MyCommunity.TAG, "community_id_submit_date :" + submitDate);

						try {
							Date topicDate = community.dateFormat.parse(submitDate);
							Date newDate = new Date();

							// After a successful save the stored date is the next day, so this
							// stays false until that date is reached.
							if (topicDate.before(newDate)) {
								// Date is before, saving data in online table.
								Log.d(MyCommunity.TAG,
										"save next day date as submit date because saved date is before than today's date");
								// Builds a user pointer from the stored object id without fetching
								// it.
								ParseUser user = (ParseUser) ParseObject
										.createWithoutData("_User",
												community.prefs.getString(
														"user_object_id", ""));
								ParseInstallation.getCurrentInstallation().put(
										"pointerUser", user);
								// groupIds holds only groups that were not marked deleted.
								ParseInstallation.getCurrentInstallation()
										.put("groupMembership", groupIds);
								ParseInstallation
										.getCurrentInstallation()
										.put("appVersionCode",
												AppUtils.getVersionCode(community
														.getActivity()));
								ParseInstallation.getCurrentInstallation().saveInBackground(
										new InstallationSaveCallback(this));
							}
						} catch (java.text.ParseException pe) {
							Log.e(MyCommunity.TAG, "Exception in parsing date :" + pe.getMessage());
							pe.printStackTrace();
						} catch (Exception e1) {
							Log.e(MyCommunity.TAG, "Exception in storing date in prefs :" + e1.getMessage());
							e1.printStackTrace();
						}
					}
				}

				else {
					Log.d(MyCommunity.TAG, "No records found");
					// On the first call an empty result only refreshes the adapter. From the
					// second call on, the list shows only the search button.
					if (community.unusedCount > 1) {
						community.dataHelper = new com.merge.list.adapter.CommentListAdapter();
						community.dataHelper.addView(community.buildSearchButton(community
								.getActivity()));
						community.listView.setAdapter(community.dataHelper);
					} else
						community.dataHelper.notifyDataSetChanged();
				}

			} else {
				Log.e(MyCommunity.TAG,
						"Error in getting community list :" + e.getMessage());
				// Clearing the cache keeps the failed result from being reused by a later run of
				// this query.
				query.clearCachedResult();
				e.printStackTrace();
			}
		} catch (Exception e1) {
			Log.e(MyCommunity.TAG,
					"Exception in retrieving group list :" + e1.getMessage());
			query.clearCachedResult();
		}
	}
}
