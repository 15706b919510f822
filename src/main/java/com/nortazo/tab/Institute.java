/*
 * Shows a searchable list of institutes. onCreate starts InstituteListTask with this activity,
 * builds an InstituteListAdapter over the institutes list, and attaches InstituteSearchWatcher to
 * the search box.
 */
package com.nortazo.tab;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.nortazo.database.InstituteRecord;
import com.nortazo.radiant.InstituteListAdapter;
import com.nortazo.radiant.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Institute extends Activity {
	ListView instituteList;
	ArrayList<HashMap<String, String>> dataList;
	EditText searchBox;
	public InstituteListAdapter adapter;
	private int offset = 0;
	ArrayList<InstituteRecord> institutes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The slide-forward transition is set at the start of onCreate, so it applies to this
		// activity's entry.
		overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.inst_list);
		Log.d("Institute", "onCreate");
		instituteList = (ListView) findViewById(R.id.lvInstitute);
		searchBox = (EditText) findViewById(R.id.etSearch);

		dataList = new ArrayList<HashMap<String, String>>();
		institutes = new ArrayList<InstituteRecord>();
		
		// The task starts before the adapter is created. Both the task and the watcher receive
		// this activity, and adapter is a public field.
		new InstituteListTask(this).execute();

		initialize();
		
		adapter = new InstituteListAdapter(this, institutes);
		searchBox.addTextChangedListener(new InstituteSearchWatcher(this));
	}
	
	private void initialize() {
	}

	View.OnClickListener clickListener = new InstituteClickListener(this);
}
