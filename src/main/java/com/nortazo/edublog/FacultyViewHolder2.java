/*
 * Caches a topic row's title and description views so getView can reuse them.
 */
package com.nortazo.edublog;

import android.widget.TextView;

class FacultyViewHolder2 {
	final TopicList topicList;
	TextView title;
    TextView description;
    FacultyViewHolder2(TopicList topicList) {
		this.topicList = topicList;
	}
}
