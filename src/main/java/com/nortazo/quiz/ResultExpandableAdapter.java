/*
 * Feeds the quiz result list from quizResult.results, a list of rows read as HashMap<String,
 * String> with keys such as "ques_desc", "opt_1" to "opt_5", "ques_expl", "correct_opt",
 * "user_response", "ques_status" and "reward". Group rows show a "Q" number, the question HTML, a
 * status icon, a reward label and an arrow. Child rows show up to five options and the
 * explanation, marking the correct option and any wrong choice. getGroupView stores its title and
 * subtitle views in QuizResult fields and wires the subtitle to ReadMoreClickListener, which reads
 * those fields and calls back into showReadMorePopup.
 */
package com.nortazo.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.classes.HtmlImageGetter;
import com.nortazo.radiant.R;

import java.util.HashMap;

public class ResultExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Result activity that owns the results list, the inflaters, trimTrailingNewlines, and the
     * title fields this adapter overwrites.
     */
    final QuizResult quizResult;

    public ResultExpandableAdapter(QuizResult r) {
        super();
        quizResult = r;
        Log.d(quizResult.tag, "MyExpandableAdapter:constructor");
    }

    public void initInflater(LayoutInflater inflater, Activity activity) {
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View view, ViewGroup viewgroup) {

        // A non-null view is a recycled childresult layout from another group. Every text, image
        // and visibility below must therefore be set again, or that group's marks would show
        // through.
        LayoutInflater inflaterChild = quizResult.getLayoutInflater();
        if (view == null) {
            view = inflaterChild.inflate(R.layout.childresult, null);
        }

        // The five option slots share one numbering: slot n has option_textn, opt_layn,
        // option_checkn and swape_arrown, and matches the value "n" in correct_opt and
        // user_response.
        TextView option_exp = (TextView) view.findViewById(R.id.textexp);
        TextView optionText1 = (TextView) view.findViewById(R.id.option_text1);
        TextView optionText2 = (TextView) view.findViewById(R.id.option_text2);
        TextView optionText3 = (TextView) view.findViewById(R.id.option_text3);
        TextView optionText4 = (TextView) view.findViewById(R.id.option_text4);
        TextView optionText5 = (TextView) view.findViewById(R.id.option_text5);
        RelativeLayout optLayout1 = (RelativeLayout) view.findViewById(R.id.opt_lay1);
        RelativeLayout optLayout2 = (RelativeLayout) view.findViewById(R.id.opt_lay2);
        RelativeLayout optLayout3 = (RelativeLayout) view.findViewById(R.id.opt_lay3);
        RelativeLayout optLayout4 = (RelativeLayout) view.findViewById(R.id.opt_lay4);
        RelativeLayout optLayout5 = (RelativeLayout) view.findViewById(R.id.opt_lay5);
        ImageView option_check1 = (ImageView) view.findViewById(R.id.option_check1);
        ImageView option_check2 = (ImageView) view.findViewById(R.id.option_check2);
        ImageView option_check3 = (ImageView) view.findViewById(R.id.option_check3);
        ImageView option_check4 = (ImageView) view.findViewById(R.id.option_check4);
        ImageView option_check5 = (ImageView) view.findViewById(R.id.option_check5);
        ImageView swape_arrow1 = (ImageView) view.findViewById(R.id.swape_arrow1);
        ImageView swape_arrow2 = (ImageView) view.findViewById(R.id.swape_arrow2);
        ImageView swape_arrow3 = (ImageView) view.findViewById(R.id.swape_arrow3);
        ImageView swape_arrow4 = (ImageView) view.findViewById(R.id.swape_arrow4);
        ImageView swape_arrow5 = (ImageView) view.findViewById(R.id.swape_arrow5);

        // Each option is parsed with Html.fromHtml, with image tags resolved by an HtmlImageGetter
        // built with that option's own TextView. The result is then passed through
        // quizResult.trimTrailingNewlines before display.
        optionText1.setText(quizResult.trimTrailingNewlines(Html.fromHtml((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("opt_1"),
                new HtmlImageGetter(optionText1, quizResult), null)));
        // Slots 1 to 4 get no visibility change here; only the fifth option's layout is toggled
        // below.
        optionText2.setText(quizResult.trimTrailingNewlines(Html.fromHtml((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("opt_2"),
                new HtmlImageGetter(optionText2, quizResult), null)));
        optionText3.setText(quizResult.trimTrailingNewlines(Html.fromHtml((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("opt_3"),
                new HtmlImageGetter(optionText3, quizResult), null)));
        optionText4.setText(quizResult.trimTrailingNewlines(Html.fromHtml((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("opt_4"),
                new HtmlImageGetter(optionText4, quizResult), null)));
        // An empty "opt_5" marks a four-option question and hides the fifth slot with GONE, so it
        // takes no space. The key must be present, because equals is called on the looked-up
        // value.
        if (((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("opt_5")).equals("")) {
            optLayout5.setVisibility(View.GONE);
        } else {
            // Recycled views may have hidden the fifth option before
            optLayout5.setVisibility(View.VISIBLE);
            optionText5.setText(quizResult.trimTrailingNewlines(Html.fromHtml((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("opt_5"),
                    new HtmlImageGetter(optionText5, quizResult), null)));
        }
        option_exp.setText(quizResult.trimTrailingNewlines(Html.fromHtml((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("ques_expl"),
                new HtmlImageGetter(option_exp, quizResult), null)));

        // Mark the correct option
        switch (Integer.parseInt((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("correct_opt"))) {
            // correct_opt is parsed as an int, so a non-numeric value throws
            // NumberFormatException. Each case sets all five arrows and all five checks, not just
            // the chosen one, which clears marks left by a recycled view. For example, "3" gives
            // slot 3 the right arrow and right_radio, and the other four a transparent arrow and
            // check_box.
            case 1:
                swape_arrow1.setImageResource(R.drawable.right);
                swape_arrow2.setImageResource(android.R.color.transparent);
                swape_arrow3.setImageResource(android.R.color.transparent);
                swape_arrow4.setImageResource(android.R.color.transparent);
                swape_arrow5.setImageResource(android.R.color.transparent);
                option_check1.setImageResource(R.drawable.right_radio);
                option_check2.setImageResource(R.drawable.check_box);
                option_check3.setImageResource(R.drawable.check_box);
                option_check4.setImageResource(R.drawable.check_box);
                option_check5.setImageResource(R.drawable.check_box);
                break;
            case 2:
                swape_arrow1.setImageResource(android.R.color.transparent);
                swape_arrow2.setImageResource(R.drawable.right);
                swape_arrow3.setImageResource(android.R.color.transparent);
                swape_arrow4.setImageResource(android.R.color.transparent);
                swape_arrow5.setImageResource(android.R.color.transparent);
                option_check1.setImageResource(R.drawable.check_box);
                option_check2.setImageResource(R.drawable.right_radio);
                option_check3.setImageResource(R.drawable.check_box);
                option_check4.setImageResource(R.drawable.check_box);
                option_check5.setImageResource(R.drawable.check_box);
                break;
            case 3:
                swape_arrow1.setImageResource(android.R.color.transparent);
                swape_arrow2.setImageResource(android.R.color.transparent);
                swape_arrow3.setImageResource(R.drawable.right);
                swape_arrow4.setImageResource(android.R.color.transparent);
                swape_arrow5.setImageResource(android.R.color.transparent);
                option_check1.setImageResource(R.drawable.check_box);
                option_check2.setImageResource(R.drawable.check_box);
                option_check3.setImageResource(R.drawable.right_radio);
                option_check4.setImageResource(R.drawable.check_box);
                option_check5.setImageResource(R.drawable.check_box);
                break;
            case 4:
                swape_arrow1.setImageResource(android.R.color.transparent);
                swape_arrow2.setImageResource(android.R.color.transparent);
                swape_arrow3.setImageResource(android.R.color.transparent);
                swape_arrow4.setImageResource(R.drawable.right);
                swape_arrow5.setImageResource(android.R.color.transparent);
                option_check1.setImageResource(R.drawable.check_box);
                option_check2.setImageResource(R.drawable.check_box);
                option_check3.setImageResource(R.drawable.check_box);
                option_check4.setImageResource(R.drawable.right_radio);
                option_check5.setImageResource(R.drawable.check_box);
                break;
            case 5:
                swape_arrow1.setImageResource(android.R.color.transparent);
                swape_arrow2.setImageResource(android.R.color.transparent);
                swape_arrow3.setImageResource(android.R.color.transparent);
                swape_arrow4.setImageResource(android.R.color.transparent);
                swape_arrow5.setImageResource(R.drawable.right);
                option_check1.setImageResource(R.drawable.check_box);
                option_check2.setImageResource(R.drawable.check_box);
                option_check3.setImageResource(R.drawable.check_box);
                option_check4.setImageResource(R.drawable.check_box);
                option_check5.setImageResource(R.drawable.right_radio);
                break;
            // A value outside 1 to 5 changes no image, so the arrows and checks keep whatever the
            // reused view last showed.
            default:
                break;
        }

        // Mark the user's choice when it was wrong
        if (!((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("ques_status")).equals("not attempt"))
            switch (Integer.parseInt((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("user_response"))) {
                // This switch runs only when ques_status is not "not attempt", and user_response
                // must then parse as an int. The raw strings of correct_opt and user_response are
                // compared. Only on a mismatch is the chosen slot overwritten with a cross and
                // wrong_radio, on top of the first switch's marks. For example, correct "2" with
                // response "4" leaves slot 2 marked right and crosses slot 4, while response "2"
                // changes nothing.
                case 1:
                    if (!((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("correct_opt")).equals(((HashMap<String, String>) quizResult.results.get(groupPosition)).get("user_response"))) {
                        swape_arrow1.setImageResource(R.drawable.cross);
                        option_check1.setImageResource(R.drawable.wrong_radio);
                    }
                    break;

                case 2:
                    if (!((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("correct_opt")).equals(((HashMap<String, String>) quizResult.results.get(groupPosition)).get("user_response"))) {
                        swape_arrow2.setImageResource(R.drawable.cross);
                        option_check2.setImageResource(R.drawable.wrong_radio);
                    }
                    break;
                case 3:
                    if (!((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("correct_opt")).equals(((HashMap<String, String>) quizResult.results.get(groupPosition)).get("user_response"))) {
                        swape_arrow3.setImageResource(R.drawable.cross);
                        option_check3.setImageResource(R.drawable.wrong_radio);
                    }
                    break;
                case 4:
                    if (!((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("correct_opt")).equals(((HashMap<String, String>) quizResult.results.get(groupPosition)).get("user_response"))) {
                        swape_arrow4.setImageResource(R.drawable.cross);
                        option_check4.setImageResource(R.drawable.wrong_radio);
                    }
                    break;
                case 5:
                    if (!((String) ((HashMap<String, String>) quizResult.results.get(groupPosition)).get("correct_opt")).equals(((HashMap<String, String>) quizResult.results.get(groupPosition)).get("user_response"))) {
                        swape_arrow5.setImageResource(R.drawable.cross);
                        option_check5.setImageResource(R.drawable.wrong_radio);
                    }
                    break;
                // A response outside 1 to 5 adds no cross, leaving only the correct-option marks.
                default:
                    break;
            }

        return view;
    }

    /**
     * Every child and group id is 0, which is why hasStableIds reports false; the list cannot tell
     * rows apart by id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return quizResult.results.get(groupPosition);
    }

    /**
     * The group count follows the live size of quizResult.results. Under the adapter contract,
     * notifyDataSetChanged must follow changes to that list so the view refreshes.
     */
    @Override
    public int getGroupCount() {
        return quizResult.results.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int position, boolean isExpanded, View view,
                             ViewGroup parent) {
        // Group rows inflate parentitem_quiz through the system inflater service, while child rows
        // use the activity's inflater. A recycled group view is reused without inflating again.
        LayoutInflater inflater = (LayoutInflater) quizResult.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.parentitem_quiz, null);
        }

        // resultSubtitle and resultTitle are activity fields rebound on every call. At any moment
        // they point at the views of the group row built most recently, and that title view is the
        // one ReadMoreClickListener hands to its image getter.
        quizResult.resultSubtitle = (TextView) view.findViewById(R.id.readquestion);
        ImageView image = (ImageView) view.findViewById(R.id.ivQuesStatus);
        TextView tvRewardValue = (TextView) view.findViewById(R.id.tvResultRewardValue);
        // ques_status is compared against "correct", "incorrect" and "not attempt" in three
        // separate checks. A null status throws, and any other value leaves the icon and reward
        // label as the recycled view had them.
        if (((String) ((HashMap<String, String>) quizResult.results.get(position)).get("ques_status")).equals("correct")) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.right);
            // The reward shows only when its value is not "0", not the text "null" and not empty.
            // For example, "5" makes the label visible with 5, while "0" hides it. INVISIBLE keeps
            // the label's space in the row.
            if (!((String) ((HashMap<String, String>) quizResult.results.get(position)).get("reward")).equals("0") && !((String) ((HashMap<String, String>) quizResult.results.get(position)).get("reward")).equals("null") && !((String) ((HashMap<String, String>) quizResult.results.get(position)).get("reward")).equals(null) && !((String) ((HashMap<String, String>) quizResult.results.get(position)).get("reward")).equals("")) {
                tvRewardValue.setVisibility(View.VISIBLE);
                tvRewardValue.setText((String) ((HashMap<String, String>) quizResult.results.get(position)).get("reward"));
            } else {
                tvRewardValue.setVisibility(View.INVISIBLE);
            }
        }

        // Hiding the reward here clears any reward label a recycled view may still show.
        if (((String) ((HashMap<String, String>) quizResult.results.get(position)).get("ques_status")).equals("incorrect")) {
            tvRewardValue.setVisibility(View.INVISIBLE);
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.cross);
        }

        // Unattempted questions hide both the status icon and the reward, again keeping their
        // space.
        if (((String) ((HashMap<String, String>) quizResult.results.get(position)).get("ques_status")).equals("not attempt")) {
            image.setVisibility(View.INVISIBLE);
            tvRewardValue.setVisibility(View.INVISIBLE);
        }

        TextView questionNo = (TextView) view.findViewById(R.id.questionnumber);
        ImageView arrowImage = (ImageView) view.findViewById(R.id.correctdropdown);
        quizResult.resultTitle = (TextView) view.findViewById(R.id.quetionname);
        // Numbers are shown 1-based: position 0 reads "Q1" and position 9 reads "Q10".
        questionNo.setText("Q" + (position + 1));

        // Inline images in the question load into the title view just stored in resultTitle.
        quizResult.resultTitle.setText(quizResult.trimTrailingNewlines(Html.fromHtml((String) ((HashMap<String, String>) quizResult.results.get(position)).get("ques_desc"),
                new HtmlImageGetter(quizResult.resultTitle, quizResult), null)));

        // A fresh listener is set on each bind, replacing any from a recycled view, so a tap on
        // the subtitle opens this row's position. It is handed questionNo, so the second popup
        // argument it passes is the "Q" label text.
        quizResult.resultSubtitle.setOnClickListener(new ReadMoreClickListener(this, position, questionNo));

        // The arrow uses arro_drop_down when the raw correct_opt and user_response strings match,
        // and arro_drop_down01 otherwise. One of them is set every time, overwriting a recycled
        // image.
        if (((String) ((HashMap<String, String>) quizResult.results.get(position)).get("correct_opt")).equals(((HashMap<String, String>) quizResult.results.get(position)).get("user_response"))) {
            arrowImage.setImageResource(R.drawable.arro_drop_down);
        } else {
            arrowImage.setImageResource(R.drawable.arro_drop_down01);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    // Shows the full question text in a popup
    public void showReadMorePopup(Spanned spanned, String s) {
        // A new dialog is built on every call. It has no title bar and ignores touches outside it,
        // so the close button, wired to PopupCloseListener, dismisses it. The header text is fixed
        // to "Question " and spanned fills the description.
        Log.d(quizResult.tag, "showTCPopup");
        final Dialog tdialog = new Dialog(quizResult);
        // requestWindowFeature has to come before setContentView, which throws if the feature is
        // requested afterward.
        tdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tdialog.setCanceledOnTouchOutside(false);

        tdialog.setContentView(R.layout.readmorepopup);
        WindowManager.LayoutParams wmlp = tdialog.getWindow().getAttributes();
        // windowAnimations is written into the dialog window's attribute object before show(), so
        // the dialog uses the dialog_animation1 style.
        wmlp.windowAnimations = R.style.dialog_animation1;
        TextView title = (TextView) tdialog.findViewById(R.id.question);
        ImageButton close = (ImageButton) tdialog.findViewById(R.id.close);
        title.setBackgroundColor(Color.parseColor("#FB6060"));
        TextView decscription = (TextView) tdialog.findViewById(R.id.questiondesc);
        title.setText("Question ");
        decscription.setText(spanned);


        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new PopupCloseListener(this, tdialog));

        // show() comes last so the content, animation and close listener are all in place before
        // the dialog appears.
        tdialog.show();

    }
}
