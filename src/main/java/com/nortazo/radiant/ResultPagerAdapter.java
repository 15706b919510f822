/*
 * Shows one page per entry of ExpandableListResult.results in a ViewPager, each entry being a map
 * of strings for one answered question. instantiateItem inflates a fresh page, binds its views
 * into this adapter's fields and into result.tvTotalQuestions, then calls populateQuestion.
 * populateQuestion renders the HTML question, options and explanation through Html.fromHtml and
 * result.stripTrailingNewlines. It then marks the correct option and, when the user picked another
 * one, that choice as wrong. The page view itself is the key object the pager tracks, so
 * isViewFromObject and destroyItem work on it directly.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.classes.HtmlImageGetter;

class ResultPagerAdapter extends android.support.v4.view.PagerAdapter {

    final ExpandableListResult result;
    /**
     * Used only to get the layout inflater service when pages are built.
     */
    Context context;

    /**
     * These view fields point at the page built most recently; instantiateItem rebinds them before
     * every populateQuestion, while earlier pages keep the views and content they were given.
     */
    TextView optionText1, optionText2, optionText3, optionText4, optionText5;
    TextView questionNumber, explanationText;
    RelativeLayout optionLayout1, optionLayout2, optionLayout3, optionLayout4, optionLayout5;
    ImageView optionCheck1, optionCheck2, optionCheck3, optionCheck4, optionCheck5;

    /**
     * The swipeArrow views carry the right or cross mark beside each option, and the optionCheck
     * views carry the radio images.
     */
    ImageView swipeArrow1, swipeArrow2, swipeArrow3, swipeArrow4, swipeArrow5;

    public ResultPagerAdapter(ExpandableListResult result, Context context){
        this.result = result;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One page per result entry, with the count read from result.results at each call.
        return result.results.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The match works because instantiateItem returns the page view itself as its key.
        return view == ((View) object);
    }

    /**
     * Builds each requested page from scratch; no page views are recycled, so every page starts
     * from the layout's default state.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false so the view comes back unattached; it is added to the pager at
        // child index 0 and returned as its own key.
        View itemView = inflater.inflate(R.layout.result_popup_view, container, false);

        explanationText =(TextView)itemView.findViewById(R.id.textexp);
        optionText1=(TextView)itemView.findViewById(R.id.option_text1);
        optionText2=(TextView)itemView.findViewById(R.id.option_text2);
        optionText3=(TextView)itemView.findViewById(R.id.option_text3);
        optionText4=(TextView)itemView.findViewById(R.id.option_text4);
        optionText5=(TextView)itemView.findViewById(R.id.option_text5);
        questionNumber=(TextView)itemView.findViewById(R.id.questionnumber);
        // The question text view is stored on result rather than here, so result.tvTotalQuestions
        // also moves to each newly built page.
        result.tvTotalQuestions =(TextView)itemView.findViewById(R.id.quetionname);
        optionLayout1=(RelativeLayout)itemView.findViewById(R.id.opt_lay1);
        optionLayout2 =(RelativeLayout)itemView.findViewById(R.id.opt_lay2);
        optionLayout3=(RelativeLayout)itemView.findViewById(R.id.opt_lay3);
        optionLayout4=(RelativeLayout)itemView.findViewById(R.id.opt_lay4);
        optionLayout5 =(RelativeLayout)itemView.findViewById(R.id.opt_lay5);
        optionCheck1=(ImageView)itemView.findViewById(R.id.option_check1);
        optionCheck2=(ImageView)itemView.findViewById(R.id.option_check2);
        optionCheck3=(ImageView)itemView.findViewById(R.id.option_check3);
        optionCheck4=(ImageView)itemView.findViewById(R.id.option_check4);
        optionCheck5=(ImageView)itemView.findViewById(R.id.option_check5);

        swipeArrow1 = (ImageView)itemView.findViewById(R.id.swape_arrow1);
        swipeArrow2 = (ImageView)itemView.findViewById(R.id.swape_arrow2);
        swipeArrow3 = (ImageView)itemView.findViewById(R.id.swape_arrow3);
        swipeArrow4 = (ImageView)itemView.findViewById(R.id.swape_arrow4);
        swipeArrow5 = (ImageView)itemView.findViewById(R.id.swape_arrow5);

        itemView.setId(position);
        // populateQuestion must run after the lookups above, since it writes through those fields.
        populateQuestion(position);
        ((ViewPager) container).addView(itemView, 0);
        return itemView;
    }

    /**
     * Fills the current view fields from results.get(position). Each entry must hold ques_desc,
     * opt_1 to opt_5, ques_expl, correct_opt and ques_status, plus user_response when the question
     * was attempted. correct_opt and user_response go through Integer.parseInt, so they must be
     * whole numbers.
     */
    private void populateQuestion(int position){
        Log.d(result.TAG, "setResultData");
        // Numbering is one-based: position 0 shows "Q1" and position 4 shows "Q5".
        questionNumber.setText("Q"+(position+1));
        // Each text view gets its own HtmlImageGetter, tied to that view and to result, for images
        // inside the HTML; no tag handler is passed.
        result.tvTotalQuestions.setText(result.stripTrailingNewlines(Html.fromHtml(result.results.get(position).get("ques_desc"), new HtmlImageGetter(result.tvTotalQuestions, result), null)));
        optionText1.setText(result.stripTrailingNewlines(Html.fromHtml(result.results.get(position).get("opt_1"), new HtmlImageGetter(optionText1, result), null)));
        optionText2.setText(result.stripTrailingNewlines(Html.fromHtml(result.results.get(position).get("opt_2"), new HtmlImageGetter(optionText2, result), null)));
        optionText3.setText(result.stripTrailingNewlines(Html.fromHtml(result.results.get(position).get("opt_3"), new HtmlImageGetter(optionText3, result), null)));
        optionText4.setText(result.stripTrailingNewlines(Html.fromHtml(result.results.get(position).get("opt_4"), new HtmlImageGetter(optionText4, result), null)));

        // Option 5 is optional: an empty value or the text "null" hides its whole row. Pages are
        // inflated fresh, so a row hidden here stays visible on other pages.
        if (result.results.get(position).get("opt_5").equals("")
                || result.results.get(position).get("opt_5").equals("null")) {
            optionLayout5.setVisibility(View.GONE);
        } else {
            optionText5.setText(result.stripTrailingNewlines(Html.fromHtml(result.results.get(position).get("opt_5"), new HtmlImageGetter(optionText5, result), null)));
        }
        explanationText.setText(result.stripTrailingNewlines(Html.fromHtml(result.results.get(position).get("ques_expl"), new HtmlImageGetter(explanationText, result), null)));

        // Puts the right arrow and right_radio on the correct option and resets the other four to
        // a transparent arrow and check_box; e.g. correct_opt "3" marks option 3 only. A value
        // outside 1 to 5 leaves the layout's own images.
        switch (Integer.parseInt(result.results.get(position).get("correct_opt"))) {
            case 1:
                swipeArrow1.setImageResource(R.drawable.right);
                swipeArrow2.setImageResource(android.R.color.transparent);
                swipeArrow3.setImageResource(android.R.color.transparent);
                swipeArrow4.setImageResource(android.R.color.transparent);
                swipeArrow5.setImageResource(android.R.color.transparent);
                optionCheck1.setImageResource(R.drawable.right_radio);
                optionCheck2.setImageResource(R.drawable.check_box);
                optionCheck3.setImageResource(R.drawable.check_box);
                optionCheck4.setImageResource(R.drawable.check_box);
                optionCheck5.setImageResource(R.drawable.check_box);
                break;
            case 2:
                swipeArrow1.setImageResource(android.R.color.transparent);
                swipeArrow2.setImageResource(R.drawable.right);
                swipeArrow3.setImageResource(android.R.color.transparent);
                swipeArrow4.setImageResource(android.R.color.transparent);
                swipeArrow5.setImageResource(android.R.color.transparent);
                optionCheck1.setImageResource(R.drawable.check_box);
                optionCheck2.setImageResource(R.drawable.right_radio);
                optionCheck3.setImageResource(R.drawable.check_box);
                optionCheck4.setImageResource(R.drawable.check_box);
                optionCheck5.setImageResource(R.drawable.check_box);
                break;
            case 3:
                swipeArrow1.setImageResource(android.R.color.transparent);
                swipeArrow2.setImageResource(android.R.color.transparent);
                swipeArrow3.setImageResource(R.drawable.right);
                swipeArrow4.setImageResource(android.R.color.transparent);
                swipeArrow5.setImageResource(android.R.color.transparent);
                optionCheck1.setImageResource(R.drawable.check_box);
                optionCheck2.setImageResource(R.drawable.check_box);
                optionCheck3.setImageResource(R.drawable.right_radio);
                optionCheck4.setImageResource(R.drawable.check_box);
                optionCheck5.setImageResource(R.drawable.check_box);
                break;
            case 4:
                swipeArrow1.setImageResource(android.R.color.transparent);
                swipeArrow2.setImageResource(android.R.color.transparent);
                swipeArrow3.setImageResource(android.R.color.transparent);
                swipeArrow4.setImageResource(R.drawable.right);
                swipeArrow5.setImageResource(android.R.color.transparent);
                optionCheck1.setImageResource(R.drawable.check_box);
                optionCheck2.setImageResource(R.drawable.check_box);
                optionCheck3.setImageResource(R.drawable.check_box);
                optionCheck4.setImageResource(R.drawable.right_radio);
                optionCheck5.setImageResource(R.drawable.check_box);
                break;
            case 5:
                swipeArrow1.setImageResource(android.R.color.transparent);
                swipeArrow2.setImageResource(android.R.color.transparent);
                swipeArrow3.setImageResource(android.R.color.transparent);
                swipeArrow4.setImageResource(android.R.color.transparent);
                swipeArrow5.setImageResource(R.drawable.right);
                optionCheck1.setImageResource(R.drawable.check_box);
                optionCheck2.setImageResource(R.drawable.check_box);
                optionCheck3.setImageResource(R.drawable.check_box);
                optionCheck4.setImageResource(R.drawable.check_box);
                optionCheck5.setImageResource(R.drawable.right_radio);
                break;
        }

        // Runs after the correct marks so it can override them. A question whose ques_status is
        // "not attempt" shows only the correct answer. Otherwise, when user_response differs from
        // correct_opt, the chosen option gets cross and wrong_radio. E.g. correct "2" and response
        // "4" show option 2 right and option 4 wrong; a matching response keeps only the right
        // marks.
        if(!result.results.get(position).get("ques_status").equals("not attempt")) {
            switch (Integer.parseInt(result.results.get(position).get("user_response"))) {
                case 1:
                    // This check compares the raw strings, not the parsed numbers.
                    if (!result.results.get(position).get("correct_opt").equals(result.results.get(position).get("user_response"))) {
                        swipeArrow1.setImageResource(R.drawable.cross);
                        optionCheck1.setImageResource(R.drawable.wrong_radio);
                    }
                    break;
                case 2:
                    if (!result.results.get(position).get("correct_opt").equals(result.results.get(position).get("user_response"))) {
                        swipeArrow2.setImageResource(R.drawable.cross);
                        optionCheck2.setImageResource(R.drawable.wrong_radio);
                    }
                    break;
                case 3:
                    if (!result.results.get(position).get("correct_opt").equals(result.results.get(position).get("user_response"))) {
                        swipeArrow3.setImageResource(R.drawable.cross);
                        optionCheck3.setImageResource(R.drawable.wrong_radio);
                    }
                    break;
                case 4:
                    if (!result.results.get(position).get("correct_opt").equals(result.results.get(position).get("user_response"))) {
                        swipeArrow4.setImageResource(R.drawable.cross);
                        optionCheck4.setImageResource(R.drawable.wrong_radio);
                    }
                    break;
                case 5:
                    if (!result.results.get(position).get("correct_opt").equals(result.results.get(position).get("user_response"))) {
                        swipeArrow5.setImageResource(R.drawable.cross);
                        optionCheck5.setImageResource(R.drawable.wrong_radio);
                    }
                    break;
            }
        }
    }

    /**
     * Removes the page view that instantiateItem returned as the key object.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
