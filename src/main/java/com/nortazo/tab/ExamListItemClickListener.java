/*
 * Stores the tapped row in the list's position field before starting ExamResultTask, which
 * receives only the ExamList and no row index.
 */
package com.nortazo.tab;

import android.view.View;

class ExamListItemClickListener implements View.OnClickListener {
	final ExamListAdapter adapter;
	private final int position;

	ExamListItemClickListener(ExamListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.list.position = position;
		new ExamResultTask(adapter.list).execute(new String[0]);
	}

}
