/*
 * Opens the result popup for the tapped question group in the result list.
 */
package com.nortazo.quiz;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final QuizResult quizResult;

    GroupClickListener(QuizResult qr) {
        quizResult = qr;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        quizResult.showResultPopup(groupPosition);
        // Returning true marks the click as handled, so the list does not expand or collapse the
        // group itself.
        return true;
    }
}
