/*
 * Shows the list returned by AppState.getJobs() for the Hindi posts screen. Each row shows an
 * entry's "title" and "add_date" and carries a HindiTabItemClickListener holding the row position.
 * Count and rows are read from that list on every call, so entries added to it appear once the
 * adapter is notified.
 */
package com.nortazo.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortazo.classes.AppState;
import com.nortazo.radiant.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HindiTabAdapter extends BaseAdapter {

    View itemView = null;
    LayoutInflater inflater = null;
    ArrayList<HashMap<String, String>> items;
    private Activity activity;
    final Knowledgetabhindi tab;

    public HindiTabAdapter(Knowledgetabhindi aTab, Activity activity) {
        tab = aTab;
        this.activity = activity;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Hindi rows come from AppState.getJobs(), not from AppState.getEvents() as in
        // EnglishTabAdapter.
        this.items = AppState.getJobs();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so it names a different entry after earlier ones are
        // removed.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View contentView, ViewGroup pparent) {

        // A new row is inflated on every call and contentView is not reused; the stored inflater
        // is not used here.
        this.itemView = tab.getLayoutInflater().inflate(R.layout.listitem,
                null);
        TextView content = (TextView) itemView
                .findViewById(R.id.itemcontent);
        TextView date = (TextView) itemView.findViewById(R.id.itemdate);

        content.setText(items.get(position).get("title"));
        date.setText(items.get(position).get("add_date"));
        itemView.setOnClickListener(new HindiTabItemClickListener(this, position));

        return itemView;
    }

}
