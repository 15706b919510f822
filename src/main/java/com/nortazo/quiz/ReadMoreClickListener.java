/*
 * Opens the adapter's read-more popup for one question, rendering that row's "ques_desc" HTML from
 * quizResult.results and passing along the text of the view given at construction.
 */
package com.nortazo.quiz;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nortazo.classes.HtmlImageGetter;

import java.util.HashMap;

class ReadMoreClickListener implements View.OnClickListener {

    private final TextView questionView;
    /**
     * Index into quizResult.results, fixed when getGroupView builds this listener for a row.
     */
    private final int position;
    final ResultExpandableAdapter adapter;
    ReadMoreClickListener(ResultExpandableAdapter adapter, int position, TextView view) {
        this.adapter = adapter;
        this.position = position;
        this.questionView = view;
    }

    @Override
    public void onClick(View view) {
        Log.d("getGroupView", "onClick:readmore");
        // Inline images in the HTML resolve through an HtmlImageGetter built with
        // quizResult.resultTitle, which is the title view that getGroupView assigned most
        // recently.
        adapter.showReadMorePopup(Html.fromHtml((String) ((HashMap<String, String>) adapter.quizResult.results.get(position)).get("ques_desc")
                , new HtmlImageGetter(adapter.quizResult.resultTitle, adapter.quizResult), null), questionView.getText().toString());
    }
}
