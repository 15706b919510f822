/*
 * Fills UserProfile's header from a fetched ParseUser. It builds the display name, the job,
 * organisation and city line and the photo, and sets the post count to 0. In parallel it starts a
 * background count of the user's group memberships. Edit controls are enabled when the profile
 * belongs to the signed-in user. The progress wheel is hidden on success, on an exception and on a
 * fetch error. done() simply forwards to gotData().
 */
package com.nortazo.radiant;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.content.Context;

import com.parse.CountCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

class UserDetailsCallback
implements GetCallback<ParseUser> {
    final UserProfile profile;

    UserDetailsCallback(UserProfile userProfile) {
        this.profile = userProfile;
    }

    public void gotData(ParseUser parseUser, ParseException parseException) {
        if (parseException == null) {
            // The count is started before the try block, so a NumberFormatException from a
            // non-numeric userId is not handled by the catch below.
            ParseQuery pQuery = ParseQuery.getQuery("groupMembers");
            pQuery.whereEqualTo("userId", Integer.parseInt(this.profile.userId));
            pQuery.countInBackground(new CountCallback() {
                @Override
                public void done(int count, ParseException e) {
                    if (e == null) {
                        UserDetailsCallback.this.profile.groupCountView.setText(String.valueOf(count));
                    } else {
                        Log.w("UserProfile", "Exception in getting community count :" + e.getMessage());
                    }
                }
            });
            try {
                SharedPreferences sharedPreferences;
                // The same field mapping as the posts callback is used: fname, lname, cityName and
                // orgName go into email, phone, country and state.
                this.profile.email = parseUser.getString("fname");
                this.profile.phone = parseUser.getString("lname");
                this.profile.country = parseUser.getString("cityName");
                this.profile.state = parseUser.getString("orgName");
                // A jobTitle that is null, empty or the text "null" falls back to userType.
                if (parseUser.getString("jobTitle") == null || parseUser.getString("jobTitle").isEmpty() || parseUser.getString("jobTitle").equals("null")) {
                    this.profile.city = parseUser.getString("userType");
                } else {
                    this.profile.city = parseUser.getString("jobTitle");
                }
                // graduation holds the image URL, or "" when there is no user_image file.
                this.profile.graduation = parseUser.getParseFile("user_image") != null ? parseUser.getParseFile("user_image").getUrl() : "";
                if (this.profile.email == null || this.profile.email.equals(null) || this.profile.email.equals("null")) {
                    this.profile.email = "";
                }
                if (this.profile.phone == null || this.profile.phone.equals(null) || this.profile.phone.equals("null")) {
                    this.profile.phone = "";
                }
                // For fname "Ann" and lname "null", userName becomes "Ann " because phone was
                // cleared to "".
                this.profile.userName = String.valueOf(this.profile.email) + " " + this.profile.phone;
                if (!(this.profile.graduation == null || this.profile.graduation.equals("null") || this.profile.graduation.equals(""))) {
                    this.profile.loadController.displayImage(this.profile.graduation, this.profile.userImage);
                }
                // userInfo is appended to without a reset here. For jobTitle "Teacher", orgName
                // "Acme" and cityName "" the result is "Teacher, Acme".
                if (!(this.profile.city == null || this.profile.city.equals("null") || this.profile.city.length() <= 0)) {
                    this.profile.userInfo = this.profile.city;
                }
                if (!(this.profile.state == null || this.profile.state.equals("null") || this.profile.state.length() <= 0)) {
                    if (this.profile.userInfo.isEmpty()) {
                        this.profile.userInfo = this.profile.state;
                    } else {
                        this.profile.userInfo = String.valueOf(this.profile.userInfo) + ", " + this.profile.state;
                    }
                }
                if (!(this.profile.country == null || this.profile.country.equals("null") || this.profile.country.length() <= 0)) {
                    if (this.profile.userInfo.isEmpty()) {
                        this.profile.userInfo = this.profile.country;
                    } else {
                        this.profile.userInfo = String.valueOf(this.profile.userInfo) + ", " + this.profile.country;
                    }
                }
                this.profile.usernameView.setText(this.profile.userName);
                this.profile.userInfoView.setText(this.profile.userInfo);
                this.profile.titleBarView.setText(this.profile.userName);
                // No post query runs on this path, so the post count is always shown as 0.
                this.profile.postCountView.setText("0");
                // 0 until the group count started above comes in.
                this.profile.groupCountView.setText("0");
                // The owner check compares against user_id in the "user" preferences, defaulting
                // to "".
                if (this.profile.userId.equals((sharedPreferences = this.profile.getSharedPreferences("user", Context.MODE_PRIVATE)).getString("user_id", ""))) {
                    this.profile.editProfileImage.setVisibility(View.VISIBLE);
                    this.profile.usernameView.setOnClickListener(this.profile.clickListener);
                    this.profile.editProfileImage.setOnClickListener(this.profile.clickListener);
                }
                this.profile.userImage.bringToFront();
                if (this.profile.progressWheel.isSpinning()) {
                    this.profile.progressWheel.stopSpinning();
                }
                this.profile.progressWheel.setVisibility(View.GONE);
                return;
            }
            catch (Exception exception) {
                if (this.profile.progressWheel.isSpinning()) {
                    this.profile.progressWheel.stopSpinning();
                }
                this.profile.progressWheel.setVisibility(View.GONE);
                Log.w("UserProfile", "Exception in retrieving user details :" + exception.getMessage());
                return;
            }
        }
        // A fetch error leaves the header untouched and only hides the wheel.
        Log.e("UserProfile", "Error in getting user details :" + parseException.getMessage());
        if (this.profile.progressWheel.isSpinning()) {
            this.profile.progressWheel.stopSpinning();
        }
        this.profile.progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void done(ParseUser user, ParseException e) {
        // Every result goes through gotData, so the success, exception and error paths all live
        // there.
        this.gotData(user, e);
    }
}
