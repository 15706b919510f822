package com.nortazo.radiant;

import android.app.ProgressDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import com.nortazo.util.GPSTracker;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * Loads every city of Parse "city_master" (name and int city_id) for SignUp's city list, sorted
 * by name, then opens the list. When the device location is known and names a listed city, that
 * city is chosen already. A failed load leaves cityList empty, so the next tap tries again.
 */
class CityLoadTask2 extends AsyncTask<String, Void, List<ParseObject>> {
	final SignUp signUp;
	private ProgressDialog progressDialog;
	private String locality = null;

	CityLoadTask2(SignUp signUp) {
		this.signUp = signUp;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(signUp);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(signUp.getResources().getDrawable(R.drawable.progressbackground1));
		progressDialog.setMessage("Loading Cities ...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected List<ParseObject> doInBackground(String... params) {
		GPSTracker gpsTracker = new GPSTracker(signUp);
		if (gpsTracker.canGetLocation()) {
			try {
				List<Address> addresses = new Geocoder(signUp).getFromLocation(
						gpsTracker.getLatitude(), gpsTracker.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					locality = addresses.get(0).getLocality();
				}
			} catch (Exception e) {
				Log.e("SignUp", "no address for the location : " + e.toString());
			}
		}
		ParseQuery<ParseObject> query = ParseQuery.getQuery("city_master");
		query.orderByAscending("city_name");
		query.setLimit(1000);
		try {
			return query.find();
		} catch (ParseException e) {
			Log.e("SignUp", "cities not loaded : " + e.getMessage());
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<ParseObject> cities) {
		super.onPostExecute(cities);
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (cities == null || cities.isEmpty()) {
			return;
		}
		signUp.cityList.clear();
		signUp.cityIds.clear();
		for (ParseObject city : cities) {
			signUp.cityList.add(city.getString("city_name"));
			signUp.cityIds.add(city.getInt("city_id") + "");
			if (signUp.selectedCity.isEmpty() && city.getString("city_name").equalsIgnoreCase(locality)) {
				signUp.selectedCity = city.getInt("city_id") + "";
				signUp.citySpinner.setText(city.getString("city_name"));
			}
		}
		signUp.showSelectionDialog("0");
	}
}
