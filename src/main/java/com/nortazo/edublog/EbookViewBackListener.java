/*
 * Logs the click and forwards it to EbookView's back handling, so the header button acts like the
 * system back key.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;

class EbookViewBackListener implements View.OnClickListener {
	   final EbookView ebookView;

	   EbookViewBackListener(EbookView x) {
		   ebookView = x;
	  }
	  
	
	@Override
	public void onClick(View view) {
		Log.d(EbookView.TAG, "back button clicked");
        ebookView.onBackPressed();
    }
	
	}
