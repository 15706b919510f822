package com.nortazo.radiant;

import android.view.View;
import android.widget.AdapterView;

/**
 * Takes the city picked in SignUp's list: its id is sent, its name shown.
 */
class CitySelectListener3 implements AdapterView.OnItemClickListener {
	final SignUp signUp;

	CitySelectListener3(SignUp signUp) {
		this.signUp = signUp;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		signUp.selectionDialog.dismiss();
		signUp.selectedCity = signUp.cityIds.get(position);
		signUp.citySpinner.setText(signUp.cityList.get(position));
	}
}
