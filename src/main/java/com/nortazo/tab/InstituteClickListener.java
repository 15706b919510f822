/*
 * Click listener holding a reference to its Institute screen; its onClick returns at once for
 * every view id.
 */
package com.nortazo.tab;

import android.view.View;

class InstituteClickListener implements View.OnClickListener 
{
	final Institute institute;

	InstituteClickListener(Institute aInstitute) 
	{ 
		this.institute=aInstitute;
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		default:
			return;
		}
	}

}
