/*
 * Click listener for ForigenNotification views; its switch has no cases, so any click does
 * nothing.
 */
package com.nortazo.tab;

import android.view.View;

class ForigenNotificationClickListener implements View.OnClickListener {
	ForigenNotification activity;
	
	ForigenNotificationClickListener(ForigenNotification activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

}
