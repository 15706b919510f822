/*
 * Turns a tap on one of the exam tiles into a launch of ExamTabActivity. Each handled view id
 * builds a fresh Intent into exam.intent, sets five string extras (type, subcategory, exam_id,
 * activity, src), starts the activity, and applies the forward slide animation. Across every case
 * activity is "" and src is "Exam"; type and subcategory pick the category, and exam_id tells
 * apart tiles that share them. Any other view id reaches default and does nothing, leaving
 * exam.intent as it was.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;

class ExamCategoryClickListener implements View.OnClickListener {
    /**
     * Host object whose getActivity() gives the Intent context and whose intent field is
     * overwritten on each handled tap.
     */
    final Exam exam;

    ExamCategoryClickListener(Exam exam) {
        this.exam = exam;
    }

    public void onClick(View v) {
        // Each case returns right after starting the activity, so no case falls through into the
        // next.
        switch (v.getId()) {
            case R.id.exam_by_institute:
                // A new Intent each time keeps extras from an earlier tap from carrying over.
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                // Here type and subcategory are both empty, so exam_id alone identifies this tile.
                this.exam.intent.putExtra("type", "");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "99999");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                // overridePendingTransition is called right after startActivity so the slide
                // applies to this launch.
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.examntse:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "ntse");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "3");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            // ivCbse11Commerce and ivCbse12Commerce differ in both type and exam_id, 22 against
            // 23.
            case R.id.ivCbse11Commerce:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "commerce_11th");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "22");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.ivCbse12Commerce:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "commerce_12th");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "23");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            // The cbse_9th and cbse_10th tiles use separate types and exam_ids 28 and 29.
            case R.id.ivCbseNinth:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "cbse_9th");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "28");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.ivCbseTenth:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "cbse_10th");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "29");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.ivClat:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "clat");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "21");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            // ivClerkEng and ivClerkHindi send the same type "bank" and subcategory "clerk"; only
            // exam_id, 19 against 20, separates them.
            case R.id.ivClerkEng:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "bank");
                this.exam.intent.putExtra("subcategory", "clerk");
                this.exam.intent.putExtra("exam_id", "19");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.ivClerkHindi:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "bank");
                this.exam.intent.putExtra("subcategory", "clerk");
                this.exam.intent.putExtra("exam_id", "20");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.ivCRTP:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "crtp");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "26");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            // current_affairs goes through the same ExamTabActivity path as the exam tiles, with
            // exam_id 30.
            case R.id.ivCurrentAffairs:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "current_affairs");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "30");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.ivGate:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "gate");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "25");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.ivMPPSC:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "mppsc");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "27");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            // ivPOEng and ivPOHindi share type "bank" and subcategory "po", so only exam_id 17 or
            // 18 separates them, in the same way as the clerk pair.
            case R.id.ivPOEng:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "bank");
                this.exam.intent.putExtra("subcategory", "po");
                this.exam.intent.putExtra("exam_id", "17");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.ivPOHindi:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "bank");
                this.exam.intent.putExtra("subcategory", "po");
                this.exam.intent.putExtra("exam_id", "18");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.ivSat:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "sat");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "24");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            // ivSSCEng and ivSSCHindi share type "ssc" with an empty subcategory; exam_id 15 or 16
            // is the only difference.
            case R.id.ivSSCEng:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "ssc");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "15");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.ivSSCHindi:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "ssc");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "16");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            // examcacpt and examcsfoundation share type "ca_cs" and are split by subcategory "ca"
            // or "cs" and by exam_id 4 or 5.
            case R.id.examcacpt:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "ca_cs");
                this.exam.intent.putExtra("subcategory", "ca");
                this.exam.intent.putExtra("exam_id", "4");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.examcsfoundation:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "ca_cs");
                this.exam.intent.putExtra("subcategory", "cs");
                this.exam.intent.putExtra("exam_id", "5");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.exambbantraance:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "bba");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "7");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            // examcmat is sent with type "mba", so ExamTabActivity sees this tile's category
            // through that type rather than through the view id.
            case R.id.examcmat:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "mba");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "8");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            case R.id.examgre:
                this.exam.intent = new Intent(this.exam.getActivity(), ExamTabActivity.class);
                this.exam.intent.putExtra("type", "gre");
                this.exam.intent.putExtra("subcategory", "");
                this.exam.intent.putExtra("exam_id", "9");
                this.exam.intent.putExtra("activity", "");
                this.exam.intent.putExtra("src", "Exam");
                this.exam.startActivity(this.exam.intent);
                this.exam.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                return;
            // Taps on views with no case here are ignored.
            default:
                return;
        }
    }
}
