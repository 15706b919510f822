/*
 * Handles the results screen's back button by reading the launching screen from the "activity"
 * intent extra and choosing where to return.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ExpandableListResult result;

    BackClickListener(ExpandableListResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // Coming from "Examlist", finishing alone returns to that screen; any other value rebuilds
        // an ExamTabActivity, forwarding type, subcategory, exam_id, activity and src so it can
        // restore its state.
        if (result.getIntent().getExtras().getString("activity").equals("Examlist")) {
            result.finish();
            result.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
        } else {
            Intent intent = new Intent(result, ExamTabActivity.class);
            intent.putExtra("type", result.getIntent().getExtras().getString("type"));
            intent.putExtra("subcategory", result.getIntent().getExtras().getString("subcategory"));
            intent.putExtra("exam_id", result.getIntent().getExtras().getString("exam_id"));
            intent.putExtra("activity", result.getIntent().getExtras().getString("activity"));
            intent.putExtra("src", result.getIntent().getStringExtra("src"));
            result.startActivity(intent);
            // Finishing after starting the tab activity removes this screen, so back does not
            // return to it.
            result.finish();
            result.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
        }
    }
}
