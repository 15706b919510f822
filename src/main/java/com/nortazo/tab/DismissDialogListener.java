/*
 * View click handler that dismisses the Dialog passed to its constructor, handling a plain View
 * click rather than a DialogInterface callback.
 */
package com.nortazo.tab;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener
    implements View.OnClickListener
{
    private final Dialog dialog;
    final StartTestActivity activity;
    
    DismissDialogListener(StartTestActivity starttestactivity, Dialog dialog1)
    {
        activity = starttestactivity;
        dialog = dialog1;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
