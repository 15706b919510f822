/*
 * Records the community tapped in the category dialog: closes the dialog, shows the chosen tag,
 * and sets PublishPost's tag and communityId.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class CommunitySelectListener implements AdapterView.OnItemClickListener {
	
	final PublishPost post;
	private final ListView listView;
	
	CommunitySelectListener(PublishPost post, ListView listView){
		this.post = post;
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		post.categoryDialog.dismiss();
		String selectedString = listView.getItemAtPosition(position).toString();
		post.categoryTextView.setText(selectedString);
		post.tag = selectedString;
		// The clicked position indexes communityIds, so the dialog's list must be in the same
		// order as that list.
		post.communityId = post.communityIds.get(position).toString();
		Log.d(PublishPost.TAG, "selected item :"+selectedString+" Community Id:"+post.communityId);
	}

}
