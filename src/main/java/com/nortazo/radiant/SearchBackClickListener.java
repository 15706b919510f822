/*
 * Click handler that routes a press of the ibBack button to the search screen's back handling and
 * ignores clicks from any other view.
 */
package com.nortazo.radiant;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchResult searchResult;

    SearchBackClickListener(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                searchResult.onBackPressed();
                break;
        }

    }
}
