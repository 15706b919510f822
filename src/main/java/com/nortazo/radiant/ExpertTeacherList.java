/*
 * Loads and lists teachers. onCreate binds the list view and back button, attaches the back
 * listener, sets filter to "0" and then calls loadTeachers. loadTeachers configures a
 * non-cancelable spinner dialog and starts an unfiltered background Parse query on the "Teacher"
 * class, whose results go to TeacherListCallback. Back presses finish the screen with a slide-back
 * animation.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.nortazo.database.ListingRecord;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;

public class ExpertTeacherList extends Activity {
	ListView lvTeacher;
	ExpertTeacherAdapter teacherAdapter;
	ArrayList<ListingRecord> teachers;
	private ImageView backButton;
	private int pageIndex = 0;
	private String filter;
	
	ProgressDialog progressDialog;

	/**
	 * This is created when the activity object is constructed, before onCreate, and holds a
	 * reference to this activity.
	 */
	View.OnClickListener backClickListener = new BackButtonListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.teacher_list);
		Log.d("ExpertTeacherList", "onCreate");
		// bindViews must run before setListeners, which uses backButton and would otherwise get
		// null.
		bindViews();
		setListeners();
		filter = "0";
		loadTeachers();
	}

	/**
	 * Prepares the progress dialog and queries the teacher list from Parse
	 * in the background.
	 */
	private void loadTeachers() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		progressDialog.setMessage("Please Wait...");
		progressDialog.setCancelable(false);

		// No constraints are added, so the query asks for rows of the "Teacher" class with only
		// Parse's default limits.
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Teacher");
		// The query runs off the main thread, so loadTeachers returns at once and the callback
		// gets the results later.
		query.findInBackground(new TeacherListCallback(ExpertTeacherList.this));

	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}

	private void bindViews() {
		lvTeacher = (ListView) findViewById(R.id.lvTeacher);
		backButton = (ImageView) findViewById(R.id.back);
		// The list starts empty, before any query results exist.
		teachers = new ArrayList<ListingRecord>();
	}

	private void setListeners() {
		backButton.setOnClickListener(backClickListener);
	}

}
