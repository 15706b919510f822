/*
 * Lists the institutes the user is affiliated with. onCreateView loads them from the local
 * CareerDao database into a static list and sets an adapter that is handed this fragment. It also
 * wires the connect button to OpenInstituteListener and registers InstituteReceiver for local VIEW
 * broadcasts. onDestroyView removes that registration again.
 */
package com.nortazo.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.nortazo.database.CareerDao;
import com.nortazo.database.InstituteRecord;
import com.nortazo.radiant.R;

import java.util.ArrayList;
import java.util.HashMap;

public class InstAffiliation extends Fragment {

	/**
	 * These statics are shared by all instances and reachable from other classes. Each
	 * onCreateView replaces them with new objects, so only the latest view's data is kept.
	 */
	public static ArrayList<HashMap<String, String>> itemList;
	public static ListView affiliatedList;
	private Button connectButton;
	private View rootView;
	private SharedPreferences preferences;
	int count = 0;
	static ArrayList<InstituteRecord> institutes;
	String userId = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("InstAffialiation", "onCreateView");
		rootView = inflater.inflate(R.layout.inst_affiliated, null);
		affiliatedList = (ListView) rootView.findViewById(R.id.lvAffiliatedInst);
		connectButton = (Button) rootView.findViewById(R.id.btnConnectInst);
		itemList = new ArrayList<HashMap<String, String>>();
		institutes = new ArrayList<InstituteRecord>();
		preferences = getActivity().getSharedPreferences("user",
				Context.MODE_PRIVATE);
		userId = preferences.getString("user_id", "");

		connectButton.setOnClickListener(new OpenInstituteListener(this));
		
		// The database is opened just for this read and closed right after it. getMyInstitutes
		// replaces the empty list created above.
		CareerDao dataSource = new CareerDao(getActivity());
		dataSource.open();
		institutes = dataSource.getMyInstitutes();
		dataSource.close();
		Log.d("InstAffialiation", institutes.size() + " size");
		InstAffiliationAdapter affadapter = new InstAffiliationAdapter(this,
				getActivity());
		affiliatedList.setAdapter(affadapter);

		// This registration pairs with the unregister in onDestroyView, so a recreated view
		// registers only once. Only local broadcasts with action android.intent.action.VIEW reach
		// the receiver.
		LocalBroadcastManager.getInstance(
				this.getActivity())
				.registerReceiver(viewReceiver,
						new IntentFilter("android.intent.action.VIEW"));
		return rootView;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(
				this.getActivity())
				.unregisterReceiver(viewReceiver);
		super.onDestroyView();
	}
	
	private BroadcastReceiver viewReceiver = new InstituteReceiver(this);

}
