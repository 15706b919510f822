/*
 * Binds the list screen's community row maps to join_community_item rows, showing tag,
 * description, follower and post counts, and a round icon with the tag's first letter. Each bind
 * attaches three listeners that carry this adapter and the row position, so a tap reads back the
 * same row map from the list screen. Recycled rows reuse the holder kept in the view's tag.
 */
package com.nortazo.edublog;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.radiant.R;

class CommunityListAdapter extends BaseAdapter {
	final ListCommunity community;

	CommunityListAdapter(ListCommunity listCommunity) {
		this.community = listCommunity;
	}

	@Override
	public int getCount() {
		return community.communities.size();
	}

	@Override
	public Object getItem(int position) {
		return community.communities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommunityViewHolder holder;
		// The layout is inflated and its views looked up only for a new row; a recycled row gets
		// its cached lookups back from the tag.
		if (convertView == null) {
			holder = new CommunityViewHolder(community);
			LayoutInflater inflater = LayoutInflater.from(community);
			// Passing the parent with false applies the list's layout params without attaching the
			// view, which the list does itself.
			convertView = inflater.inflate(R.layout.join_community_item, parent,
					false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvCommunityName);
			holder.descView = (TextView) convertView
					.findViewById(R.id.tvCommunityDesc);
			holder.followerView = (TextView) convertView
					.findViewById(R.id.tvCommunityFollower);
			holder.postView = (TextView) convertView
					.findViewById(R.id.tvCommunityPost);
			holder.addButton = (ImageButton) convertView
					.findViewById(R.id.ibAddCommunity);
			holder.tagView = (TextView) convertView
					.findViewById(R.id.tvCommunityText);
			holder.iconLayout = (RelativeLayout) convertView
					.findViewById(R.id.rlCommunityIcon);
			convertView.setTag(holder);
		} else {
			holder = (CommunityViewHolder) convertView.getTag();
		}

		holder.nameView.setText(community.communities.get(position).get("tag"));

		holder.descView.setText(community.communities.get(position).get(
				"community_desc"));
		// Counts are stored as strings, so a follower value of "12" shows as "12 Followers".
		holder.followerView
				.setText(community.communities.get(position).get("follower")
						+ " Followers");
		holder.postView.setText(community.communities.get(position).get(
				"post_count")
				+ " Posts");

		// cycle through the colour list for the icon background
		if (community.pendingCount == community.colorsCopy.length)
			community.pendingCount = 0;
		// The colour counter lives on the list screen and moves on once per bind, not per
		// position, so a row's colour follows binding order and can change when the row is rebound
		// on scroll. For example, with three colours, binds use indexes 0, 1 and 2, and the fourth
		// bind wraps back to 0.
		ShapeDrawable sd = null;
		Shape s = new OvalShape();
		s.resize(45, 45);
		sd = new ShapeDrawable(s);
		sd.getPaint().setColor(Color.parseColor(community.colors[community.pendingCount]));
		community.pendingCount++;
		holder.iconLayout.setBackgroundDrawable(sd);
		// substring(0, 1) takes the first character, so each tag must be non-null and non-empty or
		// this throws.
		holder.tagView.setText(((String) community.communities.get(position)
				.get("tag")).substring(0, 1));

		// Listeners are rebuilt on every bind so that a recycled view points at its current
		// position rather than the one it was first created for.
		convertView.setOnClickListener(new CommunityRowClickListener(this, position));

		holder.iconLayout
				.setOnClickListener(new CommunityIconClickListener(this, position));

		holder.addButton
				.setOnClickListener(new CommunityAddClickListener(this, position));
		return convertView;
	}

	
}
