/*
 * Turns the choice in the mute dialog into the date until which this post's notifications stay
 * muted, saves it in userPrefs under mute_date, and switches the bell icon. Positions 0 to 2 mute
 * for one, three or seven days from now. Position 3, and any other position, sets the date to now
 * and unmutes.
 */
package com.nortazo.edublog;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nortazo.radiant.R;

import java.util.Date;

class MuteNotificationClickListener implements AdapterView.OnItemClickListener {

	final EduPost post;

	MuteNotificationClickListener(EduPost post) {
		this.post = post;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.post.optionsDialog.dismiss();

		String selectedTxt = post.optionsListView.getItemAtPosition(position)
				.toString();
		Log.v("EduPost", "position :" + position + "  " + selectedTxt);

		Date mutedDate;
		SharedPreferences.Editor editor = this.post.userPrefs.edit();
		switch (position) {
		// One day is 1000*60*60*24 = 86,400,000 ms. Seven days is 604,800,000 ms, which still fits
		// in an int.
		case 0:
			// mute for next 24 hrs
			mutedDate = new Date(System.currentTimeMillis() + 1000 * 60 * 60
					* 24);
			post.isMuted = true;
			break;
		case 1:
			// mute for next 3 days
			mutedDate = new Date(System.currentTimeMillis() + 1000 * 60 * 60
					* 24 * 3);
			post.isMuted = true;
			break;
		case 2:
			// mute for next 7 days
			mutedDate = new Date(System.currentTimeMillis() + 1000 * 60 * 60
					* 24 * 7);
			post.isMuted = true;
			break;
		case 3:
			// turn on notification
			mutedDate = new Date();
			post.isMuted = false;
			break;
		default:
			mutedDate = new Date();
			post.isMuted = false;
		}

		// The date is stored as text in post.dateFormat, so mute_date has to be parsed with that
		// same format.
		String muteDateStr = this.post.dateFormat.format(mutedDate);
		System.out.println("mute notification date :" + muteDateStr);
		System.out.println("current date :"
				+ this.post.dateFormat.format(new Date()));
		editor.putString("mute_date", muteDateStr);
		editor.commit();

		// update bell button
		if (post.isMuted) {
			this.post.muteAlertButton
					.setImageResource(R.drawable.ic_alert_mute);
		} else {
			this.post.muteAlertButton.setImageResource(R.drawable.ic_alert);

		}
	}

}
