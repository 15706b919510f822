package com.nortazo.radiant;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Every loaded contact: its round photo, or a circle in one of mColors when it has none, with the
 * name and the number. Members are marked; a tap on anyone else invites them.
 */
class ContactListAdapter extends BaseAdapter {
	final Mycontact mycontact;

	ContactListAdapter(Mycontact mycontact) {
		this.mycontact = mycontact;
	}

	@Override
	public int getCount() {
		return mycontact.contactName.size();
	}

	@Override
	public Object getItem(int position) {
		return mycontact.contactName.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mycontact.getLayoutInflater().inflate(
					android.R.layout.activity_list_item, parent, false);
		}
		ImageView photoView = (ImageView) convertView.findViewById(android.R.id.icon);
		TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
		if (mycontact.circleImages.get(position) != null) {
			photoView.setImageBitmap(mycontact.circleImages.get(position));
		} else {
			ShapeDrawable circle = new ShapeDrawable(new OvalShape());
			circle.getPaint().setColor(Color.parseColor(
					mycontact.mColors[position % mycontact.mColors.length]));
			photoView.setImageDrawable(circle);
		}
		String number = mycontact.contactNumber.get(position);
		boolean member = isMember(mycontact, number);
		textView.setText(mycontact.contactName.get(position) + "\n" + number
				+ (member ? " - Already a member" : ""));
		convertView.setOnClickListener(member ? null : new ContactInviteListener(mycontact, number));
		return convertView;
	}

	/**
	 * Whether the friend lookup named this number (compared as digits) as a member's.
	 */
	static boolean isMember(Mycontact mycontact, String number) {
		if (mycontact.jarray == null) {
			return false;
		}
		String digits = number.replaceAll("[^0-9]", "");
		for (int k = 0; k < mycontact.jarray.length(); k++) {
			if (digits.equals(mycontact.jarray.optJSONObject(k).optString("contact_number"))) {
				return true;
			}
		}
		return false;
	}
}
