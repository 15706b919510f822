package com.nortazo.radiant;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Forced-update screen opened by HomeUpdateTask. It shows the server's "description" and sends
 * the user to the app's store page.
 */
public class Update extends Activity {

	private TextView descriptionView;
	private Button updateButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update);
		descriptionView = (TextView) findViewById(R.id.tvUpdateDescription);
		updateButton = (Button) findViewById(R.id.btnUpdate);
		descriptionView.setText(getIntent().getStringExtra("description"));
		updateButton.setOnClickListener(new UpdateClickListener(this));
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}
}
