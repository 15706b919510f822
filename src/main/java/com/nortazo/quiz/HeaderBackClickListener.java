/*
 * Handles the result screen's header back button. If the launching intent's "activity" extra
 * equals "QuizList", the screen just finishes. Otherwise it starts QuizList with the category,
 * exam_id and activity extras copied over, then finishes. Both branches apply the slide-back
 * transition.
 */
package com.nortazo.quiz;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nortazo.radiant.R;

class HeaderBackClickListener implements View.OnClickListener {

    final QuizResult quizResult;

    HeaderBackClickListener(QuizResult quizResult) {
        this.quizResult = quizResult;
    }

    @Override
    public void onClick(View view) {
        // getExtras() and its "activity" string must both be non-null, because equals is called on
        // the result. An intent without them throws NullPointerException here.
        if (quizResult.getIntent().getExtras().getString("activity").equals("QuizList")) {
            Log.d(quizResult.tag, "on header back click: in if");
            quizResult.finish();
            quizResult.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
        } else {
            Log.d(quizResult.tag, "on header back click: in else");
            Intent goToQuizListScreen = new Intent(quizResult, QuizList.class);
            goToQuizListScreen.putExtra("category", quizResult.getIntent().getExtras().getString("category"));
            goToQuizListScreen.putExtra("exam_id", quizResult.getIntent().getExtras().getString("exam_id"));
            goToQuizListScreen.putExtra("activity", quizResult.getIntent().getExtras().getString("activity"));
            quizResult.startActivity(goToQuizListScreen);
            quizResult.finish();
            quizResult.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
        }
    }
}
