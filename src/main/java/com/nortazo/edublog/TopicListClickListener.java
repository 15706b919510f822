/*
 * Handles header taps on TopicList; only the header back button acts, calling onBackPressed, and
 * other ids are ignored.
 */
package com.nortazo.edublog;

import android.view.View;

import com.nortazo.radiant.R;

class TopicListClickListener implements View.OnClickListener {
	
	final TopicList list;
	
	TopicListClickListener(TopicList list){
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.header2back:
			list.onBackPressed();
			break;
		}

	}

}
