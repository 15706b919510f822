package com.nortazo.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the crop app chooser: the app's icon and name, in list order.
 */
public class SelectorAdapter extends ArrayAdapter<CropAppItem> {

	private final LayoutInflater inflater;

	public SelectorAdapter(Context context, ArrayList<CropAppItem> items) {
		super(context, android.R.layout.activity_list_item, items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.activity_list_item, parent, false);
		}
		CropAppItem item = getItem(position);
		((ImageView) convertView.findViewById(android.R.id.icon)).setImageDrawable(item.icon);
		// The name is in label or in title, depending on the screen that filled the item.
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(item.label != null ? item.label : item.title);
		return convertView;
	}
}
