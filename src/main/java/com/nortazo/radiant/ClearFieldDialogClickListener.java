/*
 * Closes the shared list dialog. Only when this listener was built with the label "7" does it also
 * empty the subject field.
 */
package com.nortazo.radiant;

import android.view.View;

class ClearFieldDialogClickListener implements View.OnClickListener {
    final MyProfileActivity activity;
    private final String label;

    ClearFieldDialogClickListener(MyProfileActivity paramMyProfileActivity, String paramString) {
        super();
        activity = paramMyProfileActivity;
        label = paramString;
    }

    public void onClick(View paramView) {
        // With any other label, the tap just dismisses the dialog.
        if (label.equals("7")) {
            activity.subjectView.setText("");
        }

        activity.listDialog.dismiss();
    }
}
