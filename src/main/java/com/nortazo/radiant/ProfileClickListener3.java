/*
 * Routes each click on the profile edit screen by view id. Picker fields open a selection dialog
 * through showSelectionList, using the codes "0" country, "1" state, "2" city, "3" education, "4"
 * area of interest, "5" role, "6" job title and "7" subject. When a country, state or city list is
 * still empty, it is loaded from Parse first, and the Parse callback opens the dialog when the
 * rows arrive. Country, state and city must be chosen in that order, and the area-of-interest text
 * field needs an education first. Other ids edit the name in a small dialog, move focus to inputs,
 * validate, refresh branding or start a subscription purchase.
 */
package com.nortazo.radiant;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nortazo.util.ParseHelper;
import com.parse.ParseConfig;

import java.util.Arrays;

class ProfileClickListener3 implements View.OnClickListener {

    /**
     * The screen whose state every branch reads and changes; the name dialog's listeners also
     * reach it through this field.
     */
    final ViewNEditProfile profile;

    ProfileClickListener3(ViewNEditProfile viewNEditProfile) {
        profile = viewNEditProfile;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the screen without saving, using the reverse slide animation.
            case R.id.cancelprofile:
                profile.finish();
                profile.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
                break;
            case R.id.textgradu:
                // Education comes from the current Parse config when one exists. The bundled
                // string array is the fallback when the config's "education" list is missing or
                // empty. Once the list is filled, later clicks go straight to the dialog.
                if (profile.educationList.size() == 0) {
                    Log.v("ViewNEditProfile", "Education list from string array :"
                            + Arrays.asList(profile.getResources().getStringArray(R.array.education).toString()));

                    ParseConfig config = ParseConfig.getCurrentConfig();
                    // With no config yet, a fetch is started and the user is asked to tap again,
                    // since the list stays empty until a later click finds a config.
                    if (config == null) {
                        ParseHelper.fetchParseConfig();
                        Toast.makeText(profile, "Education list is loading, Please try again", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        profile.educationList = config.getList("education");
                        if (profile.educationList == null || profile.educationList.size() <= 0) {
                            profile.educationList = Arrays.asList(profile.getResources().getStringArray(R.array.education));
                            profile.showSelectionList("3");
                        }
                        else {
                            profile.showSelectionList("3");
                        }
                    }
                } else {
                    profile.showSelectionList("3");
                }
                break;
            // Opens the Payment screen on top of this one.
            case R.id.btnPayNow:
                Intent i = new Intent(profile, Payment.class);
                profile.startActivity(i);
                break;
            case R.id.textcountry:
                // An empty country list means it has not been loaded. The listDialog check avoids
                // starting a query while the dialog is already up, and CountriesLoadedCallback
                // opens the list once the rows arrive.
                if (profile.countryNames.size() == 0) {
                    if (!profile.listDialog.isShowing()) {
                        profile.getParseCountryList();
                    }
                } else {
                    profile.showSelectionList("0");
                }
                break;
            case R.id.textstate:
                // State choices depend on the picked country, so an empty countryName stops here
                // with a toast.
                if (profile.countryName.equals(""))
                    Toast.makeText(profile, "Please Select the country", Toast.LENGTH_SHORT).show();
                else {
                    // stateNames is reloaded by the country pick listener, so a non-empty list
                    // here is shown as is.
                    if (profile.stateNames.size() == 0) {
                        if (!profile.listDialog.isShowing()) {
                            profile.getParseStateList();
                        }
                    } else {
                        profile.showSelectionList("1");
                    }
                }
                break;
            case R.id.textcity:
                // The same rule applies one level down: a city needs a state, and
                // StateSelectListener3 reloads the cities when a state is picked.
                if (profile.stateName.equals(""))
                    Toast.makeText(profile, "Please Select the state", Toast.LENGTH_SHORT).show();
                else {
                    if (profile.cityList.size() == 0) {
                        if (!profile.listDialog.isShowing()) {
                            profile.getParseCityList();
                        }
                    } else {
                        profile.showSelectionList("2");
                    }
                }
                break;
            // Same flow as the education text field above.
            case R.id.ibediteducation:
                if (profile.educationList.size() == 0) {
                    Log.v("ViewNEditProfile", "Education list from string array :"
                            + Arrays.asList(profile.getResources().getStringArray(R.array.education).toString()));

                    ParseConfig config = ParseConfig.getCurrentConfig();
                    if (config == null) {
                        ParseHelper.fetchParseConfig();
                        Toast.makeText(profile, "Education list is loading, Please try again", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        profile.educationList = config.getList("education");
                        if (profile.educationList == null || profile.educationList.size() <= 0) {
                            profile.educationList = Arrays.asList(profile.getResources().getStringArray(R.array.education));
                            profile.showSelectionList("3");
                        }
                        else {
                            profile.showSelectionList("3");
                        }
                    }
                } else {
                    profile.showSelectionList("3");
                }
                break;
            case R.id.tvareaofinterest:
                // Area choices follow the education, so an education must be chosen first;
                // EducationSelectListener clears the area whenever the education changes.
                if (profile.qualification.equals(""))
                    Toast.makeText(profile, "Please Select the Education first", Toast.LENGTH_SHORT).show();
                else {
                    if (profile.areaOfInterestList.size() == 0) {
                        // An empty list starts AreaOfInterestLoader with no arguments instead of
                        // opening the dialog here.
                        new AreaOfInterestLoader(profile).execute(new String[0]);
                    } else {
                        profile.showSelectionList("4");
                    }
                }
                break;
            case R.id.ibeditareaofinterest:
                // Unlike the text field, the edit icon does not require an education to be chosen
                // first.
                if (profile.areaOfInterestList.size() == 0) {
                    new AreaOfInterestLoader(profile).execute(new String[0]);
                } else {
                    profile.showSelectionList("4");
                }
                break;
            // The country, state and city edit icons repeat the rules of their text fields.
            case R.id.ibeditcountry:
                if (profile.countryNames.size() == 0) {
                    if (!profile.listDialog.isShowing()) {
                        profile.getParseCountryList();
                    }
                } else {
                    profile.showSelectionList("0");
                }
                break;
            case R.id.ibeditstate:
                if (profile.countryName.equals(""))
                    Toast.makeText(profile, "Please Select the country", Toast.LENGTH_SHORT).show();
                else {
                    if (profile.stateNames.size() == 0) {
                        if (!profile.listDialog.isShowing()) {
                            profile.getParseStateList();
                        }
                    } else {
                        profile.showSelectionList("1");
                    }
                }
                break;
            case R.id.ibeditcity:
                if (profile.stateName.equals(""))
                    Toast.makeText(profile, "Please Select the state", Toast.LENGTH_SHORT).show();
                else {
                    if (profile.cityList.size() == 0) {
                        if (!profile.listDialog.isShowing()) {
                            profile.getParseCityList();
                        }
                    } else {
                        profile.showSelectionList("2");
                    }
                }
                break;
            // The address, contact, zip and organization icons only move focus to their input;
            // contact and organization also set the soft keyboard to stay visible.
            case R.id.ibeditaddress:
                Log.d("ViewNEditProfile", "Address clicked");
                profile.addressInput.requestFocus();
                break;
            case R.id.ibeditcontact:
                Log.d("ViewNEditProfile", "Zip clicked");
                profile.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                profile.contactInput.requestFocus();
                break;
            case R.id.ibeditzip:
                Log.d("ViewNEditProfile", "Zip clicked");
                profile.zipInput.requestFocus();
                break;
            // Role, job title and subject lists open directly with no loading step, from both the
            // text view and its icon.
            case R.id.tvRole:
                Log.d("ViewNEditProfile", "Role clicked");
                profile.showSelectionList("5");
                break;
            case R.id.ibrole:
                Log.d("ViewNEditProfile", "Role clicked");
                profile.showSelectionList("5");
                break;
            case R.id.ibOrganization:
                Log.d("ViewNEditProfile", "Zip clicked");
                profile.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                profile.organizationInput.requestFocus();
                break;
            case R.id.tvJobTitle:
                Log.d("ViewNEditProfile", "Job Title clicked");
                profile.showSelectionList("6");
                break;
            case R.id.ibJobTitle:
                Log.d("ViewNEditProfile", "Job Title clicked");
                profile.showSelectionList("6");
                break;
            case R.id.tvSubject:
                Log.d("ViewNEditProfile", "Subject clicked");
                profile.showSelectionList("7");
                break;
            case R.id.ibSubject:
                Log.d("ViewNEditProfile", "Subject clicked");
                profile.showSelectionList("7");
                break;
            // Photo choice is handled by the screen itself.
            case R.id.userimage:
                profile.showPhotoDialog();
                break;
            case R.id.username:
                // Name editing uses a dialog that ignores taps outside it, prefilled with the
                // current first and last names. Save validates through NameSaveListener, and
                // Cancel closes through DismissDialogListener3; both hold this dialog so they can
                // dismiss it.
                final Dialog dialog = new Dialog(profile);
                dialog.requestWindowFeature(1);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.edit_username);
                dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
                final EditText firstNameView = (EditText) dialog.findViewById(R.id.etFname);
                final EditText lastNameView = (EditText) dialog.findViewById(R.id.etLname);

                Button saveBtn = (Button) dialog.findViewById(R.id.btnSave);
                Button cancelBtn = (Button) dialog.findViewById(R.id.btnCancel);
                firstNameView.setText(profile.firstName);
                lastNameView.setText(profile.lastName);
                cancelBtn.setOnClickListener(new DismissDialogListener3(this,dialog));
                saveBtn.setOnClickListener(new NameSaveListener(this,firstNameView,lastNameView,dialog));
                dialog.show();
                break;
            // Submit and back both run checkValidation, so leaving through back calls the same
            // method as submitting.
            case R.id.btnSubmitProfile:
                profile.checkValidation();
                break;
            case R.id.back:
                profile.checkValidation();
                break;
            // Reloads branding by starting BrandingLoader with no arguments.
            case R.id.btnRefreshLogo:
                new BrandingLoader(profile).execute(new String[0]);
                break;
            case R.id.btnSubscribe:
                // Starts the purchase flow for the monthly subscription with request code 10001.
                // The outcome goes to the screen's billingListener, and the last argument is a
                // fixed text passed along with the purchase.
                profile.billingHelper.launchPurchaseFlow(profile, "monthly_app_subscription", 10001, profile.billingListener,"mypurchasetoken");
                break;
        }
    }
}
