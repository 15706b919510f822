/*
 * Receives the result of a Parse category query for the ask-question screen and rebuilds its three
 * category lists from the returned rows.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class AskQuestionCategoriesCallback implements FindCallback<ParseObject> {

    final AskQuestion screen;

    AskQuestionCategoriesCallback(AskQuestion screen) {
        this.screen = screen;
    }

    @Override public void done(List<ParseObject> parseObjects, ParseException e) {
        // The lists are cleared before the error check, so a failed query leaves them empty. Each
        // row then adds one entry to all three lists, which keeps their indexes aligned.
        screen.categoryEntries.clear();
        screen.categoryIds.clear();
        screen.categoryNames.clear();
        if (e == null) {
            Log.d("AskQuestion", "Retrieved :" + parseObjects.size() + " Categories");
            for(int i=0;i<parseObjects.size();i++){
                screen.categoryEntries.add(parseObjects.get(i).getString("category"));
                screen.categoryNames.add(parseObjects.get(i).getString("categoryName"));
                screen.categoryIds.add(parseObjects.get(i).getInt("categoryId"));
            }
        } else {
            Log.d("AskQuestion", "Error :" + e.getMessage());
        }
    }
}
