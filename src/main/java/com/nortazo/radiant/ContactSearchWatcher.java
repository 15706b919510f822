package com.nortazo.radiant;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

/**
 * Filters the loaded contacts by the search text, on the name or the number, into names and
 * contactContact, shown under letter headers. An empty search shows every contact again.
 */
class ContactSearchWatcher implements TextWatcher {
	final Mycontact mycontact;

	ContactSearchWatcher(Mycontact mycontact) {
		this.mycontact = mycontact;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String query = s.toString().trim().toLowerCase();
		if (query.length() == 0) {
			mycontact.showAllContacts();
			return;
		}
		mycontact.names = new ArrayList<String>();
		mycontact.contactContact = new ArrayList<String>();
		for (int k = 0; k < mycontact.contactName.size(); k++) {
			if (mycontact.contactName.get(k).toLowerCase().contains(query)
					|| mycontact.contactNumber.get(k).contains(query)) {
				mycontact.names.add(mycontact.contactName.get(k));
				mycontact.contactContact.add(mycontact.contactNumber.get(k));
			}
		}
		mycontact.showContacts();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
