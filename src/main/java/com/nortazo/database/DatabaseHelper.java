package com.nortazo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a prebuilt database shipped in assets. On first run the asset is copied over the file the
 * framework creates.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private final Context context;
	private static String databasePath = "";
	private static final String databaseName = "NortaZo.db";
	private static final int databaseVersion = 1;

	public DatabaseHelper(Context context) {
		super(context, databaseName, null, databaseVersion);
		Log.d("DatabaseHelper", "Created");
		// Must match the directory where SQLiteOpenHelper stores databaseName, or the existence
		// check below never finds the file.
		databasePath = context.getDatabasePath(databaseName).getParent() + "/";
		this.context = context;
		// Runs in the constructor, so creating a helper can do file I/O and the full asset copy.
		createDatabase();

	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDatabase() {
		Log.d("DatabaseHelper", "createDataBase");

		// Only the file's presence is checked, so an existing file is never re-copied, even if the
		// asset differs.
		if (!checkDatabase()) {
			// Opening and closing first creates the databases directory and an empty file that the
			// copy then overwrites.
			this.getWritableDatabase();
			this.close();

			try {
				copyDatabase();
				Log.i("DatabaseHelper",
						"createDatabase database created");
			} catch (IOException mIOException) {
				// Thrown as Error, so handlers that catch only Exception do not catch it.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDatabase() {

		Log.d("DatabaseHelper", "checkDataBase");
		File dbFile = new File(databasePath + databaseName);
		return dbFile.exists();
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDatabase() throws IOException {
		Log.d("DatabaseHelper", "copyDataBase");

		// Open your local db as the input stream
		InputStream databaseInput = context.getAssets().open("NortaZo.db");
		// Path to the just created empty db
		String outFileName = databasePath + databaseName;
		// Open the empty db as the output stream
		OutputStream databaseOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// The loop ends when read returns 0 or -1.
		while ((length = databaseInput.read(buffer)) > 0) {
			databaseOutput.write(buffer, 0, length);
		}
		// Close the streams
		databaseOutput.flush();
		databaseOutput.close();
		databaseInput.close();

	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		Log.d("DatabaseHelper", "onCreate");

	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		Log.d("DatabaseHelper", "onUpgrade");
	}

}
