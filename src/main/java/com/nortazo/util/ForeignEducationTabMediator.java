/*
 * On creation, hands this tab over to ForeignEducationArticle. It passes the category held in
 * ForeignEducationTabHost's static field and the class marker "FE", and starts the screen through
 * startAnimated under the tag "OptionsActivity".
 */
package com.nortazo.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.nortazo.radiant.ForeignEducationTabHost;
import com.nortazo.tab.ForeignEducationArticle;

/**
 * @class ForeignEducationTabMediator
 *
 * Opens the foreign education articles inside the current tab.
 */
public class ForeignEducationTabMediator extends AnimatedActivity {

    /**
     * Not passed; the category extra comes from the tab host.
     */
    private String category = "";
    private Intent intent = null;

    @Override
    public void onCreate(final Bundle bundle) {

        super.onCreate(bundle);
        Log.d("ForeignEducationTabMediator", "onCreate");

        // The current tab index is only logged and does not change which screen opens.
        int tab = ForeignEducationTabHost.tabHost.getCurrentTab();


        intent = new Intent(this, ForeignEducationArticle.class);
        Log.v("ForeignEducationTabMediator",
                ForeignEducationTabHost.category + " " + (tab));
        intent = new Intent(this, ForeignEducationArticle.class);
        // The category is read when onCreate runs, so the tab host must set it before this tab is
        // created.
        intent.putExtra("category",ForeignEducationTabHost.category);
        intent.putExtra("class", "FE");
        startAnimated("OptionsActivity", intent);
    }
}
