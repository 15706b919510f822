// Stands in for the SlidingMenu library's SlidingFragmentActivity: a support-v4 FragmentActivity
// whose window shows the content with a SlidingMenu's menu beside it. setBehindContentView only
// keeps the menu view; setContentView puts both into the window.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.setContent(view);
		super.setContentView(slidingMenu);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}
}
