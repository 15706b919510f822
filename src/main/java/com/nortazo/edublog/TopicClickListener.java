/*
 * Opens a tapped topic: video topics play inside TopicList, and anything else opens its URL in
 * EbookView, passing the faculty title.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nortazo.radiant.R;

class TopicClickListener implements View.OnClickListener{

	final TopicListAdapter adapter;
	private final int position;
	
	TopicClickListener(TopicListAdapter adapter, int i) {
		this.adapter = adapter;
		this.position = i;
	}

	@Override
	public void onClick(View view) {
		Log.d(TopicList.TAG, "onClick of View");
		// Only the exact type "video" takes the player path; every other type, including unknown
		// ones, goes to EbookView.
		if(adapter.topicList.topics.get(position).get("type").equals("video")) {
			adapter.topicList.playVideo(adapter.topicList.topics.get(position).get("topic_url"));
		} else {
			Intent intent = new Intent(adapter.topicList, EbookView.class);
	        intent.putExtra("info_title", adapter.topicList.facultyTitle);
	        intent.putExtra("url", adapter.topicList.topics.get(position).get("topic_url"));
	        intent.putExtra("activity", "TopicList");
	        adapter.topicList.startActivity(intent);
	        adapter.topicList.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
        }
	}

}
