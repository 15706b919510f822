/*
 * Receives the result of a Parse subcategory query and rebuilds three lists for the ask-question
 * screen: display names, subcategory keys and numeric row ids. On success it dismisses any showing
 * progress dialog and opens list dialog "1". On failure it only logs and dismisses.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class AskQuestionSubCategoriesCallback implements FindCallback<ParseObject>{

    final AskQuestion screen;

    AskQuestionSubCategoriesCallback(AskQuestion screen) {
        this.screen = screen;
    }

    @Override public void done(List<ParseObject> parseObjects, ParseException e) {
        // Cleared first, so after an error all three lists are empty. As rows are added, index i
        // stays aligned across them.
        screen.subcategoryIds.clear();
        screen.subcategoryRowIds.clear();
        screen.subcategoryNames.clear();
        if (e == null) {
            Log.d("AskQuestion", "Retrieved :" + parseObjects.size() + " SubCategories");
            for (int i = 0; i < parseObjects.size(); i++) {
                screen.subcategoryNames.add(parseObjects.get(i).getString("subcategoryName"));
                screen.subcategoryIds.add(parseObjects.get(i).getString("subcategory"));
                screen.subcategoryRowIds.add(parseObjects.get(i).getInt("subcategoryId"));
            }
            // Dismissed before the list opens, so the progress dialog does not sit over it.
            if(screen.progressDialog != null && screen.progressDialog.isShowing()){
                screen.progressDialog.dismiss();
            }
            screen.showListDialog("1");
        } else {
            Log.d("AskQuestion", "Error :" + e.getMessage());
            if(screen.progressDialog != null && screen.progressDialog.isShowing()){
                screen.progressDialog.dismiss();
            }
        }
    }
}
