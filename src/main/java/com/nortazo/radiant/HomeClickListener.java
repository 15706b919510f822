/*
 * Routes taps on the home screen's tiles to their destinations. Most tiles hide their own badge on
 * Home, show the static LeftAndRightActivity.homeButton and tell the Home fragment's parent, cast
 * to BaseContainerFragment, to replace its content with a newly created screen fragment. One tile
 * starts the SearchResult activity instead. The foreign-education and learn-English tiles first
 * record "activity" = "home" in the private "user" preferences. Views with other ids match no case
 * and nothing happens.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.nortazo.edublog.MyCommunity;
import com.nortazo.tab.ContentListFragment;

class HomeClickListener implements OnClickListener {

	final Home home;

	HomeClickListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.latestResult:

			// Starts an activity rather than swapping fragments, so the home button and badges
			// stay as they are; college_id is always passed as "1".
			home.startActivity(new Intent(home.getActivity(), SearchResult.class).putExtra("college_id", "1"));
			home.getActivity().overridePendingTransition(R.anim.slide_for_in,
					R.anim.slide_for_out);

			break;

		// exams and examsBtn run the same steps, so both tiles clear the exam badge and open a new
		// Exam fragment.
		case R.id.exams:
			home.examCountView.setVisibility(View.GONE);
			// getParentFragment() must be a BaseContainerFragment here and in the cases below;
			// otherwise the cast throws ClassCastException and no swap happens.
			Exam exam = new Exam();
			LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
			home.getActivity().overridePendingTransition(R.anim.slide_for_in,
					R.anim.slide_for_out);
			((BaseContainerFragment) home.getParentFragment()).replaceFragment(
					exam, true);

			break;

		case R.id.caroptBtn:
			home.corporateCountView.setVisibility(View.GONE);
			LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
			// The fragment learns which list to show only from the "type" argument, set here to
			// "career_options" before it is handed to the container.
			ContentListFragment myFragment = new ContentListFragment();
			Bundle bundle = new Bundle();
			bundle.putString("type", "career_options");
			myFragment.setArguments(bundle);
			((BaseContainerFragment) home.getParentFragment()).replaceFragment(
					myFragment, true);
			break;
		case R.id.examsBtn:
			home.examCountView.setVisibility(View.GONE);
			Exam exam2 = new Exam();
			LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
			home.getActivity().overridePendingTransition(R.anim.slide_for_in,
					R.anim.slide_for_out);
			((BaseContainerFragment) home.getParentFragment()).replaceFragment(
					exam2, true);
			break;
		case R.id.quizBtn:
			// opening the quiz screen
			home.quizCountView.setVisibility(View.GONE);
			LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
			Quiz quizFragment = new Quiz();
			((BaseContainerFragment) home.getParentFragment()).replaceFragment(
					quizFragment, true);

			break;
		case R.id.knowzoneBtn:
			// opening the knowledge zone screen
			home.knowledgeCountView.setVisibility(View.GONE);
			LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
			Knowledge knowledge = new Knowledge();
			((BaseContainerFragment) home.getParentFragment()).replaceFragment(
					knowledge, true);

			break;
		case R.id.myschoolBtn:
			// opening my school screen
			home.mySchoolCountView.setVisibility(View.GONE);
			LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
			// Only this tile also hides the rupees button while showing the home button.
			LeftAndRightActivity.rupeesButton.setVisibility(View.GONE);
			MyCommunity myCommunity = new MyCommunity();
			((BaseContainerFragment) home.getParentFragment()).replaceFragment(
					myCommunity, true);
			break;
		case R.id.foreignBtn:
			// opening Foreign and Admission tab
			SharedPreferences.Editor editor0 = home.getActivity()
					.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
			// commit() writes synchronously, so the value is saved before the fragment swap
			// starts; the learn-English case below does the same.
			editor0.putString("activity", "home");
			editor0.commit();
			home.foreignCountView.setVisibility(View.GONE);
			LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
			ForeignEducation foreign = new ForeignEducation();
			((BaseContainerFragment) home.getParentFragment()).replaceFragment(
					foreign, true);
			break;
			
		case R.id.learnEngBtn:
			// opening Learn English tab
			SharedPreferences.Editor editor1 = home.getActivity()
					.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
			editor1.putString("activity", "home");
			editor1.commit();
			LeftAndRightActivity.homeButton.setVisibility(View.VISIBLE);
			LearnEnglish learnEnglish = new LearnEnglish();
			((BaseContainerFragment) home.getParentFragment()).replaceFragment(
					learnEnglish, true);
			break;
		}

	}
}
