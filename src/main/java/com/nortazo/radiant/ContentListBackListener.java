/*
 * Sends taps on a ContentList's header back control to that screen's normal back handling; other
 * view ids do nothing.
 */
package com.nortazo.radiant;

import android.view.View;

class ContentListBackListener implements View.OnClickListener {

	final ContentList list;

	ContentListBackListener(ContentList l) {
		this.list = l;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header2back:
			list.onBackPressed();

			break;

		}

	}

}
