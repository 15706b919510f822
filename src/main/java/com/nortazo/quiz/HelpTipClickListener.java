/*
 * Opens the HelpTip screen when the help tip control is tapped, passing on the "help_tip_url"
 * extra from the intent that launched the result screen.
 */
package com.nortazo.quiz;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class HelpTipClickListener implements View.OnClickListener {
    final QuizResult quizResult;

    HelpTipClickListener(QuizResult qr) {
        quizResult = qr;
    }

    @Override
    public void onClick(View view) {
        Log.d(quizResult.tag, "onClick=> Help Tips clicked");
        Intent goToHelpTips = new Intent(quizResult, HelpTip.class);
        goToHelpTips.putExtra("help_tip_url", quizResult.getIntent().getExtras().getString("help_tip_url"));
        quizResult.startActivity(goToHelpTips);
    }
}
