/*
 * Opens MyCommunity's options dialog for a row.
 */
package com.nortazo.edublog;

import android.view.View;

class MoreOptionClickListener implements View.OnClickListener {
	
	private final int position;
	final CommunityListAdapter2 adapter;
	
	MoreOptionClickListener(CommunityListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Set first so the dialog acts on this row's position.
		adapter.community.position = position;
    	adapter.community.showOptionsDialog();
	}

}
