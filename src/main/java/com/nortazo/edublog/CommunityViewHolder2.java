/*
 * Holds one row's child views, looked up once when CommunityListAdapter2 inflates the row and kept
 * as the row's tag for reuse.
 */
package com.nortazo.edublog;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommunityViewHolder2 {
	
	TextView nameView;
	TextView descView;
	ImageView iconView;
	ImageButton moreButton;
	TextView countView;
	TextView initialView;
	RelativeLayout iconLayout;
	TextView sortDescView;
	TextView hintView;
	
	final CommunityListAdapter2 adapter;
	
	CommunityViewHolder2(CommunityListAdapter2 adapter){
		this.adapter = adapter;
	}

}
