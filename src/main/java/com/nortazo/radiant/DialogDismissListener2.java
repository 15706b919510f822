/*
 * Closes the dialog whichever button was pressed, since the button index arg1 is never read.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {

    final ForeignEducation education;

    DialogDismissListener2(ForeignEducation foreignEducation){
        this.education = foreignEducation;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
    }
}
