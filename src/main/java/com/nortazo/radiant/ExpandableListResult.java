/*
 * Shows a test result summary and a per-question list. onCreate copies totals from the launching
 * Intent's string extras into the header views, fills `results` from AppState, then gives the
 * expandable list a QuestionResultAdapter and a group-click listener. showResultPopup opens a
 * dialog holding a ViewPager of results at a chosen page. The "activity" extra decides back
 * navigation: "Examlist" only finishes, while any other value restarts ExamTabActivity with the
 * same extras passed on. A small helper removes trailing line feeds from text for other classes in
 * the package.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.classes.AppState;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableListResult extends Activity {
	final String TAG = ExpandableListResult.class.getSimpleName();

	ArrayList<HashMap<String, String>> results = null;
	ExpandableListView resultListView = null;
	int selectedGroup = -1;
	TextView tvTotalQuestions = null;
	TextView tvTotalTime = null;
	TextView tvRight = null;
	TextView tvCross = null;
	TextView tvCorrect = null;
	TextView tvWrong = null;
	TextView tvEarnValue = null;
	ImageView backButton = null;
	private String testId;

	public void onBackPressed() {
		super.onBackPressed();
		// The launching Intent must carry extras with an "activity" string, because equals is
		// called on it directly.
		String activity = this.getIntent().getExtras().getString("activity");
		if (activity.equals("Examlist")) {
			finish();
			overridePendingTransition(R.anim.slide_back_in,
					R.anim.slide_back_out);
		} else {
			// The extras type, subcategory, exam_id, activity and src are passed on unchanged, so
			// the tab screen is rebuilt for the same exam.
			Intent intent = new Intent(ExpandableListResult.this,
					ExamTabActivity.class);
			intent.putExtra("type", this.getIntent().getExtras()
					.getString("type"));
			intent.putExtra("subcategory", this.getIntent().getExtras()
					.getString("subcategory"));
			intent.putExtra("exam_id", this.getIntent().getExtras()
					.getString("exam_id"));
			intent.putExtra("activity", this.getIntent().getExtras()
					.getString("activity"));
			intent.putExtra("src", this.getIntent().getStringExtra("src"));
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.slide_back_in,
					R.anim.slide_back_out);

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult");
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		this.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.expandable_list_result);

		results = new ArrayList<HashMap<String, String>>();

		tvTotalQuestions = (TextView) findViewById(R.id.totalques);
		tvTotalTime = (TextView) findViewById(R.id.totaltime);
		tvRight = (TextView) findViewById(R.id.right);
		tvCross = (TextView) findViewById(R.id.cross);
		tvEarnValue = (TextView) findViewById(R.id.tvEarnValue);

		// An absent extra comes back as null and prints as text, so "20" gives ": 20 Questions"
		// but a missing value gives ": null Questions".
		tvTotalQuestions.setText(": " + getIntent().getStringExtra("tot_ques")
				+ " Questions");
		tvTotalTime.setText(": " + getIntent().getStringExtra("tot_time")
				+ " Minutes");

		tvRight.setText(": " + getIntent().getStringExtra("tot_correct")
				+ " Correct");
		tvCross.setText(": " + getIntent().getStringExtra("tot_wrong")
				+ " Wrong");
		
		testId=getIntent().getStringExtra("test_id");

		backButton = (ImageView) findViewById(R.id.backexp);
		backButton.setOnClickListener(new BackClickListener(this));

		ExpandableListView resultList = (ExpandableListView) findViewById(R.id.resultlist);
		resultList.setDividerHeight(2);
		// A null group indicator removes the default expand arrow from each group row.
		resultList.setGroupIndicator(null);
		resultList.setClickable(true);

		// This runs before the adapter is built, so `results` already holds the AppState list when
		// the adapter is set up.
		loadChildData();

		QuestionResultAdapter adpater = new QuestionResultAdapter(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		adpater.setup(inflater, this);
		resultList.setAdapter(adpater);

		resultList
				.setOnGroupClickListener(new GroupClickListener(this));

	}

	// Shows the result pager in a dialog, opened at the given position
	public void showResultPopup(int pos) {
		final Dialog dialog = new Dialog(ExpandableListResult.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.result_popup);
		// The animation style is set on the window attributes before show so that it applies when
		// the dialog opens.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;

		ResultPagerAdapter adapter = null;
		ViewPager pager = (ViewPager) dialog.findViewById(R.id.vpResultDialog);
		ImageButton crossDialog = (ImageButton) dialog.findViewById(R.id.close);
		crossDialog.setVisibility(Button.VISIBLE);
		crossDialog.setOnClickListener(new DialogDismissListener(this, dialog));
		adapter = new ResultPagerAdapter(ExpandableListResult.this,
				ExpandableListResult.this);
		pager.setAdapter(adapter);
		// The page is set after setAdapter so that pos is an index into the adapter's pages.
		pager.setCurrentItem(pos);

		dialog.show();
	}

	public void loadChildData() {
		Log.d(TAG, "setChildData");
		// This replaces the empty list made in onCreate with the list AppState returns.
		results = AppState.getCourses();

	}

	// Static access to stripTrailingNewlines for other classes of the package
	static CharSequence trimTrailingNewlines(ExpandableListResult result, CharSequence source) {
		// Delegates to the instance method, so a non-null instance must be passed.
		return result.stripTrailingNewlines(source);
	}

	CharSequence stripTrailingNewlines(CharSequence source) {
		// An empty sequence is returned as is.
		if (source.length() > 0) {
			int end = source.length() - 1;
			// Only '\n' is removed, not '\r'. Example: "ab\n\n" becomes "ab\n" with end 2, then
			// "ab" with end 1, and 'b' stops the loop. "\n\n" shrinks to "", and end >= 0 ends the
			// loop.
			while (end >= 0 && source.charAt(end) == '\n') {
				source = source.subSequence(0, end);
				end--;
			}
		}
		return source;
	}

}
