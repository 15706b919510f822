/*
 * Click handler for the four quiz category tiles on the quiz screen. Each branch stamps the
 * current time into the "user" preferences under its own key: gkexamcount, puzzlecount,
 * tqexamcount or aptiexamcount. It then hides that category's count text. Finally it opens
 * QuizList with the category name, an empty subcategory, a fixed exam id and the caller name
 * "Quiz", using a forward slide.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.nortazo.quiz.QuizList;

import java.text.SimpleDateFormat;
import java.util.Date;

class QuizCategoryClickListener implements View.OnClickListener {
    final Quiz quiz;

    QuizCategoryClickListener(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
        // Any other view id matches no case and the click has no effect.
        switch (v.getId()) {
            case R.id.gk:
                // The preference change is written with commit, which is synchronous, so the
                // timestamp is saved before QuizList is started.
                SharedPreferences.Editor edit = quiz.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                quiz.gkCountText.setVisibility(View.GONE);

                // The pattern gives year-month-day and 24-hour time to the second, in the device's
                // default time zone.
                edit.putString("gkexamcount", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                edit.commit();
                quiz.unusedIntent = new Intent(quiz.getActivity(), QuizList.class);
                quiz.unusedIntent.putExtra("category", "General Knowledge");
                quiz.unusedIntent.putExtra("subcategory", "");
                // The exam ids run one to one with the branches: 11 General Knowledge, 12 Puzzle,
                // 13 Technical Quiz, 14 Aptitude.
                quiz.unusedIntent.putExtra("exam_id", "11");
                quiz.unusedIntent.putExtra("activity", "Quiz");
                quiz.startActivity(quiz.unusedIntent);
                // The transition is set right after startActivity so it applies to this launch.
                quiz.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
            case R.id.puzzle:
                SharedPreferences.Editor edit1 = quiz.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                quiz.puzzleCountText.setVisibility(View.GONE);

                edit1.putString("puzzlecount", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                edit1.commit();

                quiz.unusedIntent = new Intent(quiz.getActivity(), QuizList.class);
                quiz.unusedIntent.putExtra("category", "Puzzle");
                quiz.unusedIntent.putExtra("subcategory", "");
                quiz.unusedIntent.putExtra("exam_id", "12");
                quiz.unusedIntent.putExtra("activity", "Quiz");
                quiz.startActivity(quiz.unusedIntent);
                quiz.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
            case R.id.tq:
                SharedPreferences.Editor edit2 = quiz.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                quiz.tqCountText.setVisibility(View.GONE);

                edit2.putString("tqexamcount", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                edit2.commit();

                quiz.unusedIntent = new Intent(quiz.getActivity(), QuizList.class);
                quiz.unusedIntent.putExtra("category", "Technical Quiz");
                quiz.unusedIntent.putExtra("subcategory", "");
                quiz.unusedIntent.putExtra("exam_id", "13");
                quiz.unusedIntent.putExtra("activity", "Quiz");
                quiz.startActivity(quiz.unusedIntent);
                quiz.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
            case R.id.apti:
                SharedPreferences.Editor edit3 = quiz.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).edit();

                edit3.putString("aptiexamcount", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                edit3.commit();

                quiz.unusedIntent = new Intent(quiz.getActivity(), QuizList.class);
                quiz.unusedIntent.putExtra("category", "Aptitude");
                quiz.unusedIntent.putExtra("subcategory", "");
                quiz.unusedIntent.putExtra("exam_id", "14");
                quiz.unusedIntent.putExtra("activity", "Quiz");
                quiz.startActivity(quiz.unusedIntent);
                // Unlike the other three branches, the Aptitude count text is hidden after
                // startActivity rather than before it.
                quiz.aptiCountText.setVisibility(View.GONE);
                quiz.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
        }
    }
}
