/*
 * Closes the activity's category dialog on a view click; categoryDialog must already exist.
 */
package com.nortazo.edublog;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener
{
	final CreateEduPost	activity;

	DismissClickListener2(CreateEduPost activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.categoryDialog.dismiss();
	}
}
