/*
 * Routes each click on the profile screen to MyProfileActivity by view id: saving, choosing a
 * photo, leaving with a reverse slide, editing the name in a dialog, focusing a free-text field,
 * or opening a selection list. Each list field passes showSelectionList a fixed code: "0" country,
 * "1" state, "2" city, "3" education, "4" area of interest, "5" role, "6" job title, "7" subject.
 * While the country, state, city or area-of-interest list is still empty, a click fetches it
 * instead of showing it. State needs a chosen country, city needs a chosen state, and the
 * area-of-interest text needs an education.
 */
package com.nortazo.radiant;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nortazo.util.ParseHelper;
import com.parse.ParseConfig;

import java.util.Arrays;

class MyProfileClickListener implements View.OnClickListener {
	/**
	 * Every branch uses this activity, and DialogCancelListener2 also reaches the activity through
	 * this field.
	 */
	final MyProfileActivity activity;

	MyProfileClickListener(MyProfileActivity myProfileActivity) {
		this.activity = myProfileActivity;
	}

	@Override
	public void onClick(View v) {

		Dialog dialog_username;
		EditText fname, lname;
		Button btnSave, btnCancel;
		switch (v.getId()) {
		case R.id.back:
			// The back control validates and submits, like btnSubmitProfile, instead of leaving
			// the screen.
			activity.validateAndSubmit();
			break;
		case R.id.userimage:
			activity.showPhotoOptions();
			break;
		case R.id.cancelprofile:
			activity.finish();
			activity.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
			break;


		case R.id.username:
			final Dialog dialog = new Dialog(activity);
			dialog_username = dialog;
			// Window features must be requested before setContentView, so the title is removed
			// first.
			dialog_username.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Touches outside the dialog do not dismiss it.
			dialog_username.setCanceledOnTouchOutside(false);
			dialog_username.setContentView(R.layout.edit_username);
			dialog_username.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
			fname = (EditText) dialog_username.findViewById(R.id.etFname);
			lname = (EditText) dialog_username.findViewById(R.id.etLname);
			btnSave = (Button) dialog_username.findViewById(R.id.btnSave);
			btnCancel = (Button) dialog_username.findViewById(R.id.btnCancel);
			// Both fields start with the activity's current first and last name.
			fname.setText(activity.firstName);
			lname.setText(activity.lastName);
			btnCancel.setOnClickListener(new DialogCancelListener2(this, dialog_username));
			btnSave.setOnClickListener(new NameSaveClickListener(this, fname, lname, dialog_username));
			dialog_username.show();
			break;

		case R.id.textgradu:
			// An empty list is filled from the current Parse config, or from the bundled education
			// array if the config has no list. Once the list is filled, later clicks go straight
			// to code "3".
			if (activity.educationList.size() == 0) {
				Log.v("MyProfileActivity","Education list from string array :" +  Arrays.asList(activity.getResources().getStringArray(R.array.education).toString()));
				ParseConfig parseConfig = ParseConfig.getCurrentConfig();
				// With no cached config, a fetch is started and the list stays empty, so the next
				// click tries again.
				if(parseConfig == null) {
					ParseHelper.fetchParseConfig();
					Toast.makeText(activity, "Education list is loading, Please try again", Toast.LENGTH_SHORT)
							.show();
				} else {
					activity.educationList = parseConfig.getList("education");
					// A missing or empty education entry in the config falls back to the bundled
					// string array.
					if (activity.educationList == null || activity.educationList.size() <= 0) {
						activity.educationList = Arrays.asList(activity.getResources().getStringArray(R.array.education));
						activity.showSelectionList("3");
					} else {
						activity.showSelectionList("3");
					}
				}

			} else {
				activity.showSelectionList("3");

			}

			break;
		case R.id.textcountry:
			// An empty country list is fetched rather than shown, and the click does nothing while
			// listDialog is showing.
			if (activity.countryNames.size() == 0) {
				if (!activity.listDialog.isShowing())
					activity.fetchCountries();

			} else {

				activity.showSelectionList("0");
			}
			break;

		case R.id.textcity:

			// City choices depend on the state, so an empty state name only produces a prompt.
			if (activity.stateName.equals("")) {
				Toast.makeText(activity, "Please Select the state", Toast.LENGTH_SHORT).show();
			} else {

				// An empty city list is fetched first, which is skipped while listDialog is
				// showing. A filled list opens with code "2".
				if (activity.cityList.size() == 0) {
					if (!activity.listDialog.isShowing())
						activity.fetchCities();

				} else {
					activity.showSelectionList("2");
				}
			}

			break;

		case R.id.ibediteducation:
			// Follows the same flow as the education text view: the config list, the bundled array
			// as fallback, or a prompt to retry.
			if (activity.educationList.size() == 0) {
				Log.v("MyProfileActivity","Education list from string array :" +  Arrays.asList(activity.getResources().getStringArray(R.array.education).toString()));
				ParseConfig parseConfig = ParseConfig.getCurrentConfig();
				if(parseConfig == null) {
					ParseHelper.fetchParseConfig();
					Toast.makeText(activity, "Education list is loading, Please try again", Toast.LENGTH_SHORT).show();
				} else {
					activity.educationList = parseConfig.getList("education");
					if (activity.educationList == null || activity.educationList.size() <= 0) {
						activity.educationList = Arrays.asList(activity.getResources().getStringArray(R.array.education));
						activity.showSelectionList("3");
					} else {
						activity.showSelectionList("3");
					}
				}
			} else {
				activity.showSelectionList("3");
			}
			break;

		case R.id.tvareaofinterest:
			// An empty qualification stops the list and shows a prompt to pick an education first.
			if (activity.qualification.equals("")) {
				Toast.makeText(activity, "Please Select the Education first", Toast.LENGTH_SHORT).show();

			} else {
				// new String[0] runs the load task with no arguments. If the list is already
				// filled, code "4" opens it directly.
				if (activity.areaOfInterestList.size() == 0)
					new AreaOfInterestLoadTask(activity).execute(new String[0]);
				else
					activity.showSelectionList("4");

			}

			break;

		
		case R.id.ibeditareaofinterest:
			// Unlike the text view, this button loads or shows the list without checking
			// qualification.
			if (activity.areaOfInterestList.size() == 0)
				new AreaOfInterestLoadTask(activity).execute(new String[0]);
			else
				activity.showSelectionList("4");

			break;
		case R.id.ibeditcountry:
			if (activity.countryNames.size() == 0) {
				if (!activity.listDialog.isShowing())
					activity.fetchCountries();

			} else {

				activity.showSelectionList("0");
			}
			break;
		case R.id.textstate:

			// State choices depend on the country, so an empty country name only shows a prompt.
			// Otherwise states are fetched or shown in the same way as cities.
			if (activity.countryName.equals("")) {
				Toast.makeText(activity, "Please Select the country", Toast.LENGTH_SHORT).show();

			} else {

				if (activity.stateNames.size() == 0) {
					if (!activity.listDialog.isShowing())
						activity.fetchStates();

				} else {
					activity.showSelectionList("1");
				}
			}
			break;

		case R.id.ibeditstate:

			if (activity.countryName.equals("")) {
				Toast.makeText(activity, "Please Select the country", Toast.LENGTH_SHORT).show();
			} else {
				if (activity.stateNames.size() == 0) {
					if (!activity.listDialog.isShowing())
						activity.fetchStates();

				} else
					activity.showSelectionList("1");
			}

			break;
		case R.id.ibeditcity:
			if (activity.stateName.equals("")) {
				Toast.makeText(activity, "Please Select the state", Toast.LENGTH_SHORT).show();
			} else {

				if (activity.cityList.size() == 0) {
					if (!activity.listDialog.isShowing())
						activity.fetchCities();

				} else {
					activity.showSelectionList("2");
				}
			}
			break;

		case R.id.ibeditaddress:
			Log.d("MyProfileActivity", "Address clicked");
			// Address and zip only move focus to their fields.
			activity.addressInput.requestFocus();
			break;
			
		case R.id.ibeditcontact:
			Log.d("MyProfileActivity", "Zip clicked");
			// Unlike address and zip, contact and organization force the soft keyboard to show
			// before taking focus.
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			activity.contactInput.requestFocus();
			break;

		case R.id.ibeditzip:
			Log.d("MyProfileActivity", "Zip clicked");
			activity.zipInput.requestFocus();
			break;
		// The role, job title and subject lists open at once with codes "5", "6" and "7", with no
		// loading and no prerequisite.
		case R.id.tvRole:
			  Log.d("MyProfileActivity", "Role clicked");
			  activity.showSelectionList("5");
			break;
		case R.id.ibrole:
			  Log.d("MyProfileActivity", "Role clicked");
			  activity.showSelectionList("5");
			break;
		case R.id.ibOrganization:
			  Log.d("MyProfileActivity", "Zip clicked");
			  activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			  activity.organizationInput.requestFocus();
			break;
        case R.id.tvJobTitle:
        	Log.d("MyProfileActivity", "Job Title clicked");
        	activity.showSelectionList("6");
        	break;
        case R.id.ibJobTitle:
        	Log.d("MyProfileActivity", "Job Title clicked");
        	activity.showSelectionList("6");
        	break;
        case R.id.tvSubject:
        	Log.d("MyProfileActivity", "Subject clicked");
        	activity.showSelectionList("7");
        	break;
        case R.id.ibSubject:
        	Log.d("MyProfileActivity", "Subject clicked");
        	activity.showSelectionList("7");
        	break;


		case R.id.btnSubmitProfile:
			activity.validateAndSubmit();
			break;

		default:
			// Clicks from any other view are ignored.
			break;
		}
	}
}
