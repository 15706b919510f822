/*
 * Opens the crop app the user picks from a dialog list, sending its result back to the profile
 * activity under that activity's crop request code.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

import com.nortazo.crop.CropAppItem;

import java.util.ArrayList;

class ActivityChooserClickListener implements DialogInterface.OnClickListener {
    final MyProfileActivity activity;
    private final ArrayList items;

    ActivityChooserClickListener(MyProfileActivity paramMyProfileActivity, ArrayList paramArrayList) {
        super();
        activity = paramMyProfileActivity;
        items = paramArrayList;
    }

    public final void onClick(DialogInterface dialog, int paramInt) {
        // The tapped index selects the matching CropAppItem, so the list must be in the same order
        // as the dialog entries.
        activity.startActivityForResult(((CropAppItem) items.get(paramInt)).intent, activity.cropRequestCode);
    }
}
