/*
 * Sends a click on the view with id back to CommunityMemberList's back handling. Clicks from any
 * other view id fall through the switch and do nothing.
 */
package com.nortazo.edublog;

import android.view.View;

import com.nortazo.radiant.R;

class CommunityMemberBackListener implements View.OnClickListener {
	   final CommunityMemberList communityMemberList;

	    CommunityMemberBackListener(CommunityMemberList r) {
	    	communityMemberList = r;
	    }
	@Override
	public void onClick(View view) {
		  int id = view.getId();
	        switch (id) {
	        case R.id.back:                
	        	communityMemberList.onBackPressed();
	            break;

	        }
		
	}

}
