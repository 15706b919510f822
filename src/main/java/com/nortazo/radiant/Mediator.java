package com.nortazo.radiant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortazo.edublog.MyCommunity;
import com.nortazo.tab.CareerOption;
import com.nortazo.tab.MyInstituteNotificationTabHost;

/**
 * Content of LeftAndRightActivity. It puts the section for its "position" argument into
 * container_framelayout as the root child, so sections opened from it (replaceFragment) go on
 * the child back stack and Back (popFragment) returns to it.
 */
public class Mediator extends BaseContainerFragment {

	private static final String TAG = Mediator.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mediator, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A restored Mediator gets its child back from the child fragment manager.
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction()
					.add(R.id.container_framelayout, createSection(getArguments().getInt("position")))
					.commit();
		}
	}

	/**
	 * Positions without a screen of their own (7, 10, 11 and any other) show Home.
	 */
	private Fragment createSection(int position) {
		Log.d(TAG, "section for position " + position);
		switch (position) {
		case 1:
			return new Exam();
		case 2:
			return new ForgienduTabHost();
		case 3:
			return new Quiz();
		case 4:
			return new Knowledge();
		case 5:
			Fragment careerOption = new CareerOption();
			Bundle args = new Bundle();
			args.putString("type", "career_options");
			careerOption.setArguments(args);
			return careerOption;
		case 6:
			return new MyInstituteNotificationTabHost();
		case 8:
			return new LearnEnglish();
		case 9:
			return new MyCommunity();
		default:
			return new Home();
		}
	}
}
