/*
 * Static helpers for copying a stream, shortening large counts with metric suffixes, producing
 * relative-time text, reading the package's version code and checking connectivity through
 * NetworkChecker. The count formatter takes its thresholds from a sorted map that is filled once,
 * when the class loads.
 */
package com.nortazo.classes;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import com.nortazo.util.NetworkChecker;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class AppUtils {

	private static final String tag = AppUtils.class.getSimpleName();

	/**
	 * Copies in 1024-byte chunks until read returns -1; any exception ends the copy silently,
	 * leaving out with partial data, and neither stream is closed here.
	 */
	public static void copyStream(InputStream in, OutputStream out) {
		try {
			byte[] buffer = new byte[1024];
			int count = -1;
			while ((count = in.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, count);
			}
		} catch (Exception e) {
		
		}
	}

	/**
	 * Sorted by threshold so that floorEntry finds the largest power of 1000 not above the value.
	 */
	private static final NavigableMap<Long, String> suffixMap = new TreeMap<Long, String>();
	static {
		suffixMap.put(1000L, "K");
		suffixMap.put(1000000L, "M");
		suffixMap.put(1000000000L, "G");
		suffixMap.put(1000000000000L, "T");
		suffixMap.put(1000000000000000L, "P");
		suffixMap.put(1000000000000000000L, "E");
	}

	public static String formatCount(long value) {

		// Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
		if (value == Long.MIN_VALUE) {
			return formatCount(Long.MIN_VALUE + 1);
		}

		if (value < 0) {
			return "_" + formatCount(-value);
		}
		if (value < 1000) {
			return Long.toString(value); // deal with easy case
		}

		Map.Entry<Long, String> e = suffixMap.floorEntry(value);

		Long divideBy = e.getKey();
		String suffix = e.getValue();

		// Dividing by a tenth of the threshold keeps one decimal digit: 1234 gives 1234/100 = 12,
		// and since 1.2 != 1 the result is "1.2K"; 15000 gives 150, not below 100, so "15K"; 1000
		// gives 10, with 1.0 == 1, so "1K".
		long truncated = value / (divideBy / 10); // the number part of the
		// output times 10
		boolean hasDecimal = truncated < 100
				&& (truncated / 10d) != (truncated / 10);
		return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10)
				+ suffix;

	}

	public static String getRelativeTime(Date input, Date reference) {

		Date d = reference;

		// A reference in the past is replaced by the current time, so the span is measured against
		// now.
		if (reference.before((new Date()))) {
			d = new Date();
		}

		return String.valueOf(DateUtils.getRelativeTimeSpanString(
				input.getTime(), d.getTime(), 0, 524288));

	}

	/**
	 * Returns 0 when the package lookup fails.
	 */
	public static int getVersionCode(Context c) {
		int version = 0;
		try {
			PackageInfo pinfo = c.getPackageManager().getPackageInfo(
					c.getPackageName(), 0);
			version = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * True when the device has a connected network.
	 */
	public static boolean isOnline(Context c) {
		return new NetworkChecker(c).isConnected();
	}

}
