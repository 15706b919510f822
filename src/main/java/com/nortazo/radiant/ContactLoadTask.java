package com.nortazo.radiant;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the phone numbers of the device contacts, sorted by name, into Mycontact's lists, with
 * each contact's photo (null when it has none), then shows them all and looks up the members.
 */
class ContactLoadTask extends AsyncTask<String, Void, Void> {
	final Mycontact mycontact;

	ContactLoadTask(Mycontact mycontact) {
		this.mycontact = mycontact;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mycontact.contactNumber = new ArrayList<String>();
		mycontact.userIdString = new ArrayList<String>();
		mycontact.circleImages = new ArrayList<Bitmap>();
		mycontact.showDialog(0);
	}

	@Override
	protected Void doInBackground(String... params) {
		ContentResolver resolver = mycontact.getContentResolver();
		Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC");
		if (cursor == null) {
			return null;
		}
		while (cursor.moveToNext()) {
			long id = cursor.getLong(0);
			String name = cursor.getString(1);
			String number = cursor.getString(2);
			// A contact saved without a name is listed under its number.
			if (name == null || name.trim().length() == 0) {
				name = number;
			}
			mycontact.contactId.add(String.valueOf(id));
			mycontact.contactName.add(name);
			mycontact.contactNumber.add(number);
			// The friend lookup sends the numbers as digits only.
			mycontact.userIdString.add(number.replaceAll("[^0-9]", ""));

			Bitmap photo = null;
			InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver,
					ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id));
			if (in != null) {
				photo = BitmapFactory.decodeStream(in);
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			mycontact.contactImages.add(photo);
			mycontact.circleImages.add(photo == null ? null : mycontact.makeCircleBitmap(photo));
		}
		cursor.close();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		mycontact.pdialog.dismiss();
		mycontact.showAllContacts();
		// Then asks the server which of these numbers are members.
		mycontact.sendFriendRequests();
	}
}
