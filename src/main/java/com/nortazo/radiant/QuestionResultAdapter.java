/*
 * Binds the ExpandableListResult activity's results list, one string map per question, to an
 * expandable list. Each group row shows the question number, its HTML text, a right or cross
 * status icon and an arrow variant, all looked up by key in the map at that group position.
 * getChildView lays out up to five options plus the explanation, marking the correct option and,
 * when different, the user's pick. Since getChildrenCount returns 0, expanding a group adds no
 * child rows. Taps on a row's read-more view go through ReadMoreClickListener back into
 * showQuestionPopup, which shows the full question in a dialog.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.classes.HtmlImageGetter;

public class QuestionResultAdapter extends BaseExpandableListAdapter {
    /**
     * Owning activity; supplies results, the inflater, stripTrailingNewlines and the
     * tvTotalQuestions and tvTotalTime fields that getGroupView overwrites on each bind.
     */
    final ExpandableListResult result;

    public QuestionResultAdapter(ExpandableListResult result) {
        this.result = result;
        Log.d(result.TAG, "MyExpandableAdapter:constructor");
    }

    public void setup(LayoutInflater inflater, Activity activity) {

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No separate child object exists; getChildView reads the group's map directly.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater childInflater = result.getLayoutInflater();
        // The list reuses views, so every widget below must be set on each bind, or marks and
        // visibility from an earlier question would remain.
        if (convertView == null) {
            convertView = childInflater.inflate(R.layout.childresult, null);
        }
        final TextView explaination = (TextView) convertView
                .findViewById(R.id.textexp);
        TextView option1 = (TextView) convertView
                .findViewById(R.id.option_text1);
        TextView option2 = (TextView) convertView
                .findViewById(R.id.option_text2);
        TextView option3 = (TextView) convertView
                .findViewById(R.id.option_text3);
        TextView option4 = (TextView) convertView
                .findViewById(R.id.option_text4);
        TextView option5 = (TextView) convertView
                .findViewById(R.id.option_text5);

        RelativeLayout relimg_1 = (RelativeLayout) convertView
                .findViewById(R.id.opt_lay1);
        RelativeLayout relimg_2 = (RelativeLayout) convertView
                .findViewById(R.id.opt_lay2);
        RelativeLayout relimg_3 = (RelativeLayout) convertView
                .findViewById(R.id.opt_lay3);
        RelativeLayout relimg_4 = (RelativeLayout) convertView
                .findViewById(R.id.opt_lay4);
        RelativeLayout relimg_5 = (RelativeLayout) convertView
                .findViewById(R.id.opt_lay5);

        ImageView optcheck1 = (ImageView) convertView
                .findViewById(R.id.option_check1);
        ImageView optcheck2 = (ImageView) convertView
                .findViewById(R.id.option_check2);
        ImageView optcheck3 = (ImageView) convertView
                .findViewById(R.id.option_check3);
        ImageView optcheck4 = (ImageView) convertView
                .findViewById(R.id.option_check4);
        ImageView optcheck5 = (ImageView) convertView
                .findViewById(R.id.option_check5);

        ImageView option_img1 = (ImageView) convertView.findViewById(R.id.swape_arrow1);
        ImageView option_img2 = (ImageView) convertView.findViewById(R.id.swape_arrow2);
        ImageView option_img3 = (ImageView) convertView.findViewById(R.id.swape_arrow3);
        ImageView option_img4 = (ImageView) convertView.findViewById(R.id.swape_arrow4);
        ImageView option_img5 = (ImageView) convertView.findViewById(R.id.swape_arrow5);

        // Each option's HTML is parsed with an HtmlImageGetter tied to the TextView that will
        // display it, then passed through stripTrailingNewlines before being set.
        option1.setText(result
                .stripTrailingNewlines(Html.fromHtml(result.results.get(
                                groupPosition).get("opt_1"),
                        new HtmlImageGetter(option1, result), null)));
        option2.setText(result
                .stripTrailingNewlines(Html.fromHtml(result.results.get(
                                groupPosition).get("opt_2"),
                        new HtmlImageGetter(option2, result), null)));
        option3.setText(result
                .stripTrailingNewlines(Html.fromHtml(result.results.get(
                                groupPosition).get("opt_3"),
                        new HtmlImageGetter(option3, result), null)));
        option4.setText(result
                .stripTrailingNewlines(Html.fromHtml(result.results.get(
                                groupPosition).get("opt_4"),
                        new HtmlImageGetter(option4, result), null)));
        // An empty fifth option hides its row
        if (result.results.get(groupPosition).get("opt_5").equals("")
                || result.results.get(groupPosition).get("opt_5").equals("null")) {
            // The literal text "null" is treated like an empty string, so a fifth option stored
            // that way also hides the row.
            relimg_5.setVisibility(View.GONE);
        } else {
            // Visibility is restored explicitly because a reused view may have had this row hidden
            // for a four-option question.
            relimg_5.setVisibility(View.VISIBLE);
            option5.setText(result
                    .stripTrailingNewlines(Html.fromHtml(result.results.get(
                                    groupPosition).get("opt_5"),
                            new HtmlImageGetter(option5, result), null)));
        }
        // The explanation goes through the same HTML parsing and newline trimming as the options.
        explaination
                .setText(result.stripTrailingNewlines(Html.fromHtml(
                                result.results.get(groupPosition).get(
                                        "ques_expl"),
                                new HtmlImageGetter(explaination, result),
                                null)));
        // Mark the correct option
        switch (Integer.parseInt(result.results.get(groupPosition).get(
                "correct_opt"))) {
            // Integer.parseInt throws NumberFormatException when correct_opt is not a decimal
            // integer. Each case sets all ten images: right and right_radio on the correct option,
            // transparent and check_box on the rest. Example: correct_opt "3" marks only option 3.
            case 1:
                option_img1.setImageResource(R.drawable.right);
                option_img2.setImageResource(android.R.color.transparent);
                option_img3.setImageResource(android.R.color.transparent);
                option_img4.setImageResource(android.R.color.transparent);
                option_img5.setImageResource(android.R.color.transparent);

                optcheck1.setImageResource(R.drawable.right_radio);
                optcheck2.setImageResource(R.drawable.check_box);
                optcheck3.setImageResource(R.drawable.check_box);
                optcheck4.setImageResource(R.drawable.check_box);
                optcheck5.setImageResource(R.drawable.check_box);
                break;

            case 2:
                option_img1.setImageResource(android.R.color.transparent);
                option_img2.setImageResource(R.drawable.right);
                option_img3.setImageResource(android.R.color.transparent);
                option_img4.setImageResource(android.R.color.transparent);
                option_img5.setImageResource(android.R.color.transparent);

                optcheck1.setImageResource(R.drawable.check_box);
                optcheck2.setImageResource(R.drawable.right_radio);
                optcheck3.setImageResource(R.drawable.check_box);
                optcheck4.setImageResource(R.drawable.check_box);
                optcheck5.setImageResource(R.drawable.check_box);
                break;
            case 3:
                option_img1.setImageResource(android.R.color.transparent);
                option_img2.setImageResource(android.R.color.transparent);
                option_img3.setImageResource(R.drawable.right);
                option_img4.setImageResource(android.R.color.transparent);
                option_img5.setImageResource(android.R.color.transparent);

                optcheck1.setImageResource(R.drawable.check_box);
                optcheck2.setImageResource(R.drawable.check_box);
                optcheck3.setImageResource(R.drawable.right_radio);
                optcheck4.setImageResource(R.drawable.check_box);
                optcheck5.setImageResource(R.drawable.check_box);
                break;
            case 4:
                option_img1.setImageResource(android.R.color.transparent);
                option_img2.setImageResource(android.R.color.transparent);
                option_img3.setImageResource(android.R.color.transparent);
                option_img4.setImageResource(R.drawable.right);
                option_img5.setImageResource(android.R.color.transparent);

                optcheck1.setImageResource(R.drawable.check_box);
                optcheck2.setImageResource(R.drawable.check_box);
                optcheck3.setImageResource(R.drawable.check_box);
                optcheck4.setImageResource(R.drawable.right_radio);
                optcheck5.setImageResource(R.drawable.check_box);
                break;
            case 5:
                option_img1.setImageResource(android.R.color.transparent);
                option_img2.setImageResource(android.R.color.transparent);
                option_img3.setImageResource(android.R.color.transparent);
                option_img4.setImageResource(android.R.color.transparent);
                option_img5.setImageResource(R.drawable.right);

                optcheck1.setImageResource(R.drawable.check_box);
                optcheck2.setImageResource(R.drawable.check_box);
                optcheck3.setImageResource(R.drawable.check_box);
                optcheck4.setImageResource(R.drawable.check_box);
                optcheck5.setImageResource(R.drawable.right_radio);
                break;

            // A value outside 1 to 5 changes no icon.
            default:
                break;
        }

        // Mark the user's answer when it was wrong
        if (!result.results.get(groupPosition).get("ques_status")
                .equals("not attempt")) {

            // Parsing of user_response happens only after the ques_status check, so "not attempt"
            // rows never reach parseInt. This switch must follow the correct-option switch so its
            // cross and wrong_radio overwrite the images set there.
            switch (Integer.parseInt(result.results.get(groupPosition).get(
                    "user_response"))) {

                case 1:
                    if (!result.results.get(groupPosition).get("correct_opt")
                            .equals(result.results.get(groupPosition).get(
                                    "user_response"))) {

                        // The user's choice is marked only when it differs from correct_opt as
                        // text. Example: correct_opt "2", user_response "4" puts cross on option 4
                        // while option 2 keeps right.
                        option_img1.setImageResource(R.drawable.cross);
                        optcheck1.setImageResource(R.drawable.wrong_radio);

                    }
                    break;

                case 2:
                    if (!result.results.get(groupPosition).get("correct_opt")
                            .equals(result.results.get(groupPosition).get(
                                    "user_response"))) {

                        option_img2.setImageResource(R.drawable.cross);
                        optcheck2.setImageResource(R.drawable.wrong_radio);

                    }
                    break;
                case 3:
                    if (!result.results.get(groupPosition).get("correct_opt")
                            .equals(result.results.get(groupPosition).get(
                                    "user_response"))) {
                        option_img3.setImageResource(R.drawable.cross);
                        optcheck3.setImageResource(R.drawable.wrong_radio);

                    }
                    break;
                case 4:
                    if (!result.results.get(groupPosition).get("correct_opt")
                            .equals(result.results.get(groupPosition).get(
                                    "user_response"))) {
                        option_img4.setImageResource(R.drawable.cross);
                        optcheck4.setImageResource(R.drawable.wrong_radio);

                    }
                    break;
                case 5:
                    if (!result.results.get(groupPosition).get("correct_opt")
                            .equals(result.results.get(groupPosition).get(
                                    "user_response"))) {
                        option_img5.setImageResource(R.drawable.cross);
                        optcheck5.setImageResource(R.drawable.wrong_radio);

                    }
                    break;

                default:
                    break;
            }
        }

        // Returned view is the reused or newly inflated childresult layout, fully rebound for this
        // group.
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // With zero children, expanding a group adds no rows under it.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Each group is the question's map, taken straight from the activity's results.
        return result.results.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Group count tracks the live results list, so callers must notify the list after changing
        // it.
        return result.results.size();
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
    public long getGroupId(int groupPosition) {
        // Every group gets id 0, consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // The group inflater comes from the system service, while getChildView uses the activity's
        // own inflater.
        LayoutInflater inflater = (LayoutInflater) result
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.parentitem, null);
        }
        // These are activity fields, so each bind repoints them at this row's views; after
        // scrolling they refer to whichever row was bound last.
        result.tvTotalTime = (TextView) convertView
                .findViewById(R.id.readquestion);

        ImageView status = (ImageView) convertView.findViewById(R.id.status);
        // The three status checks run in order and later ones win: a matching answer shows right,
        // "incorrect" switches it to cross, and "not attempt" hides it. Example: correct_opt "2",
        // user_response "2", status "correct" ends with a visible right icon.
        if (result.results.get(groupPosition).get("correct_opt")
                .equals(result.results.get(groupPosition).get(
                        "user_response"))) {
            status.setVisibility(View.VISIBLE);
            status.setImageResource(R.drawable.right);
        }
        if (result.results.get(groupPosition).get("ques_status")
                .equals("incorrect")) {
            status.setVisibility(View.VISIBLE);
            status.setImageResource(R.drawable.cross);
        }
        if (result.results.get(groupPosition).get("ques_status")
                .equals("not attempt")) {
            // INVISIBLE, unlike GONE, keeps the icon's space, so row content stays aligned with
            // attempted rows.
            status.setVisibility(View.INVISIBLE);

        }
        final TextView question_id = (TextView) convertView
                .findViewById(R.id.questionnumber);
        ImageView correct = (ImageView) convertView
                .findViewById(R.id.correctdropdown);
        result.tvTotalQuestions = (TextView) convertView
                .findViewById(R.id.quetionname);
        // Numbering is 1-based: group 0 shows "Q1".
        question_id.setText("Q" + (groupPosition + 1));

        result.tvTotalQuestions
                .setText(result.stripTrailingNewlines(Html.fromHtml(
                        result.results.get(groupPosition).get(
                                "ques_desc"), new HtmlImageGetter(
                                result.tvTotalQuestions, result), null)));
        // The listener captures this groupPosition and number view. A reused view gets a new
        // listener on its next bind, so a tap always opens the question currently shown in that
        // row.
        result.tvTotalTime.setOnClickListener(new ReadMoreClickListener(this,
                groupPosition, question_id));

        // The arrow variant follows the same textual correct_opt and user_response match as the
        // status icon.
        if (result.results.get(groupPosition).get("correct_opt")
                .equals(result.results.get(groupPosition).get(
                        "user_response"))) {
            correct.setImageResource(R.drawable.arro_drop_down);
        } else {
            correct.setImageResource(R.drawable.arro_drop_down01);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable, matching the zero child count.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        // False tells the list not to rely on the constant group ids above.
        return false;
    }

    /**
     * Creates a new dialog on every call. It shows the given spanned text as the body under a
     * fixed "Question " header, with the header background set from a hex colour string.
     */
    public void showQuestionPopup(Spanned imageSpan, String title) {

        Log.d(result.TAG, "showTCPopup");
        Dialog setPopup = new Dialog(result);

        setPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not close the dialog, leaving the close button (and any default
        // cancel handling such as the back key) as the ways out.
        setPopup.setCanceledOnTouchOutside(false);

        setPopup.setContentView(R.layout.readmorepopup);
        // The window animation is assigned before show() so it applies when the dialog opens.
        setPopup.getWindow().getAttributes().windowAnimations =
                R.style.dialog_animation1;

        TextView scheduleTitle = (TextView) setPopup
                .findViewById(R.id.question);
        final ImageButton close = (ImageButton) setPopup
                .findViewById(R.id.close);
        scheduleTitle.setBackgroundColor(Color.parseColor("#FB6060"));


        TextView scheduledes = (TextView) setPopup
                .findViewById(R.id.questiondesc);
        scheduleTitle.setText("Question ");

        scheduledes.setText(imageSpan);

        close.setVisibility(View.VISIBLE);
        // A new PopupCloseListener holds this dialog, so each popup closes only itself.
        close.setOnClickListener(new PopupCloseListener(this, setPopup));
        setPopup.show();

    }
}
