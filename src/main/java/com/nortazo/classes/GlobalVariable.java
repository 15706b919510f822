/*
 * Holds process-wide static defaults and two mutable lists of string-keyed row maps, which any
 * code with access to the class can read or change.
 */
package com.nortazo.classes;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;

public class GlobalVariable extends Application {

	public static String label = "Sample User";
	public static String deviceId = "000000000000000";
	
	public static ArrayList<HashMap<String, String>> cachedRows = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> pendingRows = new ArrayList<HashMap<String, String>>();
}
