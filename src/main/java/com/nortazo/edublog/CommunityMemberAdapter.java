/*
 * Binds the member list's row maps to group_member_list_item rows. For each member it builds a
 * display name from first and last name, and a detail line from job title, organisation and city,
 * skipping values that are empty or the literal text "null". It also shows the contact number, a
 * default avatar that an image loader may replace, and an action button labelled by join status.
 * Every bind attaches a status-button listener and an avatar listener that carry this adapter and
 * the position.
 */
package com.nortazo.edublog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.nortazo.radiant.R;
import com.special.utils.RoundedImageView;

class CommunityMemberAdapter extends BaseAdapter {
	final CommunityMemberList memberList;
	/**
	 * These fields are overwritten on each getView call and hold state only for the row being
	 * bound.
	 */
	private View convertView;
	private String displayName = "";
	private String jobInfo = "";
	private Context context;

	CommunityMemberAdapter(CommunityMemberList communityMemberList,
			Context cxt) {
		memberList = communityMemberList;
		this.context = cxt;
	}

	@Override
	public int getCount() {
		return memberList.members.size();
	}

	@Override
	public Object getItem(int position) {
		return memberList.members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		this.convertView = convertView;
		// Resetting here keeps the previous row's name and details from carrying into this one.
		displayName = "";
		jobInfo = "";
		MemberRowHolder holder;
		if (this.convertView == null) {
			holder = new MemberRowHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflating with a null root means the list does not supply layout params from the XML
			// root.
			this.convertView = inflater.inflate(
					R.layout.group_member_list_item, null);
			holder.nameView = (TextView) this.convertView
					.findViewById(R.id.tvUserName);
			holder.detailView = (TextView) this.convertView
					.findViewById(R.id.tvUserInfo);
			holder.dateView = (TextView) this.convertView
					.findViewById(R.id.tvContactNo);
			holder.avatarView = (RoundedImageView) this.convertView
					.findViewById(R.id.ivUserImg);
			holder.actionButton = (Button) this.convertView
					.findViewById(R.id.btnMemberAction);
			this.convertView.setTag(holder);
		} else {
			holder = (MemberRowHolder) this.convertView.getTag();
		}

		// Each field is checked against the text "null" and for length, so both kinds of blank are
		// skipped. Each key must be present, because a missing key returns null and equals then
		// throws.
		if (!memberList.members.get(position).get("fname")
				.equals("null")
				&& memberList.members.get(position).get("fname")
						.length() > 0)
			displayName = memberList.members.get(position).get("fname");
		// A blank first name with a last name of "Doe" gives " Doe", since the space is always
		// added before the last name.
		if (!memberList.members.get(position).get("lname")
				.equals("null")
				&& memberList.members.get(position).get("lname")
						.length() > 0)
			displayName += " "
					+ memberList.members.get(position).get("lname");

		if (!memberList.members.get(position)
				.get("job_title").equals("null")
				&& memberList.members.get(position)
						.get("job_title").length() > 0)
			jobInfo = memberList.members.get(position)
					.get("job_title");
		// Parts join with ", ": job "A", organisation "B" and city "C" give "A, B, C". If job is
		// blank, organisation starts the line, giving "B, C".
		if (!memberList.members.get(position).get("org_name")
				.equals("null")
				&& memberList.members.get(position).get("org_name")
						.length() > 0)
			if (jobInfo.isEmpty())
				jobInfo = memberList.members.get(position).get(
						"org_name");
			else
				jobInfo += ", "
						+ memberList.members.get(position).get(
								"org_name");
		if (!memberList.members.get(position)
				.get("city_name").equals("null")
				&& memberList.members.get(position)
						.get("city_name").length() > 0)
			if (jobInfo.isEmpty())
				jobInfo = memberList.members.get(position).get(
						"city_name");
			else
				jobInfo += ", "
						+ memberList.members.get(position).get(
								"city_name");

		holder.nameView.setText(displayName);
		holder.detailView.setText(jobInfo);

		if (!memberList.members.get(position)
				.get("contact_no").equals("null")
				&& memberList.members.get(position)
						.get("contact_no").length() > 0)
			holder.dateView.setText(memberList.members
					.get(position).get("contact_no"));
		else
			holder.dateView.setText("");

		// The default image is set first, so a recycled row never keeps the previous member's
		// photo while the new one loads or when there is none.
		holder.avatarView.setImageResource(R.drawable.user);

		// user_image is checked only for emptiness, not for the text "null".
		if (!memberList.members.get(position)
				.get("user_image").isEmpty()) {
			memberList.imageLoader
					.displayImage(memberList.members
							.get(position).get("user_image"), holder.avatarView);

		}

		// Only join_status "2" labels the button "Add"; "1" and every other value give "Kick Out".
		if (memberList.members.get(position).get(
				"join_status").equals("1")) {
			holder.actionButton.setText("Kick Out");
		} else if (memberList.members.get(position).get(
				"join_status").equals("2")) {
			holder.actionButton.setText("Add");
		} else {
			holder.actionButton.setText("Kick Out");
		}

		holder.actionButton
				.setOnClickListener(new JoinStatusClickListener(this, position));

		holder.avatarView
				.setOnClickListener(new MemberClickListener(this, holder, position));

		return this.convertView;
	}

	

}
