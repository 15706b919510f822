/*
 * Background task that loads a student's result for the result screen. The request sends the
 * screen's college id, roll number, first name and last name to the GET_COLLEGE_RESULT endpoint.
 * On flag "1", the reply's name, email, contact, city, state, result, roll number and course are
 * written into the screen's text views. The loading dialog is dismissed after success, after a
 * flag other than "1", and after any exception.
 */
package com.nortazo.radiant;

import android.os.AsyncTask;
import android.util.Log;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;

class ResultFetchTask extends AsyncTask<String, String, JSONObject> {
    private UserFunctions client;
    /**
     * These hold copies of the reply's fields, filled by showResult and then written into the
     * views.
     */
    private String firstName, lastName, email, mobileNo, course, collegeCity, collegeState, rollNo, key1Value;
    final ShowResult showResult;

    @Override
    protected JSONObject doInBackground(String... parms) {
        return loadResult(parms);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        showResult(json);
    }

    ResultFetchTask(ShowResult showResult) {
        this.showResult = showResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        client = new UserFunctions();
    }

    protected JSONObject loadResult(String... parms) {
        return requestResult();
    }

    protected void showResult(JSONObject json) {
        super.onPostExecute(json);
        String flag;
        try {
            flag = json.getString("flag");
            if (flag.equals("1")) {

                // getString throws for any missing key, so a single absent field skips all view
                // updates and goes to the catch.
                firstName = json.getString("fname");
                lastName = json.getString("lname");
                email = json.getString("email");
                mobileNo = json.getString("mobile_no");
                course = json.getString("course");
                collegeCity = json.getString("college_city");
                collegeState = json.getString("college_state");
                rollNo = json.getString("roll_no");
                key1Value = json.getString("key1_val1");

                // Only the name parts are cleaned: a missing first name with last name "Rao" shows
                // " Rao", while other fields show the text "null" as received.
                if (firstName.isEmpty() || firstName.equals("null")) {
                    firstName = "";
                }
                if (lastName.isEmpty() || lastName.equals("null")) {
                    lastName = "";
                }

                showResult.nameView.setText((firstName + " " + lastName));
                showResult.emailView.setText(email);
                showResult.contactView.setText(mobileNo);
                showResult.cityView.setText(collegeCity);
                showResult.stateView.setText(collegeState);
                showResult.resultView.setText(key1Value);
                showResult.rollNoView.setText(rollNo);
                showResult.courseView.setText(course);
            }

            if (showResult.loadingDialog != null && showResult.loadingDialog.isShowing()) {
                showResult.loadingDialog.dismiss();
            }

        } catch (Exception e) {
            // Catching Exception also covers a null reply, so the dialog is dismissed even when
            // the request returned nothing.
            Log.e(ShowResult.TAG, "Exception :" + e.getMessage());
            if (showResult.loadingDialog != null && showResult.loadingDialog.isShowing()) {
                showResult.loadingDialog.dismiss();
            }
        }
    }

    private JSONObject requestResult() {
        String url = ApiUrl.GET_COLLEGE_RESULT.getUrl();
        return client.getInstituteResult(url, showResult.collegeId, showResult.rollNo, showResult.firstName, showResult.lastName);
    }
}
