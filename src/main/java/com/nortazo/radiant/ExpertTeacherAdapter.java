/*
 * Feeds the teachers list held by ExpertTeacherList into a list view, one row per entry. getView
 * reuses recycled rows through an ExpertViewHolder kept in the row's tag. It writes a name line
 * and a comma-joined info line, shows the attachment image through ImageLoader or the default user
 * drawable, and attaches a fresh ExpertItemClickListener bound to the row's position. Count and
 * items read activity.teachers directly, so the adapter keeps no copy of the data.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.classes.ImageLoader;
import com.nortazo.database.ListingRecord;

class ExpertTeacherAdapter extends BaseAdapter{

    final ExpertTeacherList activity;
    private Context context;
    private View currentView;
    /**
     * Scratch strings for getView, reset at the start of each call so a row never inherits text
     * from the previous row.
     */
    private String name="", info="";
    private ImageLoader imageLoader;

    ExpertTeacherAdapter(ExpertTeacherList expertTeacherList, Context context) {
        this.activity = expertTeacherList;
        this.context = context;
        imageLoader = new ImageLoader(this.context);
    }

    @Override
    public int getCount() {
        return activity.teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same teacher only while the list
        // order stays unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        currentView = convertView;
        name ="";
        info="";
        ExpertViewHolder viewHolder = null;

        // Only a fresh row is inflated and searched for its views; a recycled row gets its holder
        // back from the tag set below.
        if (currentView == null) {
            viewHolder = new ExpertViewHolder();

            LayoutInflater inflater = LayoutInflater.from(context);
            currentView = inflater.inflate(R.layout.expert_list_item,
                    null);
            viewHolder.nameView = (TextView) currentView
                    .findViewById(R.id.tvUserName);
            viewHolder.infoView = (TextView) currentView
                    .findViewById(R.id.tvUserInfo);
            viewHolder.photoView = (ImageView) currentView
                    .findViewById(R.id.ivUserPhoto);

            currentView.setTag(viewHolder);

        } else {
            viewHolder = (ExpertViewHolder) currentView.getTag();
        }
        ListingRecord teacher = activity.teachers.get(position);
        Log.d("ExpertTeacherList", teacher.hashCode()+" : hashcode");
        if (activity.teachers.get(position).getTitle() != null ){
            name = activity.teachers.get(position).getTitle();
        }
        if (activity.teachers.get(position).getSummary() != null ){
            // The name is title, a space, then summary: "Ana" and "Ruiz" give "Ana Ruiz", while a
            // null title gives " Ruiz" with a leading space.
            name = name + " " + activity.teachers.get(position).getSummary();
        }
        if (activity.teachers.get(position).getUrl() != null ){
            info = activity.teachers.get(position).getUrl();
        }
        if (activity.teachers.get(position).getVenue() != null ){
            // Info joins url, venue and organizer with ", " and skips nulls, e.g. url "Lecturer",
            // no venue and organizer "Pune" give "Lecturer, Pune".
            if (info.isEmpty()){
                info = activity.teachers.get(position).getVenue();
            }else{
                info = info + ", " + activity.teachers.get(position).getVenue();
            }
        }
        if (activity.teachers.get(position).getOrganizer() != null ){
            if (info.isEmpty()) {
                info = activity.teachers.get(position).getOrganizer();
            }else{
                info = info + ", " + activity.teachers.get(position).getOrganizer();
            }
        }

        viewHolder.nameView.setText(name);
        viewHolder.infoView.setText(info);

        if (activity.teachers.get(position).getAttachment() != null) {
            imageLoader.displayImage(activity.teachers.get(position).getAttachment().getUrl(), viewHolder.photoView);
        } else {
            // An empty address stops a load still running for the row's earlier teacher.
            imageLoader.displayImage(null, viewHolder.photoView);
            viewHolder.photoView.setImageResource(R.drawable.user);
        }

        // A new listener is set on every bind so a recycled row opens the teacher it now shows,
        // not the one it first held.
        currentView.setOnClickListener(new ExpertItemClickListener(this, position));

        return currentView;
    }
}
