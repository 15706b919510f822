/*
 * Routes taps on an EditProfile screen. Back and cancel close it with the slide-back animation,
 * and the image opens the photo picker. The qualification, country, state and city fields open a
 * selection dialog with code "3", "0", "1" or "2". Submit copies the fields into the profile,
 * checks them and shows a toast for the first failure; it starts ProfileSaveTask only when every
 * check passes and a network is present.
 */
package com.nortazo.radiant;

import android.view.View;
import android.widget.Toast;

import com.nortazo.util.NetworkChecker;

class EditProfileClickListener implements View.OnClickListener {
	
	final EditProfile profile;

	EditProfileClickListener(EditProfile editProfile) {
		this.profile = editProfile;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			profile.finish();
			profile.overridePendingTransition(R.anim.slide_back_in,
					R.anim.slide_back_out);
			break;
		case R.id.userimage:
			profile.showPhotoPicker();

			break;

		case R.id.editgraduation:

			// A dialog opens only when its choice list has entries, so a tap while the list is
			// empty does nothing.
			if (profile.qualificationNames.size() != 0) 
				profile.showListDialog("3");

			break;
		case R.id.editcountry:
			if(profile.countryNames.size()!=0)
			profile.showListDialog("0");
			break;
		case R.id.editstate:
			// State needs a chosen country, and the state list must also be non-empty.
			if (profile.countryName.equals(""))
				Toast.makeText(profile, "Please Select the country", 1000)
						.show();
			else if(profile.stateNames.size()!=0)
				profile.showListDialog("1");
			break;
		case R.id.editcity:
			// City needs a chosen state but, unlike state, opens without checking its list size.
			if (profile.stateName.equals(""))
				Toast.makeText(profile, "Please Select the state", 1000).show();
			else {

				profile.showListDialog("2");

			}
			break;
		case R.id.submitprofile:
			
			submitProfile();

			break;
		case R.id.cancelprofile:
			profile.finish();
			profile.overridePendingTransition(R.anim.slide_back_in,
					R.anim.slide_back_out);
			break;
		}

	}

	/**
	 * Stops at the first failing check, in this order: first name, last name, qualification,
	 * country, state, city, address, contact, zip, network. Names need 3 to 20 ASCII letters or
	 * spaces, so "Anne-Marie" and "Al" both fail. The address needs 3 to 128 characters, and
	 * contact and zip need only be non-empty.
	 */
	private void submitProfile() {
		// Retrieve data from the views
		profile.firstName = profile.firstNameField.getText().toString();
		profile.lastName = profile.lastNameField.getText().toString();
		profile.countryName = profile.countryView.getText().toString();
		profile.stateName = profile.stateView.getText().toString();
		profile.cityName = profile.cityView.getText().toString();
		profile.address = profile.addressField.getText().toString();
		profile.contactNo = profile.contactField.getText().toString();
		profile.zipCode = profile.zipField.getText().toString();
		profile.qualification = profile.qualificationView.getText().toString();

		// Validate the fields
		if (profile.firstName.equals("")) {
			Toast.makeText(profile, "Please enter first name", 1000).show();
		} else if (!(profile.firstName.matches("([A-Z]|[a-z]| )*"))) {
			Toast.makeText(profile, "Please enter first name only character",
					1000).show();
		} else if (!(profile.firstName.length() <= 20)
				|| !(profile.firstName.length() >= 3)) {
			Toast.makeText(profile,
					"Please enter first name between 3-20", 1000).show();
		} else if (profile.lastName.equals("")) {
			Toast.makeText(profile, "Please enter last name", 1000).show();
		} else if (!(profile.lastName.matches("([A-Z]|[a-z]| )*"))) {
			Toast.makeText(profile,
					"Please enter last name only character", 1000)
					.show();
		} else if (!(profile.lastName.length() <= 20 )
				|| !(profile.lastName.length() >= 3)) {
			Toast.makeText(profile,
					"Please enter last name between 3-20", 1000).show();
		} else if (profile.qualificationView.length() == 0) {
			Toast.makeText(profile, " Please select graduation", 1000).show();
		} else if (profile.countryView.length() == 0) {
			Toast.makeText(profile, " Please select country", 1000).show();
		} else if (profile.stateView.length() == 0) {
			Toast.makeText(profile, " Please select state", 1000).show();
		} else if (profile.cityView.length() == 0) {
			Toast.makeText(profile, " Please select city", 1000).show();
		} else if (profile.address.length() == 0) {
			Toast.makeText(profile, " Please enter the address", 1000).show();
		} else if (!(profile.address.length() <= 128) || !(profile.address.length() >= 3) ) {
			Toast.makeText(profile, "Please enter address 3-128", 1000).show();
		} else if (profile.contactField.length() == 0) {
			Toast.makeText(profile, " Please enter the contact number", 1000)
					.show();
		} else if (profile.zipField.length() == 0) {
			Toast.makeText(profile, " Please enter the zipcode", 1000).show();
		} else if (!new NetworkChecker(profile).isNetworkAvailable()) {
			profile.showAlert("  Network", "No Network Connection");
		} else {
			new ProfileSaveTask(profile).execute(new String[0]);
		}

	}

}
