/*
 * Holds app-wide data in static fields, and nothing in this class creates instances. Cached result
 * lists cover institutes, courses, categories, scholarships, jobs and events; alongside them sit
 * location and user strings and the current Activity and application Context. Callers read and
 * replace this data through static accessors, and several lists are public, so code can also reach
 * them directly. Each setter stores the caller's reference instead of a copy, so the caller and
 * AppState share one object afterwards.
 */
package com.nortazo.classes;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class AppState {
	
	
	private static ArrayList<String> cityNames = new ArrayList<String>();
	private static ArrayList<String> stateNames = new ArrayList<String>();
	private static ArrayList<String> countryNames = new ArrayList<String>();
	
	/**
	 * These start as empty lists rather than null, so a getter called before any data is loaded
	 * returns an empty list.
	 */
	public static ArrayList<HashMap<String,String>> institutes = new ArrayList<HashMap<String,String>>();
	public static ArrayList<HashMap<String,String>> courses = new ArrayList<HashMap<String,String>>();
	public static ArrayList<String> categories = new ArrayList<String>();
	public static ArrayList<HashMap<String,String>> scholarships = new ArrayList<HashMap<String,String>>();
	public static ArrayList<HashMap<String,String>> jobs = new ArrayList<HashMap<String,String>>();
	public static ArrayList<HashMap<String,String>> events = new ArrayList<HashMap<String,String>>();
	
	/**
	 * Every string starts as "", so getters such as getUserEmail and getSessionToken return an
	 * empty string, not null, until a value is assigned.
	 */
	private static String cityName ="";
	private static String countryName ="";
	private static String stateName ="";
	private static String streamName ="";
	private static String languageCode ="";
	private static String userName ="";
	private static String appVersion ="";
	private static String sessionToken = "";
	private static String userEmail = "";
	
	/**
	 * Stays null until setCurrentActivity is called, so callers of getCurrentActivity must handle
	 * null.
	 */
	private static Activity currentActivity= null;
	private static String dataPath = "";
	
	private static Context appContext =null;

	public static void setCategories(ArrayList<String> categories) {
		AppState.categories = categories;
	}
	
	
	public static Activity getCurrentActivity() {
		return currentActivity;
	}
	public static void setCurrentActivity(Activity currentActivity) {
		AppState.currentActivity = currentActivity;
	}
	
	public static String getUserEmail() {
		return userEmail;
	}


	/**
	 * Empties the list in place, so any other code holding the same list (for example the one
	 * passed to setInstitutes) sees it emptied too.
	 */
	public static void clearInstitutes() {
		AppState.institutes.clear();
	}
	public static String getAppVersion() {
		return appVersion;
	}


	/**
	 * The caller's list becomes the cached list itself; later changes made through either
	 * reference show up in both.
	 */
	public static void setInstitutes(ArrayList<HashMap<String, String>> inst) {
		AppState.institutes = inst;
	}
	public static ArrayList<HashMap<String, String>> getInstitutes() {
		return institutes;
	}
	public static ArrayList<HashMap<String, String>> getCourses() {
		return courses;
	}

	public static void setCourses(ArrayList<HashMap<String, String>> courses) {
		AppState.courses = courses;
	}


	public static String getSessionToken() {
		return sessionToken;
	}
	public static String getStateName() {
		return stateName;
	}
	public static void setAppContext(Context appContext) {
		AppState.appContext = appContext;
	}


	public static void setCountryNames(ArrayList<String> countryNames) {
		AppState.countryNames = countryNames;
	}
	public static void setStateNames(ArrayList<String> stateNames) {
		AppState.stateNames = stateNames;
	}
	public static ArrayList<HashMap<String, String>> getJobs() {
		return jobs;
	}
	public static ArrayList<HashMap<String, String>> getEvents() {
		return events;
	}

}
