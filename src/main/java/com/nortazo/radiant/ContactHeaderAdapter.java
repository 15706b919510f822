package com.nortazo.radiant;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The contacts found by the search (names, with their numbers in contactContact), in name order,
 * with a header row in one of hColors before each new first letter. Members are marked; a tap on
 * anyone else invites them.
 */
class ContactHeaderAdapter extends BaseAdapter {
	final Mycontact mycontact;
	// Section letters, in list order.
	private final ArrayList<String> sections = new ArrayList<String>();
	// One entry per list row: the contact's index in names, or -(section + 1) for a header row.
	private final ArrayList<Integer> rows = new ArrayList<Integer>();

	ContactHeaderAdapter(Mycontact mycontact) {
		this.mycontact = mycontact;
		for (int k = 0; k < mycontact.names.size(); k++) {
			String name = mycontact.names.get(k);
			String letter = name.length() > 0 && Character.isLetter(name.charAt(0))
					? name.substring(0, 1).toUpperCase() : "#";
			if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(letter)) {
				sections.add(letter);
				rows.add(-sections.size());
			}
			rows.add(k);
		}
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		int row = rows.get(position);
		return row < 0 ? sections.get(-row - 1) : mycontact.names.get(row);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return rows.get(position) < 0 ? 0 : 1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return rows.get(position) >= 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int row = rows.get(position);
		if (row < 0) {
			int section = -row - 1;
			TextView header = (TextView) convertView;
			if (header == null) {
				header = new TextView(mycontact);
				header.setPadding(16, 4, 16, 4);
				header.setTextColor(Color.WHITE);
				header.setTypeface(Typeface.DEFAULT_BOLD);
			}
			header.setText(sections.get(section));
			header.setBackgroundColor(Color.parseColor(
					mycontact.hColors[section % mycontact.hColors.length]));
			return header;
		}

		if (convertView == null) {
			convertView = mycontact.getLayoutInflater().inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(mycontact.names.get(row));
		String number = mycontact.contactContact.get(row);
		boolean member = ContactListAdapter.isMember(mycontact, number);
		((TextView) convertView.findViewById(android.R.id.text2))
				.setText(member ? number + " - Already a member" : number);
		convertView.setOnClickListener(member ? null : new ContactInviteListener(mycontact, number));
		return convertView;
	}
}
