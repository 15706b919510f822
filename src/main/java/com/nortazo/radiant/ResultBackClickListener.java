/*
 * Click handler that routes a press of the ibBack button to the result screen's back handling and
 * ignores every other view id.
 */
package com.nortazo.radiant;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener {
    final ShowResult showResult;

    ResultBackClickListener(ShowResult showResult) {
        this.showResult = showResult;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                showResult.onBackPressed();
                break;
        }

    }
}
