/*
 * Passes each change in the Institute search box to the adapter's filter, so the list narrows as
 * the user types. institute.adapter must already be set by InstituteListTask before the first
 * keystroke.
 */
package com.nortazo.tab;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.util.Locale;

class InstituteSearchWatcher implements TextWatcher {
	
	final Institute institute;
	InstituteSearchWatcher(Institute aInstitute) {
		this.institute = aInstitute;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		Log.d("Institute","onTextChanged :"+s.toString());
		// Filter.filter runs the filtering off the UI thread and publishes the results to the
		// adapter later.
		institute.adapter.getFilter().filter(s.toString());
	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
				institute.searchBox.getText().toString().toLowerCase(Locale.getDefault());
	}
}
