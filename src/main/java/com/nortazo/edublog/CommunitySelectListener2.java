/*
 * Handles a tap in the community list dialog: it closes the dialog, then stores the tapped label
 * as the category text and selection, and stores the matching community id on CreateEduPost.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class CommunitySelectListener2 implements AdapterView.OnItemClickListener
 {
	final CreateEduPost	activity;

	private final ListView	listView;

	CommunitySelectListener2(CreateEduPost activity, ListView listView)
	{
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.categoryDialog.dismiss();
		String item = listView.getItemAtPosition(position).toString();
		activity.categoryText.setText(item);
		activity.selectedCategory = item;
		// The id is taken from selectedItems at the tapped row's position, so that list must stay
		// parallel to the ListView's items.
		activity.communityId = activity.selectedItems.get(position).toString();
		Log.d("CreateEduPost", "selected item :" + item + " Community Id:" + activity.communityId);
	}
}
