/*
 * On each broadcast it replaces the static InstAffiliation.institutes with the records CareerDao
 * returns and attaches a new InstAffiliationAdapter. The rows and the positions used by the delete
 * listeners then match the local database.
 */
package com.nortazo.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nortazo.database.CareerDao;

/**
 * Reloads the user's institutes from the local database and refreshes the list.
 */
class InstituteReceiver extends BroadcastReceiver

{
	final InstAffiliation instAffiliation;
	InstituteReceiver(InstAffiliation aInstAffiliation) {
		this.instAffiliation = aInstAffiliation;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		CareerDao careerDao = new CareerDao(context);
		// The DAO is opened just before the read and closed right after it.
		careerDao.open();
		InstAffiliation.institutes = careerDao.getMyInstitutes();
		careerDao.close();
		Log.d ("InstAffialiation", InstAffiliation.institutes.size()+" size");

		InstAffiliationAdapter adapter = new InstAffiliationAdapter(instAffiliation, context);
		// A new adapter is attached so the list view redraws from the replaced list.
		InstAffiliation.affiliatedList.setAdapter(adapter);

	}
}
