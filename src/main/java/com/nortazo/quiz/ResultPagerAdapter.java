/*
 * Shows one quiz review page per entry in result.results, where each entry is a map of string
 * fields such as "ques_desc", "opt_1" to "opt_5", "ques_expl", "correct_opt", "user_response" and
 * "ques_status". instantiateItem inflates the page layout, stores its child views in this
 * adapter's fields and then calls bindResultData, which reads those fields to fill the page for
 * that position. Text is parsed as HTML with an HtmlImageGetter bound to each target TextView,
 * then passed through result.trimTrailingNewlines. The view fields are shared by all pages and are
 * overwritten on every instantiateItem, so they only refer to the page built most recently.
 */
package com.nortazo.quiz;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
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
import com.nortazo.radiant.R;

class ResultPagerAdapter extends PagerAdapter {
    /**
     * Supplies the list of question maps, the log tag, the newline trimming helper and the
     * resultTitle slot that this adapter writes each page's title view into.
     */
    final QuizResult result;
    Context context;
    /**
     * These view fields are reassigned for every page that instantiateItem builds, and
     * bindResultData reads them straight after. Any other use sees only the last page built.
     */
    TextView questionNumberText;
    RelativeLayout optionLayout1,optionLayout2,optionLayout3,optionLayout4,optionLayout5;
    TextView optionText1,optionText2,optionText3,optionText4,optionText5,explanationText;
    ImageView swipeArrow1,swipeArrow2,swipeArrow3,swipeArrow4,swipeArrow5,optionCheck1,optionCheck2,optionCheck3,optionCheck4,optionCheck5;

    public ResultPagerAdapter(QuizResult result, Context context){
        this.result=result;
        this.context=context;
    }

    @Override
    public int getCount() {
        // There is one page per result entry, so an empty list yields a pager with no pages.
        return result.results.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so an identity
        // comparison is enough to match a view to its key.
        return view == ((View) object);
    }
    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed so the layout gets matching layout params, but the view is not
        // attached here. It is added to the pager explicitly further down.
        View itemView = inflater.inflate(R.layout.result_popup_view, view, false);
        explanationText=(TextView)itemView.findViewById(R.id.textexp);
        optionText1=(TextView)itemView.findViewById(R.id.option_text1);
        optionText2=(TextView)itemView.findViewById(R.id.option_text2);
        optionText3=(TextView)itemView.findViewById(R.id.option_text3);
        optionText4=(TextView)itemView.findViewById(R.id.option_text4);
        optionText5=(TextView)itemView.findViewById(R.id.option_text5);
        questionNumberText=(TextView)itemView.findViewById(R.id.questionnumber);
        // The title view is stored on result rather than in this adapter, so result.resultTitle
        // always points at the title of the newest page. HtmlImageGetter for the title is given
        // this view together with result.
        result.resultTitle=(TextView)itemView.findViewById(R.id.quetionname);
        optionLayout1=(RelativeLayout)itemView.findViewById(R.id.opt_lay1);
        optionLayout2=(RelativeLayout)itemView.findViewById(R.id.opt_lay2);
        optionLayout3=(RelativeLayout)itemView.findViewById(R.id.opt_lay3);
        optionLayout4=(RelativeLayout)itemView.findViewById(R.id.opt_lay4);
        optionLayout5=(RelativeLayout)itemView.findViewById(R.id.opt_lay5);
        optionCheck1=(ImageView)itemView.findViewById(R.id.option_check1);
        optionCheck2=(ImageView)itemView.findViewById(R.id.option_check2);
        optionCheck3=(ImageView)itemView.findViewById(R.id.option_check3);
        optionCheck4=(ImageView)itemView.findViewById(R.id.option_check4);
        optionCheck5=(ImageView)itemView.findViewById(R.id.option_check5);

