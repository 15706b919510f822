/*
 * Applies a category picked from the list dialog: it closes the dialog, stores the name and id,
 * and clears any subcategory chosen earlier.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class AskQuestionCategoryItemClickListener implements AdapterView.OnItemClickListener{

    final AskQuestion screen;
    private final ListView listView;

    AskQuestionCategoryItemClickListener(AskQuestion screen, ListView listView) {
        this.screen = screen;
        this.listView = listView;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        screen.listDialog.dismiss();
        screen.selectedCategory = listView.getItemAtPosition(position).toString();
        // The tapped position indexes categoryIds, so the shown list must be in the same order as
        // that list.
        screen.categoryId = screen.categoryIds.get(position).intValue();
        screen.categoryText.setText(screen.selectedCategory);
        // Resetting the subcategory and its label makes the user pick again under the new
        // category.
        screen.selectedSubcategory = "";
        screen.selectedSubcategoryId = 0L;
        screen.subcategoryText.setText("");
    }
}
