/*
 * Closes ExpertTeacherList when its back view is clicked and plays the slide-back animation;
 * clicks on any other view do nothing.
 */
package com.nortazo.radiant;

import android.view.View;

class BackButtonListener implements View.OnClickListener{

    final ExpertTeacherList activity;

    BackButtonListener(ExpertTeacherList expertTeacherList){
        this.activity = expertTeacherList;
    }
    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.back:
                activity.finish();
                // overridePendingTransition has to come straight after finish so the slide-back
                // animation replaces the default exit transition.
                activity.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
                break;

            default:
                break;

        }
    }
}
