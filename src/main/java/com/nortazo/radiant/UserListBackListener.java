/*
 * Sends the header back button of UserList through the same path as the device back key.
 */
package com.nortazo.radiant;

import android.view.View;

class UserListBackListener implements View.OnClickListener {
	final UserList list;

	UserListBackListener(UserList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.onBackPressed();
	}
}