        swipeArrow1=(ImageView)itemView.findViewById(R.id.swape_arrow1);
        swipeArrow2=(ImageView)itemView.findViewById(R.id.swape_arrow2);
        swipeArrow3=(ImageView)itemView.findViewById(R.id.swape_arrow3);
        swipeArrow4=(ImageView)itemView.findViewById(R.id.swape_arrow4);
        swipeArrow5=(ImageView)itemView.findViewById(R.id.swape_arrow5);

        // Each page view gets its position as its id, so the third page gets id 2.
        itemView.setId(position);
        // Binding must come after every findViewById above, because bindResultData only works
        // through the fields just assigned.
        bindResultData(position);
        ViewPager vp=(ViewPager)view;
        // The page must already be attached to the pager by the time instantiateItem returns. The
        // returned view is also the key checked in isViewFromObject and removed in destroyItem.
        vp.addView( itemView, 0);

        return itemView;
    }
    private void bindResultData(int position){
        Log.d(result.tag, "setResultData");
        // The label is 1-based, so position 0 shows "Q1" and position 9 shows "Q10".
        questionNumberText.setText("Q"+(position+1));
        // Each field is HTML. Embedded images are resolved through an HtmlImageGetter tied to the
        // TextView that will show them, and trailing newlines are trimmed from the parsed text
        // before it is set.
        result.resultTitle.setText(result.trimTrailingNewlines(Html.fromHtml(result.results.get(position).get("ques_desc"),new HtmlImageGetter(result.resultTitle,result),null)));
        optionText1.setText(result.trimTrailingNewlines(Html.fromHtml(result.results.get(position).get("opt_1"),new HtmlImageGetter(optionText1,result),null)));
        optionText2.setText(result.trimTrailingNewlines(Html.fromHtml(result.results.get(position).get("opt_2"),new HtmlImageGetter(optionText2,result),null)));
        optionText3.setText(result.trimTrailingNewlines(Html.fromHtml(result.results.get(position).get("opt_3"),new HtmlImageGetter(optionText3,result),null)));
        optionText4.setText(result.trimTrailingNewlines(Html.fromHtml(result.results.get(position).get("opt_4"),new HtmlImageGetter(optionText4,result),null)));
        // An empty "opt_5" means the question has only four options, so the fifth row is hidden.
        // The key must be present, because equals is called on its value. No VISIBLE branch is
        // needed, since every page is freshly inflated.
        if(result.results.get(position).get("opt_5").equals("")){
            optionLayout5.setVisibility(View.GONE);
        }else {
            optionText5.setText(result.trimTrailingNewlines(Html.fromHtml(result.results.get(position).get("opt_5"),new HtmlImageGetter(optionText5,result),null)));
        }
        explanationText.setText(result.trimTrailingNewlines(Html.fromHtml(result.results.get(position).get("ques_expl"),new HtmlImageGetter(explanationText,result),null)));

        // Mark the correct option
        switch (Integer.parseInt(result.results.get(position).get("correct_opt"))){
            // "correct_opt" is parsed as an int, so a non-numeric value throws
            // NumberFormatException. Each case from 1 to 5 sets all five arrows and all five
            // checks: the correct row gets right and right_radio, and every other row gets
            // transparent and check_box. For example, "3" marks only row 3. Any other number
            // leaves the layout's default images.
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
        // Mark the user's answer when it is wrong
        if(!result.results.get(position).get("ques_status").equals("not attempt")) {
            // This block only runs for attempted questions, and it must run after the switch above
            // because it overwrites just the row the user picked. "user_response" is parsed the
            // same way, so only values 1 to 5 change anything.
            switch (Integer.parseInt(result.results.get(position).get("user_response"))) {
                case 1:
                    // The correct and chosen options are compared as strings. When they match, the
                    // right and right_radio marks set above stay in place. For example, with
                    // correct "3" and response "1", row 1 gets cross and wrong_radio while row 3
                    // keeps its right marks.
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
     * The object passed here is the page view that instantiateItem returned, so the page is
     * detached from the pager by removing that view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
