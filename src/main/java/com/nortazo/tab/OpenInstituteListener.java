/*
 * Starts the Institute activity, building the intent with instAffiliation.getActivity() as its
 * context and launching it through instAffiliation.startActivity without asking for a result.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of institutes.
 */
class OpenInstituteListener implements View.OnClickListener
{
	final InstAffiliation instAffiliation;
	OpenInstituteListener(InstAffiliation aInstAffiliation) {
		this.instAffiliation=aInstAffiliation;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(instAffiliation.getActivity(), Institute.class);
		instAffiliation.startActivity(intent);		
	}

}
