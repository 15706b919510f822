/*
 * Shows the outcome of a finished quiz. The totals, correct and wrong counts, an optional earnings
 * row and an optional help-tips link all come from intent extras, while the per-question results
 * come from AppState.getCourses(). An ExpandableListView shows those results through
 * ResultExpandableAdapter, with group clicks sent to GroupClickListener, and showResultPopup opens
 * a dialog whose ViewPager, backed by ResultPagerAdapter, starts at a given position. The back key
 * just finishes when the activity extra names QuizList; otherwise it opens a new QuizList with
 * this screen's category, exam and caller values.
 */
package com.nortazo.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.classes.AppState;
import com.nortazo.radiant.R;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizResult extends Activity
{
	final String						tag				= QuizResult.class.getSimpleName();
	ArrayList<HashMap<String, String>>	results			= null;
	ExpandableListView					resultList		= null;
	/**
	 * Starts at -1, below any valid group position.
	 */
	int									lastExpanded	= -1;
	TextView							resultTitle		= null;
	TextView							resultSubtitle	= null;
	TextView							totalQuestions	= null;
	TextView							totalTime		= null;
	TextView							correctText		= null;
	TextView							wrongText		= null;
  private String            testId;
	TextView							earnText		= null;
	TextView							helpTipsText	= null;
	private RelativeLayout				earnLayout;
	ImageView							backButton		= null;

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// The activity extra must be present, and it is compared with QuizList's simple class
		// name.
		if (getIntent().getExtras().getString("activity").equals(QuizList.class.getSimpleName()))
		{
			Log.d(tag, "onBackPressed: in if");
			finish();
		}
		else
		{
			Log.d(tag, "onBackPressed: in else");
			// Other callers get a fresh QuizList built from this screen's own extras, so category,
			// exam_id and activity must have been passed in.
			Intent intent = new Intent(this, QuizList.class);
			intent.putExtra("category", getIntent().getExtras().getString("category"));
			intent.putExtra("exam_id", getIntent().getExtras().getString("exam_id"));
			intent.putExtra("activity", getIntent().getExtras().getString("activity"));
			startActivity(intent);
			finish();
		}
		// Runs on both paths, so either exit uses the slide-back animation.
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(tag, "onActivityResult");
		Log.d(tag, "req :"+requestCode);
		Log.d(tag, "result :"+resultCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.d(tag, "onCreate");
		overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.expandable_list_result);
		results = new ArrayList<HashMap<String, String>>();

		// get views
		totalQuestions = ((TextView) findViewById(R.id.totalques));
		totalTime = ((TextView) findViewById(R.id.totaltime));
		correctText = ((TextView) findViewById(R.id.right));
		wrongText = ((TextView) findViewById(R.id.cross));
		earnText = ((TextView) findViewById(R.id.tvEarnValue));
		helpTipsText = ((TextView) findViewById(R.id.tvResultHelpTips));
		earnLayout = (RelativeLayout) findViewById(R.id.rlEarnValue);
		testId = getIntent().getStringExtra("test_id");

		// Each label adds a ": " prefix and a unit; for example tot_ques "10" shows ": 10
		// Questions".
		totalQuestions.setText(": " + getIntent().getExtras().getString("tot_ques")
				+ " Questions");
		totalTime.setText(": " + getIntent().getExtras().getString("tot_time") + " Minutes");
		correctText.setText(": " + getIntent().getExtras().getString("tot_correct")
				+ " Correct");
		wrongText.setText(": " + getIntent().getExtras().getString("tot_wrong") + " Wrong");
		// earn_amount must be present; the earnings row is hidden when it is empty or the text
		// "null", so "null" gives GONE and "5" gives VISIBLE.
		if ((getIntent().getExtras().getString("earn_amount").equals("null"))
				|| (getIntent().getExtras().getString("earn_amount").equals(null))
				|| (getIntent().getExtras().getString("earn_amount").equals("")))
		{
			earnLayout.setVisibility(View.GONE);
		}
		else
		{
			earnLayout.setVisibility(View.VISIBLE);
		}
		// The text is set even when the row is hidden, for example ": 5 Rupees earned".
		earnText.setText(": " + getIntent().getExtras().getString("earn_amount")
				+ " Rupees earned");
		Log.v(tag, "help tip url: " + getIntent().getExtras().getString("help_tip_url"));
		// help_tip_url must be present; an empty value or the text "null" hides the help link.
		if ((getIntent().getExtras().getString("help_tip_url").equals(""))
				|| (getIntent().getExtras().getString("help_tip_url").equals(null))
				|| (getIntent().getExtras().getString("help_tip_url").equals("null")))
		{
			helpTipsText.setVisibility(View.GONE);
			// Without a help link, an earn_amount of "0" also hides the earnings row, so "0" stays
			// visible only when a help link exists.
			if(getIntent().getExtras().getString("earn_amount").equals("0")){
				earnLayout.setVisibility(View.GONE);
			}
		}
		else
		{
			helpTipsText.setVisibility(View.VISIBLE);
			// The click listener is attached only when a help URL is present, with this activity
			// as its target.
			helpTipsText.setOnClickListener(new HelpTipClickListener(this));
		}
		backButton = ((ImageView) findViewById(R.id.backexp));
		backButton.setOnClickListener(new HeaderBackClickListener(this));
		// Declared as a local, so this method does not set the resultList field.
		ExpandableListView resultList = (ExpandableListView) findViewById(R.id.resultlist);
		resultList.setDividerHeight(2);
		resultList.setGroupIndicator(null);
		resultList.setClickable(true);
		// loadResults runs before the adapter is created and set, so results is already filled
		// when the list first gets an adapter.
		loadResults();
		ResultExpandableAdapter resultAdapter = new ResultExpandableAdapter(this);
		// The adapter gets a layout inflater and this activity before it is set on the list.
		resultAdapter.initInflater((LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);
		resultList.setAdapter(resultAdapter);
		resultList.setOnGroupClickListener(new GroupClickListener(this));
	}

	public void showResultPopup(final int position)
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside closes the popup; the close button is also made visible and wired to
		// PopupDismissListener with this dialog.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.result_popup);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
		ViewPager vpResultPopup = (ViewPager) dialog.findViewById(R.id.vpResultDialog);
		ImageButton close = (ImageButton) dialog.findViewById(R.id.close);
		close.setVisibility(View.VISIBLE);
		close.setOnClickListener(new PopupDismissListener(this, dialog));
		ResultPagerAdapter pagerAdapter = new ResultPagerAdapter(this, QuizResult.this);
		vpResultPopup.setAdapter(pagerAdapter);
		// setCurrentItem runs after setAdapter so the pager opens on the tapped result; position 2
		// shows the third page.
		vpResultPopup.setCurrentItem(position);
		dialog.show();
	}

	public void loadResults()
	{
		// Replaces the empty list made in onCreate with the list AppState.getCourses() returns.
		results = AppState.getCourses();
		System.out.println(results);
	}

	/**
	 * Strips trailing newlines one character at a time by re-slicing, so "Hi\n\n" becomes "Hi";
	 * text without a trailing newline, including empty text, comes back unchanged.
	 */
	CharSequence trimTrailingNewlines(CharSequence text)
	{
		if (text.length() > 0)
		{
			// The length check inside the loop stops at empty text, so "\n\n" ends as "".
			while (text.length() > 0 && text.charAt(text.length() - 1) == '\n')
			{
				text = text.subSequence(0, text.length() - 1);
			}
		}
		return text;
	}
}
