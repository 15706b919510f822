/*
 * Handles a tap in a dialog list of crop apps by starting the chosen item's intent on the profile
 * screen, which waits for a result under the profile's crop request code.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

import com.nortazo.crop.CropAppItem;

import java.util.ArrayList;

class ActivityChoiceListener implements
        android.content.DialogInterface.OnClickListener {

    final ViewNEditProfile profile;
    private final ArrayList items;

    ActivityChoiceListener(ViewNEditProfile viewNEditProfile, ArrayList arraylist)
    {
        profile = viewNEditProfile;
        items = arraylist;
    }

    public void onClick(DialogInterface dialog, int item) {
        CropAppItem cropappitem = (CropAppItem)items.get(item);
        profile.startActivityForResult(cropappitem.intent, profile.requestCrop);

    }
}
