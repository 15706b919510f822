/*
 * Caches the four text views of one faculty row so FacultyListAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.nortazo.edublog;

import android.widget.TextView;

class FacultyViewHolder {
	TextView titleView,descriptionView, chapterInfoView, videoInfoView;
	final FacultyList activity;
	FacultyViewHolder(FacultyList facultyList){
		activity=facultyList;
	}
}
