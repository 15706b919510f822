/*
 * Routes taps on the ask-question screen by view id: open the expert list, pick a category or
 * subcategory, go back, or submit. Ids not listed do nothing.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class AskQuestionClickListener implements View.OnClickListener{

    final AskQuestion screen;

    AskQuestionClickListener(AskQuestion screen) {
        this.screen = screen;
    }

    @Override public void onClick(View view) {
        switch (view.getId()){
            case R.id.ibExpert:
                Intent intent = new Intent(screen, ExpertTeacherList.class);
                screen.startActivity(intent);
                screen.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
            case R.id.tvCategory:
                // Loaded categories are shown straight away; only an empty categoryEntries
                // triggers a fetch.
                if(screen.categoryEntries.size() > 0){
                    screen.showListDialog("0"); //Load it from cache
                }
                else{
                    screen.fetchCategories();
                }
                break;
            case R.id.tvSubcategory:
                // selectedCategory must not be null here. The empty string means no category has
                // been chosen yet, so no subcategory fetch starts and a toast asks for a category
                // first.
                if(screen.selectedCategory.isEmpty()){
                    Toast.makeText(screen, " Please select category first ", Toast.LENGTH_SHORT).show();
                }
                else{
                    screen.fetchSubcategories();
                }
                break;
            case R.id.back:
                screen.finish();
                screen.overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
                break;
            case R.id.submit :
                screen.submitQuestion();
                break;
        }
    }
}
