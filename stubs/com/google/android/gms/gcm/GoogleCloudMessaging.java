// Stands in for Play services GCM (GoogleCloudMessaging): register hands out a registration id
// made here, and getMessageType reads the type of a message intent the app's receiver got.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	private static GoogleCloudMessaging instance;

	private String registrationId;

	private GoogleCloudMessaging() {
	}

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging();
		}
		return instance;
	}

	/** Gives this install's registration id, made on the first call. */
	public synchronized String register(String... senderIds) throws IOException {
		if (registrationId == null) {
			registrationId = "gcm-" + UUID.randomUUID();
		}
		return registrationId;
	}

	/**
	 * A message intent (action c2dm RECEIVE) carries its type in "message_type"; without it the
	 * intent is a plain message. Any other intent has no message type.
	 */
	public String getMessageType(Intent intent) {
		if (!ACTION_RECEIVE.equals(intent.getAction())) {
			return null;
		}
		String type = intent.getStringExtra("message_type");
		return type != null ? type : MESSAGE_TYPE_MESSAGE;
	}
}
