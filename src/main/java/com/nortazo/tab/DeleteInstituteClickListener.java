/*
 * Click handler for a row's delete cross: it stores the row position in instAffiliation.count,
 * which DeleteUserInstituteTask reads in onPreExecute, then starts that task.
 */
package com.nortazo.tab;

import android.view.View;

/**
 * Custom Listener to delete selected Institute from user inst list
 */
class DeleteInstituteClickListener implements View.OnClickListener {
	private final int position;
	final InstAffiliationAdapter adapter;

	DeleteInstituteClickListener(InstAffiliationAdapter aAdapter,int position) {
		this.adapter = aAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Must be written before execute, because the task picks its institute from this index as
		// it starts.
		adapter.instAffiliation.count = position;
		new DeleteUserInstituteTask(adapter.instAffiliation).execute();


	}

}
