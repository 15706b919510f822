/*
 * Shows the exam_faq layout without a title bar and does nothing else.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class NotificationHome extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_faq);
	}
}
