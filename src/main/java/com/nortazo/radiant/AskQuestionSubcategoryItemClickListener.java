/*
 * Applies a subcategory picked from list dialog "1": it closes the dialog, stores the key and row
 * id at the tapped position, and shows the tapped label.
 */
package com.nortazo.radiant;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class AskQuestionSubcategoryItemClickListener implements AdapterView.OnItemClickListener {

    final AskQuestion screen;
    private final ListView listView;

    AskQuestionSubcategoryItemClickListener(AskQuestion screen, ListView listView) {
        this.screen = screen;
        this.listView = listView;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        screen.listDialog.dismiss();
        // The key comes from subcategoryIds and the label from the list view. Both must share the
        // order in which the subcategory callback filled them.
        screen.selectedSubcategory = screen.subcategoryIds.get(position).toString();
        screen.selectedSubcategoryId = screen.subcategoryRowIds.get(position).intValue();
        screen.subcategoryText.setText(listView.getItemAtPosition(position).toString());
        Log.d("AskQuestion", "subcategory :" + screen.selectedSubcategory + "  selected :" + listView.getItemAtPosition(position).toString());
    }
}
