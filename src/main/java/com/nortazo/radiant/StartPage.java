package com.nortazo.radiant;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * The expert dialog of AskQuestion: it offers the list of expert teachers instead of posting a
 * query. The anchor is the button that opened it.
 */
public class StartPage {

	public StartPage() {
	}

	public void showExpertDialog(Activity activity, View anchor) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Ask an Expert");
		builder.setMessage("See the profiles of our expert teachers and reach them directly.")
				.setCancelable(true)
				.setPositiveButton("View Experts", new ExpertDialogClickListener(activity))
				.setNegativeButton("Cancel", null);
		builder.create().show();
	}
}
