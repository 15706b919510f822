/*
 * Opens the full-question popup for one result row when that row's read-more view is tapped.
 */
package com.nortazo.radiant;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nortazo.classes.HtmlImageGetter;

class ReadMoreClickListener implements View.OnClickListener {
    final QuestionResultAdapter adapter;
    private final int position;
    private final TextView questionView;

    ReadMoreClickListener(QuestionResultAdapter adapter, int position, TextView questionView) {
        this.adapter = adapter;
        this.position = position;
        this.questionView = questionView;
    }

    @Override
    public void onClick(View v) {
        Log.d("getGroupView", "onClick:readmore");
        // The question HTML is parsed again from results at the captured position, with
        // HtmlImageGetter given the activity's shared tvTotalQuestions view, which getGroupView
        // repoints at the last bound row. The number view's current text is passed as the title.
        adapter.showQuestionPopup(
                Html.fromHtml(
                        adapter.result.results.get(position).get(
                                "ques_desc"),
                        new HtmlImageGetter(
                                adapter.result.tvTotalQuestions,
                                adapter.result), null),
                questionView.getText().toString());

    }
}
