/*
 * Handles a Parse category query the same way as the plain categories callback. Afterwards it
 * dismisses any showing progress dialog and, on success, opens list dialog "0" with the fresh
 * categories.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class AskQuestionCategoriesDismissCallback implements FindCallback<ParseObject>{

    final AskQuestion screen;

    AskQuestionCategoriesDismissCallback(AskQuestion screen) {
        this.screen = screen;
    }

    @Override public void done(List<ParseObject> parseObjects, ParseException e) {
        // Cleared up front, so an error leaves all three lists empty. The next tap on the category
        // field then fetches again instead of showing the cached list.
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
            // The null and isShowing checks let this run when no dialog was opened or it was
            // already closed.
            if(screen.progressDialog != null && screen.progressDialog.isShowing()){
                screen.progressDialog.dismiss();
            }
            screen.showListDialog("0");
        } else {
            Log.d("AskQuestion", "Error :" + e.getMessage());
            if(screen.progressDialog != null && screen.progressDialog.isShowing()){
                screen.progressDialog.dismiss();
            }
        }
    }
}
