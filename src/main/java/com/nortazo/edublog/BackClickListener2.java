/*
 * Sends clicks on the header2back view of a FacultyList screen to that activity's onBackPressed;
 * clicks on any other view id are ignored.
 */
package com.nortazo.edublog;

import android.view.View;

import com.nortazo.radiant.R;

class BackClickListener2 implements View.OnClickListener {

	final FacultyList activity;
	BackClickListener2(FacultyList facultyList) {
		activity = facultyList;	
	}

	@Override
	public void onClick(final View v) {
		switch(v.getId())
		{
			case R.id.header2back: 
				activity.onBackPressed(); 
				break; 
	
		}
		
	}

}
