/*
 * Handles the Parse state query result. It sorts the states by name, refills the activity's
 * parallel stateNames and stateIds lists, then opens the state selection list under the key "1".
 * The progress dialog is dismissed on success and error alike, but only success opens the list.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.List;

class StatesLoadCallback implements FindCallback<ParseObject> {
    final MyProfileActivity activity;

    StatesLoadCallback(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    public void done(List<ParseObject> ls, ParseException e) {
        if (e == null) {
            Log.d("MyProfileActivity", "Retrieved :" + ls.size() + " states");
            // An empty result leaves the previous state lists in place, and the list then shows
            // those.
            if (ls.size() > 0) {
                activity.stateNames.clear();
                activity.stateIds.clear();
                Collections.sort(ls, new StateNameComparator(this));
                for (int i = 0; i < ls.size(); i++) {
                    activity.stateNames.add(ls.get(i).getString("state_name"));
                    // The integer state_id is stored as text, so 7 becomes "7".
                    activity.stateIds.add(ls.get(i).getInt("state_id") + "");
                }
            }
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            activity.showSelectionList("1");
        } else {
            Log.d("MyProfileActivity", "Error :" + e.getMessage());
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
