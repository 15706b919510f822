/*
 * Opens ListCommunity when the search button is tapped. It logs the click under
 * LeftAndRightActivity.TAG, names LeftAndRightActivity as the caller in the "activity" extra, then
 * applies the slide-forward transition.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.nortazo.edublog.ListCommunity;

class LeftAndRightSearchClickListener implements OnClickListener {

	final LeftAndRightActivity activity;
	
	LeftAndRightSearchClickListener(LeftAndRightActivity activity) {
		this.activity = activity;
	}

	/****** Search Community On click *******/
	@Override
	public void onClick(View v) {
		Log.d(LeftAndRightActivity.TAG, "search btn clicked");
		Intent i = new Intent(activity, ListCommunity.class);
		i.putExtra("activity", "LeftAndRightActivity");
		activity.startActivity(i);
		activity.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);
	}
}
