/*
 * Opens ContentList for whichever of the four English-level tiles was tapped, passing that tile's
 * category key and "LearnEnglish" as the calling screen.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class LearnEnglishClickListener implements OnClickListener {

	final LearnEnglish fragment;

	LearnEnglishClickListener(LearnEnglish fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The category strings basic_eng, intermediate_eng, advance_eng and others are the only
		// difference between the four launches.
		case R.id.llBasicEng:

			fragment.startActivity(new Intent(fragment.getActivity(),
					ContentList.class).putExtra("category", "basic_eng")
					.putExtra("activity", "LearnEnglish"));
			break;
		case R.id.llIntermediateEng:

			fragment.startActivity(new Intent(fragment.getActivity(),
					ContentList.class).putExtra("category", "intermediate_eng")
					.putExtra("activity", "LearnEnglish"));
			break;
		case R.id.llAdvanceEng:

			fragment.startActivity(new Intent(fragment.getActivity(),
					ContentList.class).putExtra("category", "advance_eng")
					.putExtra("activity", "LearnEnglish"));
			break;
		case R.id.llOthers:

			fragment.startActivity(new Intent(fragment.getActivity(),
					ContentList.class).putExtra("category", "others")
					.putExtra("activity", "LearnEnglish"));
			break;
		// Any other view id is ignored.
		default:
			break;
		}
	}
}
