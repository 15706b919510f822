/*
 * Handles a tap in the options popup by closing the dialog, logging the chosen entry's text, and
 * then leaving the community, whichever entry was tapped.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements
		AdapterView.OnItemClickListener {
	final MyCommunity community;

	PopupItemClickListener(MyCommunity myCommunity) {
		this.community = myCommunity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		community.optionsDialog.dismiss();
		String selectedOption = community.optionsList.getItemAtPosition(
				position).toString();
		Log.v(MyCommunity.TAG, "position :" + position + "  " + selectedOption);

		// The chosen text is only logged; every entry leads to the same leave action.
		community.leaveCommunity();
	}
}
