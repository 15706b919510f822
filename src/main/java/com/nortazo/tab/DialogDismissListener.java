/*
 * Button callback for a DialogInterface that dismisses whichever dialog fired it, whatever button
 * index is passed.
 */
package com.nortazo.tab;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener
{
    final StartTestActivity activity;
    
    DialogDismissListener(StartTestActivity starttestactivity)
    {
        activity = starttestactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
