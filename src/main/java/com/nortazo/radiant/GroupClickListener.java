/*
 * Turns a tap on a result group into ExpandableListResult's popup for that group's position.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ExpandableListResult result;

    GroupClickListener(ExpandableListResult result) {
        this.result = result;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {

        result.showResultPopup(groupPosition);
        // Returning true consumes the click, so the list does not expand or collapse the group.
        return true;
    }
}
