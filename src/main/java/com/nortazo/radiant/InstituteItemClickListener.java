/*
 * Row click handler that marks an institute as chosen. It stores the row position on the adapter,
 * checks the row's box, toasts the name, and starts the update task that reads that position.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class InstituteItemClickListener implements View.OnClickListener {
    private final int position;
    final InstituteListAdapter adapter;
    private final ImageView checkImage;

    InstituteItemClickListener(InstituteListAdapter adapter, int position, ImageView checkImage) {
        this.adapter = adapter;
        this.position = position;
        this.checkImage = checkImage;
    }

    @Override
    public void onClick(View v) {

        adapter.selectedPosition = position;
        checkImage.setImageResource(R.drawable.select_check_box);

        Toast.makeText(
                adapter.context,
                adapter.filteredInstitutes.get(position).getName()
                        + " selected ", 3000).show();

        // The task's constructor reads selectedPosition, so that position has to be set above
        // before this call.
        new InstituteUpdateTask(adapter).execute();

    }
}
