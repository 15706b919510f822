/*
 * Handles taps on the four knowledge-zone tiles of a Knowledge fragment. Each tap hides that
 * tile's badge and saves the current time as "yyyy-MM-dd HH:mm:ss" under the tile's key in the
 * private "user" preferences. It then opens the tile's screen through knowledge.pendingIntent.
 * Vocabulary and English tips open ContentList with a category, while current affairs and general
 * knowledge open Knowledge_zonetab with a type and a pair of counts.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class KnowledgeClickListener implements OnClickListener {

	final Knowledge knowledge;

	KnowledgeClickListener(Knowledge knowledge) {
		this.knowledge = knowledge;
	}

	@Override
	public void onClick(View v) {
		// Taps on views with any other id match no case and do nothing.
		switch (v.getId()) {
		case R.id.vocab:
			// updating the copy cat value of vocab
			SharedPreferences.Editor vocabEditor = knowledge.getActivity()
					.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
			knowledge.vocabCountView.setVisibility(View.GONE);
			// The timestamp uses the device's default time zone and locale, and commit() saves it
			// synchronously before the next screen starts.
			vocabEditor.putString("vocab", new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(new Date()));
			vocabEditor.commit();
			// pendingIntent is a Knowledge field, overwritten with a new Intent on each tap.
			knowledge.pendingIntent = new Intent(knowledge.getActivity(),
					ContentList.class);
			knowledge.pendingIntent.putExtra("category", "VOCAB");
			knowledge.pendingIntent.putExtra("activity", "Knowledge");
			knowledge.startActivity(knowledge.pendingIntent);
			knowledge.getActivity().overridePendingTransition(
					R.anim.slide_for_in, R.anim.slide_for_out);

			break;

		case R.id.english_knowledge:
			// updating the copy cat value of english knowledge
			SharedPreferences.Editor engEditor = knowledge
					.getActivity()
					.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
			knowledge.englishCountView.setVisibility(View.GONE);
			engEditor.putString("eng_know", new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(new Date()));
			engEditor.commit();
			knowledge.pendingIntent = new Intent(knowledge.getActivity(),
					ContentList.class);
			knowledge.pendingIntent.putExtra("category", "english_tips");
			knowledge.pendingIntent.putExtra("activity", "Knowledge");
			knowledge.startActivity(knowledge.pendingIntent);
			knowledge.getActivity().overridePendingTransition(
					R.anim.slide_for_in, R.anim.slide_for_out);
			break;

		case R.id.current_affair:
			// updating the copy cat value of current affair
			SharedPreferences.Editor caEditor = knowledge.getActivity()
					.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
			knowledge.currentCountView.setVisibility(View.GONE);
			// Stored under "know_eng", while the English tips tile above uses "eng_know"; the two
			// keys are distinct.
			caEditor.putString("know_eng", new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(new Date()));
			caEditor.commit();
			knowledge.pendingIntent = new Intent(knowledge.getActivity(),
					Knowledge_zonetab.class);
			knowledge.pendingIntent.putExtra("type", "CA_ENG");
			// Joins currentCount and vocabCount, the two halves KnowledgeCountTask splits from
			// CA_Count; e.g. CA_Count "3,5" gives the extra "3,5".
			knowledge.pendingIntent.putExtra("count", knowledge.currentCount
					+ "," + knowledge.vocabCount);
			knowledge.pendingIntent.putExtra("src", "Knowledge");
			knowledge.startActivity(knowledge.pendingIntent);
			knowledge.getActivity().overridePendingTransition(
					R.anim.slide_for_in, R.anim.slide_for_out);

			break;
		case R.id.general_knowledge:

			// opening the GK material
			SharedPreferences.Editor gkEditor = knowledge
					.getActivity()
					.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
			knowledge.gkCountView.setVisibility(View.GONE);
			gkEditor.putString("gk_eng", new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(new Date()));
			gkEditor.commit();
			knowledge.pendingIntent = new Intent(knowledge.getActivity(),
					Knowledge_zonetab.class);
			knowledge.pendingIntent.putExtra("type", "GK_ENG");
			// Joins englishCount and gkCount, which KnowledgeCountTask takes from the two halves
			// of GK_Count, e.g. "2,4".
			knowledge.pendingIntent.putExtra("count", knowledge.englishCount
					+ "," + knowledge.gkCount);
			knowledge.pendingIntent.putExtra("src", "Knowledge");
			knowledge.startActivity(knowledge.pendingIntent);
			knowledge.getActivity().overridePendingTransition(
					R.anim.slide_for_in, R.anim.slide_for_out);
			break;
		}

	}
}
