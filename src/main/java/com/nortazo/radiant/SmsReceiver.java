/*
 * Catches incoming SMS broadcasts for the verification screen. When a message contains the text
 * "Example Academy is " followed by the expected pin, it writes that message's last four
 * characters into the shared code field.
 */
package com.nortazo.radiant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

class SmsReceiver extends BroadcastReceiver {
	final NumVarification verification;

	SmsReceiver(NumVarification verification) {
		this.verification = verification;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = null;
		SmsMessage[] msgs = null;
		Log.d("NumVerification", "onReceive in mySmsReceiver");

		// The action is checked before anything else, so other broadcasts reaching this receiver
		// are ignored.
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			bundle = intent.getExtras();
			if (bundle != null) {
				// ---retrieve the SMS message received---
				Log.v("NumVerification", "SMS Received");
				Object[] pdus = (Object[]) bundle.get("pdus");
				msgs = new SmsMessage[pdus.length];
				for (int i = 0; i < msgs.length; i++) {
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				}
				for (SmsMessage msg : msgs) {
					// the last four characters of a matching message are the code
					if (msg.getMessageBody().contains(
							"Example Academy is " + verification.pin)) {
						// A matching body is at least as long as the 19-character search text, so
						// taking its last four characters cannot go out of range; setting the text
						// also fires any TextWatcher on that field.
						NumVarification.codeEditText
								.setText(msg.getMessageBody().substring(
										msg.getMessageBody().length() - 4,
										msg.getMessageBody().length()));
					}
				}
			}
		}
	}
}
