/*
 * List adapter that shows institute rows and supports search filtering. It keeps the full list and
 * a filtered list; both start as the same list, and InstituteFilter replaces only the filtered
 * one. Counts, item lookups and rows all read the filtered list. A row click stores its position
 * in selectedPosition, which InstituteUpdateTask then uses to pick the institute to save.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.database.InstituteRecord;

import java.util.List;

public class InstituteListAdapter extends BaseAdapter implements Filterable {
    List<InstituteRecord> institutes = null;
    /**
     * Positions from getView, click handling and the update task all index this list, never the
     * full institutes list.
     */
    List<InstituteRecord> filteredInstitutes = null;
    private LayoutInflater inflater;
    private InstituteFilter filter = new InstituteFilter(this);
    /**
     * Index into filteredInstitutes, not into institutes; it is 0 until a row is clicked.
     */
    int selectedPosition;
    Context context;

    public InstituteListAdapter(Context context, List<InstituteRecord> institutes) {
        this.filteredInstitutes = institutes;
        this.institutes = institutes;
        inflater = LayoutInflater.from(context);

        this.context = context;
    }

    @Override
    public int getCount() {
        return filteredInstitutes.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredInstitutes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Each call inflates a fresh row and ignores the recycled view passed in, so the views and
        // the click listener are bound anew for every position.
        view = inflater.inflate(R.layout.listitem_inst, null);

        TextView tvInstitute = (TextView) view.findViewById(R.id.tvInstName);
        TextView tvType = (TextView) view.findViewById(R.id.tvType);
        TextView tvCity = (TextView) view.findViewById(R.id.tvCity);
        TextView tvState = (TextView) view.findViewById(R.id.tvState);
        final ImageView checkImage = (ImageView) view.findViewById(R.id.ivRadioButton);
        RelativeLayout rlContent = (RelativeLayout) view.findViewById(R.id.rlInstContent);

        tvInstitute.setText(filteredInstitutes.get(position).getName());
        tvType.setText(filteredInstitutes.get(position).getType());
        tvCity.setText(filteredInstitutes.get(position).getCityName());
        tvState.setText(filteredInstitutes.get(position).getStateName());

        rlContent.setOnClickListener(new InstituteItemClickListener(this, position, checkImage));

        return view;
    }

    @Override
    public Filter getFilter() {
        Log.d("SearchableInstAdapter", "getFilter");
        return filter;
    }
}
