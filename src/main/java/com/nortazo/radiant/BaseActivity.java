/*
 * Base for screens with a sliding side menu. It sets the title passed to its constructor, places a
 * LeftMenu fragment behind the content, and lets the menu open with a swipe anywhere on the
 * screen.
 */
package com.nortazo.radiant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseActivity extends SlidingFragmentActivity {
	protected Fragment menuFragment;
	private int titleResId;

	public BaseActivity(int titleResId) {
		this.titleResId = titleResId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(titleResId);
		setBehindContentView(R.layout.menu_frame);
		// On first creation the menu fragment is added. After recreation the fragment manager has
		// already restored it, so it is looked up instead to avoid adding a duplicate.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();
			menuFragment = new LeftMenu();
			t.add(R.id.menu_frame, menuFragment);
			t.commit();
		} else {
			menuFragment = this.getSupportFragmentManager()
					.findFragmentById(R.id.menu_frame);
		}

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		
		
	}

}
