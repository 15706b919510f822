/*
 * Feeds the faqs list of a FacultyList activity into faculty_list_item rows and reuses rows
 * through a FacultyViewHolder stored as the view tag. Each row shows a title, a description and
 * two optional labels. A label is hidden when it is null, empty or the text "null". Each row gets
 * a click listener bound to its position that opens the topics for that faculty.
 */
package com.nortazo.edublog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortazo.radiant.R;

class FacultyListAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Holds only the row being built by the latest getView call; each call reassigns it.
	 */
	private View rowView;
	final FacultyList activity;
	 FacultyListAdapter(FacultyList facultyList, Context c) {
		 activity = facultyList;
			context = c;
		}

	@Override
	public int getCount() {
		// The count follows the live faqs list; FacultyLoadCallback attaches a new adapter after
		// refilling it.
		return activity.faqs.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.faqs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		rowView = convertView;
		FacultyViewHolder holder;
		if(null == rowView){
			holder=new FacultyViewHolder(activity);
			LayoutInflater inflater = LayoutInflater.from(context);
			 
			// Inflating with a null parent means the layout params on the root of
			// faculty_list_item are not applied to the row.
			rowView = inflater.inflate(R.layout.faculty_list_item, null);
			holder.titleView=(TextView) rowView.findViewById(R.id.tvFacultyTitle);
			holder.descriptionView=(TextView) rowView.findViewById(R.id.tvFacultyDescription);
			holder.chapterInfoView=(TextView) rowView.findViewById(R.id.tvEchapterInfo);
			holder.videoInfoView=(TextView) rowView.findViewById(R.id.tvVideoInfo);
			rowView.setTag(holder);
		}else{
			holder=(FacultyViewHolder) rowView.getTag();
		}
		holder.titleView.setText(activity.faqs.get(position).get("title"));
		holder.descriptionView.setText(activity.faqs.get(position).get("description"));
		holder.chapterInfoView.setText(activity.faqs.get(position).get("label1"));
		holder.videoInfoView.setText(activity.faqs.get(position).get("label2"));
		// label1 is checked for null before isEmpty is called on it. Visibility is set both
		// ways because rows are recycled.
		if(activity.faqs.get(position).get("label1") != null && !activity.faqs.get(position).get("label1").isEmpty() && !activity.faqs.get(position).get("label1").equalsIgnoreCase("null") && !activity.faqs.get(position).get("label1").equals(null)){
			holder.chapterInfoView.setVisibility(View.VISIBLE);
		}else{
			holder.chapterInfoView.setVisibility(View.GONE);
		}
		// The same rule applies to label2; for example, a stored "NULL" is hidden because
		// equalsIgnoreCase ignores case.
		if(activity.faqs.get(position).get("label2") != null && !activity.faqs.get(position).get("label2").isEmpty() && !activity.faqs.get(position).get("label2").equalsIgnoreCase("null") && !activity.faqs.get(position).get("label2").equals(null)){
			holder.videoInfoView.setVisibility(View.VISIBLE);
		}else{
			holder.videoInfoView.setVisibility(View.GONE);
		}
		
		// A new listener on each bind keeps the captured position matching the data now shown in
		// the recycled row.
		rowView.setOnClickListener(new FacultyItemClickListener(this, position));
		return rowView;
	} 
	 
}
