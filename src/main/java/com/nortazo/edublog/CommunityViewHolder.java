/*
 * Holds a community row's view references so CommunityListAdapter looks them up once at inflation
 * and reuses them whenever the row is recycled.
 */
package com.nortazo.edublog;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommunityViewHolder {
	final ListCommunity community;
	TextView nameView;
	TextView descView;
	TextView followerView;
	TextView postView;
	RelativeLayout iconLayout;
	TextView tagView;
	ImageButton addButton;

	CommunityViewHolder(ListCommunity listCommunity) {
		this.community = listCommunity;
	}
}
