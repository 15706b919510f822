/*
 * Adapts TopicList's topics to list rows that show only each topic's title. Rows are reused
 * through a FacultyViewHolder2 stored as the view's tag. Each bind attaches a TopicClickListener
 * for that position.
 */
package com.nortazo.edublog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortazo.radiant.R;

class TopicListAdapter extends BaseAdapter{

	private Context context;
	private View convertView;
	final TopicList topicList;

	TopicListAdapter(TopicList topicList, Context context) {
		this.topicList = topicList;
		this.context = context;
	}
	@Override
	public int getCount() {
		return topicList.topics.size();
	}

	@Override
	public Object getItem(int i) {
		return topicList.topics.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		FacultyViewHolder2 holder;
        // The field only holds the row being built during this call and is overwritten by the next
        // getView.
        this.convertView = convertView;
        if (this.convertView == null)
        {
        	holder = new FacultyViewHolder2(topicList);
            this.convertView = LayoutInflater.from(context).inflate(R.layout.faculty_list_item, viewGroup, false);
            holder.title = (TextView) this.convertView.findViewById(R.id.tvFacultyTitle);
            holder.description = (TextView) this.convertView.findViewById(R.id.tvFacultyDescription);
            this.convertView.setTag(holder);
        }
        else
            holder = (FacultyViewHolder2) this.convertView.getTag();

        holder.title.setText(topicList.topics.get(i).get("topic_title"));
        // The description view is hidden on every row, recycled ones included.
        holder.description.setVisibility(View.GONE);

		// A new listener is set on each bind because a recycled row may now show a different
		// position.
		this.convertView.setOnClickListener(new TopicClickListener(this, i));
        return this.convertView;
	}
}
