/*
 * Opens the TopicList screen for one faculty row. The intent carries that row's faculty_id and
 * title, with FacultyList.logTag as the caller name, and the forward slide animation follows. The
 * position is fixed when FacultyListAdapter binds the row and indexes the activity's faqs list.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nortazo.radiant.R;

class FacultyItemClickListener implements View.OnClickListener {
	private final int position;
	final FacultyListAdapter adapter;
	FacultyItemClickListener(FacultyListAdapter facultyListAdapter ,int pos){
		adapter= facultyListAdapter;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		Log.d(FacultyList.logTag, "onClick of View");
		Intent topList = new Intent(adapter.activity,TopicList.class);
		topList.putExtra("faculty_id", adapter.activity.faqs.get(position).get("faculty_id"));
		topList.putExtra("faculty_title",adapter.activity.faqs.get(position).get("title"));
		topList.putExtra("activity",FacultyList.logTag);
		adapter.activity.startActivity(topList);
		adapter.activity.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
	}
	
}
