/*
 * Receives a Parse query result of states for the profile screen. On success it sorts the rows by
 * name and, when there is at least one row, rebuilds the parallel stateNames and stateIds lists.
 * It then dismisses any progress dialog and opens the state list (selection "1"). On error it only
 * logs and dismisses the dialog.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.List;

class StatesLoadedCallback implements FindCallback<ParseObject> {

    final ViewNEditProfile profile;

    StatesLoadedCallback(ViewNEditProfile viewNEditProfile) {
        profile = viewNEditProfile;
    }

    @Override
    public void done(List<ParseObject> objList, ParseException ex) {
        if (ex == null) {
            Log.d("ViewNEditProfile", "Retrieved :" + objList.size()
                    + " states");

            Collections.sort(objList, new StateNameComparator2(this));

            // With no rows, the old lists stay as they were and are shown unchanged.
            if (objList.size() > 0) {
                profile.stateNames.clear();
                profile.stateIds.clear();
                for (int i = 0; i < objList.size(); i++) {
                    profile.stateNames.add(objList.get(i).getString(
                            "state_name"));
                    profile.stateIds.add(objList.get(i).getInt("state_id") + "");
                }
            }

            if (profile.progressDialog != null && profile.progressDialog.isShowing())
                profile.progressDialog.dismiss();
            profile.showSelectionList("1");

        } else {
            Log.d("ViewNEditProfile", "Error :" + ex.getMessage());

            if (profile.progressDialog != null && profile.progressDialog.isShowing())
                profile.progressDialog.dismiss();

        }
    }
}
