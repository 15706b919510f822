package com.nortazo.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * Reads the last known device location once, from GPS or else from the network provider. Without
 * the location permission, or with no fix yet, canGetLocation() is false.
 */
public class GPSTracker {

	private static final String TAG = GPSTracker.class.getSimpleName();

	private Location location = null;

	public GPSTracker(Context context) {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		try {
			if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			if (location == null
					&& manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			Log.e(TAG, "no location permission : " + e.toString());
		}
	}

	/**
	 * getLatitude() and getLongitude() are read only after this answered true.
	 */
	public boolean canGetLocation() {
		return location != null;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}
}
