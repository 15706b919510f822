/*
 * Gives access to the SQLite database prepared by DatabaseHelper. It looks up a city's location
 * ids, and inserts, deletes and lists my_institute rows as InstituteRecord objects. Creating the
 * DAO builds a DatabaseHelper, which copies the bundled database file when none exists yet. open()
 * must be called before any query, because database is only assigned there; close() closes the
 * helper.
 */
package com.nortazo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class CareerDao {

	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	private Context context;

	public CareerDao(Context context) {
		Log.d("Dao", "const");
		this.context = context;
		dbHelper = new DatabaseHelper(this.context);

	}

	public void open() {

		database = dbHelper.getWritableDatabase();
	}

	public void close() {

		dbHelper.close();
	}

	/**
	 * Binds both names as parameters. Columns are read by position and assume city_list orders
	 * them as city name, city id, state name, state id, country name, country id. If several rows
	 * match, each one overwrites the record, so the last row wins; with no match the method
	 * returns null. String.valueOf turns a null argument into the text "null".
	 */
	public LocationRecord findLocationIds(String country, String city) {
		Log.d("Dao", "getLocationIds :" + country + " " + city);
		String selectQuery = "select * from city_list where _country_name=? and _city_name=?";
		Cursor cursor = database.rawQuery(selectQuery, new String[] {
				String.valueOf(country), String.valueOf(city) });
		LocationRecord locationRecord = new LocationRecord();
		if (cursor != null && (cursor.getCount() != 0)) {
			cursor.moveToFirst();

			do {

				locationRecord.setCityName(cursor.getString(0));
				locationRecord.setCityId(cursor.getString(1));
				locationRecord.setStateName(cursor.getString(2));
				locationRecord.setStateId(cursor.getString(3));
				locationRecord.setCountryName(cursor.getString(4));
				locationRecord.setCountryId(cursor.getString(5));

			} while (cursor.moveToNext());

			// Do not forget to close the cursor
			cursor.close();

		} else {
			cursor.close();
			locationRecord = null;
		}
		return locationRecord;

	}

	/**
	 * Copies each InstituteRecord field into its matching _inst_ column; the id is stored as
	 * given, so an unset id is stored as 0.
	 */
	public void insertMyInstitute(InstituteRecord record) {

		Log.d("Dao", "insertMyInstitute");
		ContentValues values = new ContentValues();
		values.put("_inst_id", record.getId());
		values.put("_inst_type", record.getType());
		values.put("_inst_stream", record.getStream());
		values.put("_inst_name", record.getName());
		values.put("_inst_city_id", record.getCityId());
		values.put("_inst_city_name", record.getCityName());
		values.put("_inst_state_id", record.getStateId());
		values.put("_inst_state_name", record.getStateName());
		values.put("_inst_logo", record.getLogo());
		
		database.insert("my_institute", null, values);
	}

	public void deleteMyInstitute(long id) {
		Log.d("Dao", "deleteMyInstitute");
		// Removes every row whose _inst_id equals id.
		database.delete("my_institute", "_inst_id=" + id, null);
	}

	public ArrayList<InstituteRecord> getMyInstitutes() {

		Log.d("Dao", "getMyInstitute");
		// The order of this array fixes the cursor indexes read below, so the two must change
		// together.
		String[] allColumns = { "_inst_id", "_inst_name", "_inst_type","_inst_stream", "_inst_city_id", "_inst_city_name",
				"_inst_state_id", "_inst_state_name", "_inst_logo" };
		
		Cursor cursor = database.query("my_institute", allColumns, null, null,
				null, null, null);

		final ArrayList<InstituteRecord> recordList = new ArrayList<InstituteRecord>();
		// On an empty table moveToFirst fails, isAfterLast is already true, and an empty list is
		// returned.
		cursor.moveToFirst();
		
		while (!cursor.isAfterLast()) {
			
			InstituteRecord career = new InstituteRecord();
			career.setId(cursor.getLong(0));
			career.setName(cursor.getString(1));
			career.setType(cursor.getString(2));
			career.setStream(cursor.getString(3));
			career.setCityId(cursor.getString(4));
			career.setCityName(cursor.getString(5));
			career.setStateId(cursor.getString(6));
			career.setStateName(cursor.getString(7));
			career.setLogo(cursor.getString(8));
			System.out.println(career.toString());
			recordList.add(career);
			cursor.moveToNext();
		}

		cursor.close();
		return recordList;
	}

}
