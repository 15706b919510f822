/*
 * Item-click handler for SignUp's education list: it closes the selection dialog, keeps the picked
 * item's text and shows it in educationSpinner.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

/**
 * Takes the education picked in SignUp's list.
 */
class QualificationSelectListener3 implements AdapterView.OnItemClickListener {
	final SignUp signUp;

	QualificationSelectListener3(SignUp signUp) {
		this.signUp = signUp;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		signUp.selectionDialog.dismiss();
		// This text is what RegisterTask2 sends as the education.
		signUp.selectedEducation = parent.getItemAtPosition(position).toString();
		signUp.educationSpinner.setText(signUp.selectedEducation);
	}
}
