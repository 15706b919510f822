/*
 * Click handler for a dialog button that only dismisses the dialog it was constructed with, so the
 * screen underneath stays as it was.
 */
package com.nortazo.tab;

import android.app.Dialog;
import android.view.View;

class CancelExitListener implements View.OnClickListener
{
    private final Dialog dialog;
    final TestClickListener parent;

    CancelExitListener(TestClickListener testclicklistener, Dialog dialog1)
    {
        parent = testclicklistener;
        dialog = dialog1;
        
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
