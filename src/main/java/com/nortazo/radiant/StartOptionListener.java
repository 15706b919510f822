/*
 * Turns a choice in a crop-app dialog into an activity launch: the tapped index picks a
 * CropAppItem from the list given at construction, and its appIntent is started for a result under
 * EditProfile's REQUEST_CROP code.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

import java.util.ArrayList;

import com.nortazo.crop.CropAppItem;

class StartOptionListener implements DialogInterface.OnClickListener {
    final EditProfile editProfile;
    /**
     * Must be in the same order as the items shown in the dialog, because the tapped index is used
     * directly as the list index.
     */
    private final ArrayList cropOptions;

    StartOptionListener(EditProfile editProfile, ArrayList arrayList) {
        this.editProfile = editProfile;
        this.cropOptions = arrayList;
    }

    public void onClick(DialogInterface dialog, int item) {
        this.editProfile.startActivityForResult(((CropAppItem) this.cropOptions.get(item)).appIntent, this.editProfile.REQUEST_CROP);
    }
}
