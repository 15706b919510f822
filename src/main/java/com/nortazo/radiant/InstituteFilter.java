/*
 * Filter for the institute list that keeps records whose name contains the typed text, ignoring
 * case, then swaps the adapter's filtered list and redraws. performFiltering runs off the UI
 * thread and reads adapter.institutes. publishResults runs on the UI thread and writes
 * adapter.filteredInstitutes.
 */
package com.nortazo.radiant;

import android.util.Log;
import android.widget.Filter;

import com.nortazo.database.InstituteRecord;

import java.util.ArrayList;
import java.util.List;

class InstituteFilter extends Filter {
    final InstituteListAdapter adapter;

    InstituteFilter(InstituteListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        Log.d("SearchableInstAdapter", "performFiltering :" + constraint);
        // Lowercasing both sides makes the match case-insensitive: "eng" matches "Govt Engineering
        // College". An empty constraint matches every name.
        String value = constraint.toString().toLowerCase();
        FilterResults result = new FilterResults();

        List<InstituteRecord> list = adapter.institutes;
        int count = list.size();
        final ArrayList<InstituteRecord> nlist = new ArrayList<InstituteRecord>(count);
        final ArrayList<InstituteRecord> elist = new ArrayList<InstituteRecord>(count);
        for (int i = 0; i < count; i++) {

            if (list.get(i).getName().toLowerCase().contains(value)) {
                elist.add(list.get(i));
            }
        }

        result.values = elist;
        result.count = elist.size();

        return result;

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        Log.d("SearchableInstAdapter", "publishResults");
        // The list is replaced rather than edited, so the full institutes list stays intact for
        // the next search.
        adapter.filteredInstitutes = (ArrayList<InstituteRecord>) results.values;
        adapter.notifyDataSetChanged();
    }
}
