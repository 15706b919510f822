/*
 * Handles the second stage of a community search: the published groups found after
 * MyCommunityLoadCallback has collected the joined ones. Each returned row becomes a string map
 * appended to the owning ListCommunity's communities list, and a fresh CommunityListAdapter is
 * attached. The progress wheel and the optional dialog are then closed. An empty result clears the
 * list and shows a no-records message, while a query error is only logged.
 */
package com.nortazo.edublog;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;

class CommunityLoadCallback implements FindCallback<ParseObject> {
	
	/**
	 * The activity is reached through parent.activity; this class holds no direct activity
	 * reference.
	 */
	final MyCommunityLoadCallback parent;
	private final ProgressDialog dialog;
	
	CommunityLoadCallback(MyCommunityLoadCallback myCommunityLoadCallback,ProgressDialog p) {
		parent = myCommunityLoadCallback;
		 dialog = p;
	}

	@Override
	public void done(List<ParseObject> result, ParseException e) {
		// The wheel is stopped before any branch, so it stops on success, on an empty result and
		// on error alike.
		parent.activity.progressWheel.stopSpinning();
		parent.activity.progressWheel.setVisibility(View.GONE);
		 if (e == null) {
		        if(result.size() > 0){
		        	Log.d(ListCommunity.TAG, "list community size :"+result.size());
					for (ParseObject parseObject : result) {
						 HashMap<String, String> map = new HashMap<String, String>();
						map.put("tag",parseObject.getString("tag"));
						// Numbers are stored as strings by concatenation, e.g. a countPost of 12
						// becomes "12" and a joiningBonus of 5 becomes "5.0".
						map.put("post_count",parseObject.getInt("countPost")+"") ;
						map.put("follower",parseObject.getInt("countMembers")+"");
						map.put("joining_bonus",parseObject.getDouble("joiningBonus")+"");
						map.put("reward",parseObject.getDouble("reward")+"");
						map.put("community_desc",parseObject.getString("about"));
						map.put("community_id",parseObject.getInt("communityId")+"");
						map.put("community_object_id",parseObject.getObjectId());
						
						parent.activity.communities.add(map);
		            }
					// The title is shown only for the unfiltered listing, when searchText is
					// empty.
					if(parent.activity.searchText.equals("")){
						parent.activity.titleView.setVisibility(View.VISIBLE);
					}else{
						parent.activity.titleView.setVisibility(View.GONE);
					}
					parent.activity.pendingCount = 0;
					parent.activity.adapter = new CommunityListAdapter(parent.activity);
					parent.activity.communityList.setAdapter(parent.activity.adapter);	
					if(dialog != null && dialog.isShowing()) dialog.dismiss();
		        }else{
		        	// Clearing and attaching a new adapter here removes rows left from an earlier
		        	// search before the empty message is shown.
		        	parent.activity.communities.clear();
		        	parent.activity.adapter = new CommunityListAdapter(parent.activity);
					parent.activity.communityList.setAdapter(parent.activity.adapter);	
					parent.activity.noRecordView.setText("No records found");
					parent.activity.noRecordView.setVisibility(View.VISIBLE);
		            if(dialog != null && dialog.isShowing()){
		            	dialog.dismiss();
		            }
		        }
		    } else {
		    	// On error the list and adapter are left as they were and the user sees no
		    	// message.
		    	Log.e(ListCommunity.TAG, "Error in getting community list :"+e.getMessage());
		    	if(dialog != null && dialog.isShowing()) dialog.dismiss();
		    }
		
		 
	}
}
