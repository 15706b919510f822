/*
 * Fills TopicList from a topic query: each result becomes a map of title, URL, id and type, and a
 * new TopicListAdapter is set on the list view.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;

class TopicListFindCallback implements FindCallback<ParseObject> {

	final TopicList list;

	TopicListFindCallback(TopicList list) {
		this.list = list;
	}

	@Override
	public void done(List<ParseObject> topicList, ParseException e) {
		// loadCount grows on every return, success or error, so an error still counts toward
		// hiding the wheel.
		list.loadCount = list.loadCount + 1;
		// hide the progress wheel once both loads have returned
		if (list.loadCount == 2) {
			if (list.progressWheel.isSpinning()) {
				list.progressWheel.stopSpinning();
			}
			list.progressWheel.setVisibility(View.GONE);
		}
		if (e == null) {
			Log.d(TopicList.TAG, "list size :" + topicList.size());
			// An empty result leaves any earlier topics and adapter untouched.
			if (topicList.size() > 0) {
				list.topics.clear();
				for (ParseObject parseObject : topicList) {
					Log.d(TopicList.TAG, "In for loop");
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("topic_title", parseObject.getString("title"));
					map.put("topic_url", parseObject.getString("contentURL"));
					map.put("topic_id", parseObject.getString("contentId"));
					map.put("type", parseObject.getString("type"));

					list.topics.add(map);

				}

				// A new adapter is built each time rather than notifying the old one.
				list.topicAdapter = new TopicListAdapter(list, list);
				list.topicListView.setAdapter(list.topicAdapter);
			}
		} else {
			Log.e(TopicList.TAG, "Error : " + e.getMessage());
		}

	}

}
