/*
 * Handles the back button and the community search button of a ListCommunity screen, reading and
 * writing that activity's fields directly. A search starts only when the trimmed text has at least
 * two characters. It then runs the query, empties the current list, hides the title and dismisses
 * the soft keyboard. Shorter input only shows a toast.
 */
package com.nortazo.edublog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nortazo.radiant.R;

class CommunityClickListener implements View.OnClickListener {
	final ListCommunity activity;
	
	CommunityClickListener(ListCommunity ListCommunity){
		 activity = ListCommunity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.back: 
				activity.onBackPressed(); 
				break; 
			
			case R.id.btnSearchCommunity: 
				activity.noRecordView.setVisibility(View.GONE);
				activity.searchText = activity.searchEdit.getText().toString().trim();					
				// For example, "  a " trims to "a" with length 1, so the toast is shown and no
				// query starts.
				if(activity.searchText.length() > 1){
					activity.searchCommunities();
					activity.communities.clear();
					if(activity.adapter != null)
						activity.adapter.notifyDataSetChanged();		
					activity.titleView.setVisibility(View.GONE);
					//Close Keypad after search button click
					activity.searchEdit.clearFocus();
					InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
				}
				else{
					Toast.makeText(activity, "Please enter minimum 2 character", Toast.LENGTH_SHORT).show();
				}
				break;  	
		}
		
	}

}
