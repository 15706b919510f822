/*
 * Adapts MyCommunity.myCommunities, a list of string maps, to ListView rows. getView inflates or
 * reuses a row, caches its views in CommunityViewHolder2, paints the icon circle with the next
 * colour in a shared cycle, fills name, description, hint and unread count, and attaches fresh
 * click listeners for the more button, the icon and the whole row.
 */
package com.nortazo.edublog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.radiant.R;

class CommunityListAdapter2 extends BaseAdapter {
	
	final MyCommunity community;
	
	CommunityListAdapter2(MyCommunity community){
		this.community = community;
	}
	@Override
	public int getCount() {
		
		return community.myCommunities.size();
	}

	@Override
	public Object getItem(int pos) {
		
		return community.myCommunities.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		
		// The position itself serves as the id, so ids shift when the list changes.
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		
		CommunityViewHolder2 holder;
		// Only a new row is inflated and looked up; a recycled row carries its holder as its tag.
		if(view == null){
			holder = new CommunityViewHolder2(this);
			
			LayoutInflater layoutInflater = (LayoutInflater) community.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.my_community_item, parent, false);
			
			holder.nameView = (TextView)view.findViewById(R.id.tvCommunityName);
			holder.descView = (TextView)view.findViewById(R.id.tvCommunityDesc);
			holder.iconView = (ImageView)view.findViewById(R.id.ivCommunityIcon);
			holder.moreButton = (ImageButton)view.findViewById(R.id.ibMoreOption);
			holder.countView = (TextView)view.findViewById(R.id.communityCount);
			holder.initialView = (TextView)view.findViewById(R.id.tvCommunityText);
			holder.iconLayout = (RelativeLayout)view.findViewById(R.id.rlCommunityIcon);
			holder.sortDescView = (TextView)view.findViewById(R.id.tvCommunitySortDesc);
			holder.hintView = (TextView)view.findViewById(R.id.communityHint);
			view.setTag(holder);
		} else {
			holder = (CommunityViewHolder2)view.getTag();
		}
		OvalShape ovalShape = new OvalShape();
		ovalShape.resize(45.0f, 45.0f);
		ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
		// selectedOption wraps to 0 once it reaches colors.length, so with three colours rows get
		// indexes 0, 1, 2, 0, ... in the order getView is called, not by position.
		if(community.selectedOption == community.colors.length){
			community.selectedOption = 0;
		}
		shapeDrawable.getPaint().setColor(Color.parseColor(community.colors[community.selectedOption]));
		++community.selectedOption;
		holder.iconLayout.setBackgroundDrawable(shapeDrawable);
		
		holder.nameView.setText(community.myCommunities.get(pos).get("tag"));
		holder.descView.setText(community.myCommunities.get(pos).get("post_desc"));
		
		// With no hint both the short description and hint are hidden; a recycled row may keep an
		// earlier hint listener, but the hint view is then GONE.
		if(community.myCommunities.get(pos).get("hint") == null || community.myCommunities.get(pos).get("hint").isEmpty()){
			holder.sortDescView.setText("");
			holder.sortDescView.setVisibility(View.GONE);
			
			holder.hintView.setText("");
			holder.hintView.setVisibility(View.GONE);
		} else {
			holder.sortDescView.setText(community.myCommunities.get(pos).get("short_desc"));
			holder.sortDescView.setVisibility(View.VISIBLE);
			
			holder.hintView.setText(community.myCommunities.get(pos).get("hint"));
			holder.hintView.setVisibility(View.VISIBLE);
			
			holder.hintView.setOnClickListener(new OpenCommunityProfileListener(this, pos));
		}
		//for displaying the number of unread posts
		if(!community.myCommunities.get(pos).get("post_count").equals("0")) {
			holder.countView.setVisibility(View.VISIBLE);
			// post_count must parse as an int; "150" shows "99+", "7" shows "7", and "0" hides the
			// badge.
			if(Integer.parseInt(community.myCommunities.get(pos).get("post_count")) > 99){
				holder.countView.setText("99+");
			} else {
				holder.countView.setText(community.myCommunities.get(pos).get("post_count"));
			}
		} else {
			holder.countView.setVisibility(View.GONE);
		}
		// The first character of the tag is the icon letter, so the tag must be non-empty or
		// substring throws.
		holder.initialView.setText(community.myCommunities.get(pos).get("tag").substring(0, 1));
		// New listeners are made on every bind so each captures the current position.
		holder.moreButton.setOnClickListener(new MoreOptionClickListener(this, pos));
		holder.iconLayout.setOnClickListener(new CommunityIconClickListener2(this, pos));
		view.setOnClickListener(new OpenCommunityPostsListener(this, pos, holder));
		return view;
	}
	
}
