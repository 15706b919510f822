/*
 * Routes every click on the quiz screen by view id and works directly on StartQuizActivity's
 * shared fields. Previous and Next move currentIndex through questionList, which is read by key
 * per question. They switch which of Previous, Next and Submit are visible, then repaint the
 * question text, options, reward and help-tip heading. The stored answer in selections, a digit
 * string, decides which option row is highlighted. Option views hand off to the activity. Submit
 * runs SubmitTestTask only when connected, and the help-tip heading opens HelpTip with the URL
 * stored by the most recent repaint.
 */
package com.nortazo.quiz;

import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;

import com.nortazo.classes.HtmlImageGetter;
import com.nortazo.radiant.R;
import com.nortazo.util.NetworkChecker;

/**
 * Click listener for all interactive controls in the quiz view, including
 * option selection, navigation buttons, and the help tip / back links.
 */
class StartQuizClickListener implements View.OnClickListener {

    /** Owning activity; all UI state and helpers live there. */
    final StartQuizActivity quizActivity;

    /**
     * Keeps only the activity reference and no state of its own, so one instance can serve every
     * control on the screen.
     */
    StartQuizClickListener(StartQuizActivity quizActivity) {
        this.quizActivity = quizActivity;
    }

    /**
     * Dispatches on the view id; a view whose id is not listed falls through the switch and
     * nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The on-screen back link behaves exactly like the hardware Back key because it
            // delegates to onBackPressed().
            case R.id.header2back:
                quizActivity.onBackPressed();
                break;

            // Each of the five options has three clickable views: the row layout, the check box
            // and the swipe arrow. All fifteen ids pass the tapped view unchanged to the
            // activity's onOptionClicked, which does the selecting.
            case R.id.opt_lay5:
            case R.id.option_check5:
            case R.id.swape_arrow5:
            case R.id.opt_lay4:
            case R.id.option_check4:
            case R.id.swape_arrow4:
            case R.id.opt_lay3:
            case R.id.option_check3:
            case R.id.swape_arrow3:
            case R.id.opt_lay2:
            case R.id.option_check2:
            case R.id.swape_arrow2:
            case R.id.opt_lay1:
            case R.id.option_check1:
            case R.id.swape_arrow1:
                quizActivity.onOptionClicked(v);
                break;

            // Submit is gated on connectivity: with no network only an alert is shown and nothing
            // is sent.
            case R.id.submit:
                // The checker is built on each tap, so the result reflects the connection at the
                // moment of tapping.
                NetworkChecker nwcheck = new NetworkChecker(quizActivity);
                if (!nwcheck.isConnected()) {
                    quizActivity.showAlertDialog("  Network",
                            "No Network Connection");
                } else {
                    // A new task object is built for every tap rather than reusing one.
                    SubmitTestTask submitTestTask = new SubmitTestTask(quizActivity);
                    submitTestTask.execute();
                }
                break;
            // Previous either steps back one question and repaints it, or on the first question
            // only resets the buttons.
            case R.id.previous:
                // At index 0 there is no earlier question, so currentIndex stays 0 and the bar is
                // left showing only Next.
                if (quizActivity.currentIndex == 0) {
                    // Debug output to standard out with no effect on the screen; the same holds
                    // for the other println calls in this listener.
                    System.out.println("hellllll");
                    quizActivity.previousButton.setVisibility(View.GONE);
                    quizActivity.submitButton.setVisibility(View.GONE);
                    quizActivity.nextButton.setVisibility(View.VISIBLE);
                } else {
                    // Scrolls back to the top so the repainted question is shown from its first
                    // line.
                    quizActivity.scrollView.scrollTo(0, 0);
                    // Option 5 is made visible before the repaint, which hides it again only when
                    // this question has no fifth option. Without this, a row hidden for a
                    // four-option question would stay hidden on a five-option one.
                    quizActivity.optionLayout5.setVisibility(View.VISIBLE);
                    // Decrements before any lookup, so every read below uses the new index.
                    // Example: from question 4 (index 3) this moves to index 2.
                    quizActivity.currentIndex--;
                    System.out.println("countt   " + quizActivity.currentIndex);
                    // Java adds left to right, so currentIndex + 1 is summed as ints before "/"
                    // turns the result into text. Index 2 with 10 questions gives "3/10", not
                    // "21/10".
                    quizActivity.questionCount.setText(quizActivity.currentIndex + 1
                            + "/" + quizActivity.totalQuestions);
                    System.out.println("");
                    // After stepping back from a later question, the current one is no longer the
                    // last, so Next is offered and Submit hidden.
                    quizActivity.previousButton.setVisibility(View.VISIBLE);
                    quizActivity.submitButton.setVisibility(View.GONE);
                    quizActivity.nextButton.setVisibility(View.VISIBLE);
                    // Landing on index 0 hides Previous again, undoing the show just above,
                    // because there is nothing earlier to go to.
                    if (quizActivity.currentIndex == 0) {
                        System.out.println("heppppp");
                        quizActivity.previousButton.setVisibility(View.GONE);
                    }

                    // Walks all stored answers but acts only when i equals currentIndex, so the
                    // body runs at most once. It runs only if selections has an entry for this
                    // question. If selections holds fewer than currentIndex + 1 entries, the
                    // counter and buttons change but the question content is not repainted.
                    for (int i = 0; i < quizActivity.selections.size(); i++) {
                        System.out.println("counter  previous" + quizActivity.currentIndex);
                        if (i == quizActivity.currentIndex) {

                            // Tries the strings "0" through "5" in turn, and the repaint runs only
                            // if the stored answer is exactly one of them. This also means the
                            // parseInt below always gets a valid digit. Any other value, such as
                            // "", "6" or " 3", skips the repaint.
                            for (int j = 0; j <= 5; j++) {
                                if (quizActivity.selections.get(quizActivity.currentIndex).equals(
                                        "" + j)) {
                                    // Example: a stored "3" matches at j = 3, parses to 3 and
                                    // highlights option 3. A stored "0" matches at j = 0 and lands
                                    // in default, which clears every highlight.
                                    switch (Integer.parseInt(quizActivity.selections
                                            .get(quizActivity.currentIndex))) {
                                        // Option 1 chosen: its check box takes the selected image,
                                        // its arrow the next-arrow image and its row the select
                                        // colour. The other four rows get select1, the plain check
                                        // box and the plain arrow, so no highlight from the
                                        // previous question survives.
                                        case 1:
                                            quizActivity.optionCheck1.setImageResource(R.drawable.select_check_box);
                                            quizActivity.optionCheck2.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck3.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck4.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck5.setImageResource(R.drawable.check_box);
                                            quizActivity.swipeArrow1.setImageResource(R.drawable.swap_next_arrow);
                                            quizActivity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.optionLayout1.setBackgroundResource(R.color.select);
                                            quizActivity.optionLayout2.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout3.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout4.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout5.setBackgroundResource(R.color.select1);
                                            break;

                                        // Option 2 chosen: row 2 gets the select colour, selected
                                        // check box and next arrow, and rows 1, 3, 4 and 5 are
                                        // reset to the plain look.
                                        case 2:
                                            quizActivity.optionLayout1.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout2.setBackgroundResource(R.color.select);
                                            quizActivity.optionLayout3.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout4.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout5.setBackgroundResource(R.color.select1);
                                            quizActivity.optionCheck1.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck2.setImageResource(R.drawable.select_check_box);
                                            quizActivity.optionCheck3.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck4.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck5.setImageResource(R.drawable.check_box);
                                            quizActivity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow2.setImageResource(R.drawable.swap_next_arrow);
                                            quizActivity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                            break;

                                        // Option 3 chosen: the same pattern with row 3 highlighted
                                        // and the others reset.
                                        case 3:
                                            quizActivity.optionCheck1.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck2.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck3.setImageResource(R.drawable.select_check_box);
                                            quizActivity.optionCheck4.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck5.setImageResource(R.drawable.check_box);
                                            quizActivity.optionLayout1.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout2.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout3.setBackgroundResource(R.color.select);
                                            quizActivity.optionLayout4.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout5.setBackgroundResource(R.color.select1);
                                            quizActivity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow3.setImageResource(R.drawable.swap_next_arrow);
                                            quizActivity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                            break;

                                        // Option 4 chosen: row 4 highlighted and the others reset.
                                        case 4:
                                            quizActivity.optionCheck1.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck2.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck3.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck4.setImageResource(R.drawable.select_check_box);
                                            quizActivity.optionCheck5.setImageResource(R.drawable.check_box);
                                            quizActivity.optionLayout1.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout2.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout3.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout4.setBackgroundResource(R.color.select);
                                            quizActivity.optionLayout5.setBackgroundResource(R.color.select1);
                                            quizActivity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow4.setImageResource(R.drawable.swap_next_arrow);
                                            quizActivity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                            break;

                                        // Option 5 chosen: row 5 highlighted and the others reset.
                                        // This applies even if the row is about to be hidden for
                                        // an empty opt_5.
                                        case 5:
                                            quizActivity.optionCheck1.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck2.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck3.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck4.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck5.setImageResource(R.drawable.select_check_box);
                                            quizActivity.optionLayout1.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout2.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout3.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout4.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout5.setBackgroundResource(R.color.select);
                                            quizActivity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow5.setImageResource(R.drawable.swap_next_arrow);
                                            break;

                                        // Only "0" reaches here, since the digit match above
                                        // admits 0 to 5. All rows, check boxes and arrows take the
                                        // plain look, so no option appears chosen.
                                        default:
                                            quizActivity.optionLayout1.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout2.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout3.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout4.setBackgroundResource(R.color.select1);
                                            quizActivity.optionLayout5.setBackgroundResource(R.color.select1);
                                            quizActivity.optionCheck1.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck2.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck3.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck4.setImageResource(R.drawable.check_box);
                                            quizActivity.optionCheck5.setImageResource(R.drawable.check_box);
                                            quizActivity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                            quizActivity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                            break;
                                    }

                                    // The parentheses force numeric addition first. Without them,
                                    // index 1 would give "Q11" instead of "Q2".
                                    quizActivity.questionNumber.setText("Q" + (quizActivity.currentIndex + 1));
                                    // The question HTML is parsed with an image getter bound to
                                    // questionText, so any images it loads go to that view. The
                                    // null third argument means no custom tag handler, and the
                                    // parsed text passes through the activity's
                                    // trimTrailingNewlines before display.
                                    quizActivity.questionText.setText(quizActivity.trimTrailingNewlines(
                                            Html.fromHtml(quizActivity.questionList.get(quizActivity.currentIndex).get(
                                                            "ques_desc"),
                                                    new HtmlImageGetter(quizActivity.questionText, quizActivity), null)));
                                    // Stored in the activity's shared field, replacing the
                                    // previous question's value, as well as shown on screen.
                                    quizActivity.reward  = quizActivity.questionList.get(quizActivity.currentIndex).get("reward");
                                    // The reward label appears only for a real value: empty, the
                                    // literal text "null" and "0" all hide it. Example: "10" shows
                                    // "10", while "0" hides the label.
                                    if (!(quizActivity.reward.equals(null)) && !(quizActivity.reward.equals("")) && !(quizActivity.reward.equals("null")) && !(quizActivity.reward.equals("0"))) {
                                        quizActivity.rewardText.setVisibility(View.VISIBLE);
                                        quizActivity.rewardText.setText(quizActivity.reward);
                                    } else {
                                        quizActivity.rewardText.setVisibility(View.GONE);
                                    }


                                    // help tip section
                                    quizActivity.helpTipUrl  = quizActivity.questionList.get(quizActivity.currentIndex).get("help_tip_url");
                                    // helpTipUrl is kept on the activity because the test_heading
                                    // case reads it when the heading is tapped. It holds the URL
                                    // of the most recently repainted question.
                                    Log.v("StartQuizActivity", "HelpTipUrl => "
                                            + quizActivity.helpTipUrl);
                                    // An empty value or the literal text "null" means there is no
                                    // tip, so the heading is hidden. Otherwise it shows the fixed
                                    // text "Help Tips" and acts as the link handled further down.
                                    if (quizActivity.helpTipUrl.equals(null)
                                            || quizActivity.helpTipUrl.equals("")
                                            || quizActivity.helpTipUrl.equals("null")) {
                                        Log.d("StartQuizActivity",
                                                "onclick: next---> HElp Url is null "
                                                        + "textview visibility gone");
                                        quizActivity.testHeading.setVisibility(View.GONE);
                                    } else {
                                        Log.d("StartQuizActivity",
                                                "onclick: next---> HElp Url have a url "
                                                        + "showing in textview");
                                        quizActivity.testHeading.setVisibility(View.VISIBLE);
                                        quizActivity.testHeading.setText("Help Tips");
                                    }

                                    // Options 1 to 4 are always filled, each with its own image
                                    // getter bound to its own TextView so images land in the right
                                    // row.
                                    quizActivity.optionText1.setText(quizActivity.trimTrailingNewlines(
                                            Html.fromHtml(quizActivity.questionList.get(quizActivity.currentIndex).get(
                                                            "opt_1"),
                                                    new HtmlImageGetter(quizActivity.optionText1, quizActivity), null)));
                                    quizActivity.optionText2.setText(quizActivity.trimTrailingNewlines(
                                            Html.fromHtml(quizActivity.questionList.get(quizActivity.currentIndex).get(
                                                            "opt_2"),
                                                    new HtmlImageGetter(quizActivity.optionText2, quizActivity), null)));
                                    quizActivity.optionText3.setText(quizActivity.trimTrailingNewlines(
                                            Html.fromHtml(quizActivity.questionList.get(quizActivity.currentIndex).get(
                                                            "opt_3"),
                                                    new HtmlImageGetter(quizActivity.optionText3, quizActivity), null)));
                                    quizActivity.optionText4.setText(quizActivity.trimTrailingNewlines(
                                            Html.fromHtml(quizActivity.questionList.get(quizActivity.currentIndex).get(
                                                            "opt_4"),
                                                    new HtmlImageGetter(quizActivity.optionText4, quizActivity), null)));

                                    // An empty opt_5 marks a four-option question, so row 5 is
                                    // hidden instead of filled. Because the row was made visible
                                    // at the start of this branch, a five-option question after a
                                    // four-option one shows it again.
                                    if (quizActivity.questionList.get(quizActivity.currentIndex).get("opt_5")
                                            .equals("")) {
                                        quizActivity.optionLayout5.setVisibility(View.GONE);
                                    } else {
                                        quizActivity.optionText5.setText(quizActivity.trimTrailingNewlines(
                                                Html.fromHtml(quizActivity.questionList.get(quizActivity.currentIndex).get(
                                                                "opt_5"),
                                                        new HtmlImageGetter(quizActivity.optionText5,
                                                                quizActivity), null)));
                                    }
                                }

                            }
                        }
                    }

				}

                break;
            // Next steps forward one question, shows Submit in place of Next on the last question,
            // and repaints from the stored data.
            case R.id.next:
                // This branch runs only when currentIndex is already beyond questionList's size.
                // It steps back one and leaves Previous and Submit showing, without repainting.
                if (quizActivity.currentIndex > quizActivity.questionList.size()) {
                    quizActivity.currentIndex--;
                    quizActivity.previousButton.setVisibility(View.VISIBLE);
                    quizActivity.nextButton.setVisibility(View.GONE);
                    quizActivity.submitButton.setVisibility(View.VISIBLE);
                } else {
                    // As with Previous, it scrolls to the top and resets Previous and option 5
                    // before the index moves, so the repaint starts from a known layout.
                    quizActivity.scrollView.scrollTo(0, 0);
                    quizActivity.previousButton.setVisibility(View.VISIBLE);
                    quizActivity.optionLayout5.setVisibility(View.VISIBLE);
                    // Example with 5 questions: index 2 becomes 3, so nextQuestionNumber is 4, the
                    // 1-based number of the question now on screen.
                    quizActivity.currentIndex++;
                    int nextQuestionNumber = quizActivity.currentIndex + 1;
                    System.out.println("counttt  " + nextQuestionNumber);
                    // When the new question is the last one, Submit replaces Next. Example with 5
                    // questions: moving from index 3 to 4 gives 5 == 5.
                    if (nextQuestionNumber == quizActivity.questionList.size()) {
                        System.out.println("heyyyyyyyyyy");
                        quizActivity.submitButton.setVisibility(View.VISIBLE);
                        quizActivity.nextButton.setVisibility(View.GONE);
                    }
                    System.out.println("counter  next" + quizActivity.currentIndex + "  "
                            + quizActivity.questionList.size());
                    // Tapping Next on the last question pushes currentIndex to the list size. It
                    // is stepped back so it stays a valid index, and the rest of the question is
                    // not repainted. Example: with 5 questions, index 4 becomes 5, equals the
                    // size, and returns to 4.
                    if (quizActivity.questionList.size() == quizActivity.currentIndex) {
                        quizActivity.currentIndex--;
                        // Only option 5 is refreshed here. Row 5 was just made visible above, so
                        // for a four-option last question it has to be hidden again.
                        if (quizActivity.questionList.get(quizActivity.currentIndex).get("opt_5")
                                .equals("")) {
                            quizActivity.optionLayout5.setVisibility(View.GONE);
                        } else {
                            quizActivity.optionText5.setText(quizActivity.trimTrailingNewlines(
                                    Html.fromHtml(quizActivity.questionList.get(quizActivity.currentIndex)
                                                    .get("opt_5"),
                                            new HtmlImageGetter(quizActivity.optionText5, quizActivity), null)));
                        }
                        // On the last question the bar keeps Previous and Submit and hides Next.
                        quizActivity.previousButton.setVisibility(View.VISIBLE);
                        quizActivity.nextButton.setVisibility(View.GONE);
                        quizActivity.submitButton.setVisibility(View.VISIBLE);
                    } else {
                        // Same counter format as Previous: index 3 with 5 questions gives "4/5".
                        quizActivity.questionCount.setText(quizActivity.currentIndex + 1
                                + "/" + quizActivity.totalQuestions);

                        // Walks selections looking for the current question's entry, as Previous
                        // does. The button toggles inside run once per entry and set the same
                        // values each time, so they take effect only when selections is non-empty.
                        for (int i = 0; i < quizActivity.selections.size(); i++) {
                            quizActivity.previousButton.setVisibility(View.VISIBLE);
                            // Picks the button for the new position: the last question gets Submit
                            // and every other question gets Next.
                            if (nextQuestionNumber == quizActivity.questionList.size()) {
                                System.out.println("heyyyyyyyyyy");
                                quizActivity.submitButton.setVisibility(View.VISIBLE);
                                quizActivity.nextButton.setVisibility(View.GONE);
                            } else {
                                quizActivity.nextButton.setVisibility(View.VISIBLE);
                                quizActivity.submitButton.setVisibility(View.GONE);
                            }
                            // Only the entry at currentIndex triggers a repaint, so it runs only
                            // if selections has an entry for this question.
                            if (i == quizActivity.currentIndex) {
                                // Same "0" to "5" match as in Previous. If the stored answer is
                                // anything else, the counter and buttons update but the previous
                                // question's text and options stay on screen.
                                for (int j = 0; j <= 5; j++) {
                                    if (quizActivity.selections.get(quizActivity.currentIndex).equals(
                                            "" + j)) {
                                        // Maps the stored digit to the row to highlight: "1" to
                                        // "5" pick that row, and "0" goes to default and clears
                                        // all.
                                        switch (Integer.parseInt(quizActivity.selections
                                                .get(quizActivity.currentIndex))) {
                                            // Option 1 chosen: selected check box, next arrow and
                                            // select colour on row 1. The other rows are reset so
                                            // the old question's highlight is cleared.
                                            case 1:
                                                quizActivity.optionCheck1.setImageResource(R.drawable.select_check_box);
                                                quizActivity.optionCheck2.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck3.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck4.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck5.setImageResource(R.drawable.check_box);
                                                quizActivity.swipeArrow1.setImageResource(R.drawable.swap_next_arrow);
                                                quizActivity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.optionLayout1.setBackgroundResource(R.color.select);
                                                quizActivity.optionLayout2.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout3.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout4.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout5.setBackgroundResource(R.color.select1);
                                                break;

                                            // Option 2 chosen: row 2 highlighted, rows 1, 3, 4 and
                                            // 5 reset to select1, the plain check box and the
                                            // plain arrow.
                                            case 2:
                                                quizActivity.optionLayout1.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout2.setBackgroundResource(R.color.select);
                                                quizActivity.optionLayout3.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout4.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout5.setBackgroundResource(R.color.select1);
                                                quizActivity.optionCheck1.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck2.setImageResource(R.drawable.select_check_box);
                                                quizActivity.optionCheck3.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck4.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck5.setImageResource(R.drawable.check_box);
                                                quizActivity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow2.setImageResource(R.drawable.swap_next_arrow);
                                                quizActivity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                                break;

                                            // Option 3 chosen: row 3 highlighted and the others
                                            // reset.
                                            case 3:
                                                quizActivity.optionLayout1.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout2.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout3.setBackgroundResource(R.color.select);
                                                quizActivity.optionLayout4.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout5.setBackgroundResource(R.color.select1);
                                                quizActivity.optionCheck1.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck2.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck3.setImageResource(R.drawable.select_check_box);
                                                quizActivity.optionCheck4.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck5.setImageResource(R.drawable.check_box);
                                                quizActivity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow3.setImageResource(R.drawable.swap_next_arrow);
                                                quizActivity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                                break;

                                            // Option 4 chosen: row 4 highlighted and the others
                                            // reset.
                                            case 4:
                                                quizActivity.optionLayout1.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout2.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout3.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout4.setBackgroundResource(R.color.select);
                                                quizActivity.optionLayout5.setBackgroundResource(R.color.select1);
                                                quizActivity.optionCheck1.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck2.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck3.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck4.setImageResource(R.drawable.select_check_box);
                                                quizActivity.optionCheck5.setImageResource(R.drawable.check_box);
                                                quizActivity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow4.setImageResource(R.drawable.swap_next_arrow);
                                                quizActivity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                                break;

                                            // Option 5 chosen: row 5 highlighted and the others
                                            // reset, even if opt_5 below turns out empty and hides
                                            // the row.
                                            case 5:
                                                quizActivity.optionLayout1.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout2.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout3.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout4.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout5.setBackgroundResource(R.color.select);
                                                quizActivity.optionCheck1.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck2.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck3.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck4.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck5.setImageResource(R.drawable.select_check_box);
                                                quizActivity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow5.setImageResource(R.drawable.swap_next_arrow);
                                                break;

                                            // Only "0" reaches here. All fifteen views take the
                                            // plain look, so no option appears chosen.
                                            default:
                                                quizActivity.optionLayout1.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout2.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout3.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout4.setBackgroundResource(R.color.select1);
                                                quizActivity.optionLayout5.setBackgroundResource(R.color.select1);
                                                quizActivity.optionCheck1.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck2.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck3.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck4.setImageResource(R.drawable.check_box);
                                                quizActivity.optionCheck5.setImageResource(R.drawable.check_box);
                                                quizActivity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
                                                quizActivity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
                                                break;
                                        }
                                        // Parenthesised so the number is added before
                                        // concatenation: index 3 gives "Q4".
                                        quizActivity.questionNumber.setText("Q" + (quizActivity.currentIndex + 1));
                                        // Parsed the same way as in Previous: images go to
                                        // questionText, there is no tag handler, and trailing
                                        // newlines pass through trimTrailingNewlines.
                                        quizActivity.questionText.setText(quizActivity.trimTrailingNewlines(
                                                Html.fromHtml(quizActivity.questionList.get(quizActivity.currentIndex).get(
                                                                "ques_desc"),
                                                        new HtmlImageGetter(quizActivity.questionText, quizActivity), null)));

                                        // Replaces the shared reward value with this question's
                                        // reward.
                                        quizActivity.reward  = quizActivity.questionList.get(quizActivity.currentIndex).get("reward");
                                        // The same visibility rule as in Previous: empty, "null"
                                        // and "0" hide the label, and any other text is shown as
                                        // it stands.
                                        if (!(quizActivity.reward.equals(null)) && !(quizActivity.reward.equals("")) && !(quizActivity.reward.equals("null")) && !(quizActivity.reward.equals("0"))) {
                                            quizActivity.rewardText.setVisibility(View.VISIBLE);
                                            quizActivity.rewardText.setText(quizActivity.reward);
                                        } else {
                                            quizActivity.rewardText.setVisibility(View.GONE);
                                        }

                                        // help tip section
                                        quizActivity.helpTipUrl  = quizActivity.questionList.get(quizActivity.currentIndex).get("help_tip_url");
                                        // Stores the URL that a later tap on the heading will
                                        // open; it is logged each time the question is repainted.
                                        Log.v("StartQuizActivity", "HelpTipUrl => "
                                                + quizActivity.helpTipUrl);
                                        // Empty or the literal "null" hides the heading. Any other
                                        // value shows "Help Tips" so the user can tap through to
                                        // HelpTip.
                                        if (quizActivity.helpTipUrl.equals(null)
                                                || quizActivity.helpTipUrl.equals("")
                                                || quizActivity.helpTipUrl.equals("null")) {
                                            Log.d("StartQuizActivity",
                                                    "onclick: next---> HElp Url is null "
                                                            + "textview visibility gone");
                                            quizActivity.testHeading.setVisibility(View.GONE);
                                        } else {
                                            Log.d("StartQuizActivity",
                                                    "onclick: next---> HElp Url have a url "
                                                            + "showing in textview");
                                            quizActivity.testHeading.setVisibility(View.VISIBLE);
                                            quizActivity.testHeading.setText("Help Tips");
                                        }

                                        // Each option's HTML gets an image getter bound to its own
                                        // TextView, so images embedded in an option load into that
                                        // option's row.
                                        quizActivity.optionText1.setText(quizActivity.trimTrailingNewlines(
                                                Html.fromHtml(quizActivity.questionList
                                                                .get(quizActivity.currentIndex)
                                                                .get("opt_1"),
                                                        new HtmlImageGetter(quizActivity.optionText1,
                                                                quizActivity), null)));
                                        quizActivity.optionText2.setText(quizActivity.trimTrailingNewlines(
                                                Html.fromHtml(quizActivity.questionList
                                                                .get(quizActivity.currentIndex)
                                                                .get("opt_2"),
                                                        new HtmlImageGetter(quizActivity.optionText2,
                                                                quizActivity), null)));
                                        quizActivity.optionText3.setText(quizActivity.trimTrailingNewlines(
                                                Html.fromHtml(quizActivity.questionList
                                                                .get(quizActivity.currentIndex)
                                                                .get("opt_3"),
                                                        new HtmlImageGetter(quizActivity.optionText3,
                                                                quizActivity), null)));
                                        quizActivity.optionText4.setText(quizActivity.trimTrailingNewlines(
                                                Html.fromHtml(quizActivity.questionList
                                                                .get(quizActivity.currentIndex)
                                                                .get("opt_4"),
                                                        new HtmlImageGetter(quizActivity.optionText4,
                                                                quizActivity), null)));
                                        // An empty opt_5 hides row 5 for a four-option question;
                                        // the row was made visible earlier in this branch, so it
                                        // reappears for five-option questions.
                                        if (quizActivity.questionList.get(quizActivity.currentIndex)
                                                .get("opt_5").equals("")) {
                                            quizActivity.optionLayout5.setVisibility(View.GONE);
                                        } else {
                                            quizActivity.optionText5.setText(quizActivity.trimTrailingNewlines(
                                                    Html.fromHtml(quizActivity.questionList
                                                                    .get(quizActivity.currentIndex)
                                                                    .get("opt_5"),
                                                            new HtmlImageGetter(
                                                                    quizActivity.optionText5,
                                                                    quizActivity), null)));
                                        }

                                    }
                                }
                            }
                        }
                    }

                }

                break;

            // help tip click event
            case R.id.test_heading:
                // The help-tip heading opens HelpTip with the URL left by the last repaint. That
                // repaint hides the heading when the URL is empty or "null".
                Log.d("StartQuizActivity", "onClick=> Help Tips clicked");
                Intent help_tip_intent = new Intent(quizActivity, HelpTip.class);
                // The URL travels as the help_tip_url extra, the key HelpTip is started with here.
                help_tip_intent.putExtra("help_tip_url", quizActivity.helpTipUrl);
                quizActivity.startActivity(help_tip_intent);
                break;

        }

    }

}
