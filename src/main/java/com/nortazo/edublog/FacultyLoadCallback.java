/*
 * Receives the faculty query results for a FacultyList screen. Each returned row becomes a string
 * map in the activity's faqs list, and a new FacultyListAdapter is attached. The activity's page
 * counter goes up on every callback, on success and on error. The progress wheel is hidden only
 * when that counter reaches 2.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;

class FacultyLoadCallback implements FindCallback<ParseObject> {

	final FacultyList activity;
	FacultyLoadCallback(FacultyList facultyList) {
		activity = facultyList;
	}

	@Override
	public void done(List<ParseObject> result, ParseException e) {
		activity.page = activity.page+1; 
		// For example, page 1 becomes 2 here and the wheel is hidden, while a later call that
		// moves page from 2 to 3 skips this block.
		if(activity.page==2){
			if(activity.progressWheel.isSpinning()){
				activity.progressWheel.stopSpinning();
			}
			activity.progressWheel.setVisibility(View.GONE);
		} 
		 if (e == null) {
		        Log.d(FacultyList.logTag, "list size :"+result.size());
		        // An empty result keeps the current faqs and adapter; a non-empty one replaces
		        // faqs entirely.
		        if(result.size() > 0){
		        	activity.faqs.clear();
		        	for (ParseObject parseObject : result) {
		        		Log.d(FacultyList.logTag, "In for loop");
		        		HashMap<String, String> map = new HashMap<String, String>();
						map.put("faculty_id", parseObject.getInt("contentId")+"");
						map.put("title", parseObject.getString("title"));
						map.put("description",parseObject.getString("description"));
						// The reserveCount fields are read as strings and may be null; the adapter
						// hides a label in that case.
						map.put("label1",parseObject.getString("reserveCount1"));
						map.put("label2",parseObject.getString("reserveCount2"));
						activity.faqs.add(map);
		            }
					activity.adapter = new FacultyListAdapter (activity, activity);
					activity.faqList.setAdapter(activity.adapter);
					}
		    }else{
		    	Log.e(FacultyList.logTag,"Error : "+e.getMessage());
		    }
		

	}

}
