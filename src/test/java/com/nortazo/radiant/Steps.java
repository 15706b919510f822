package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** What a user does on the knowledge and foreign-education screens, step by step. */
final class Steps {

	private Steps() {
	}

	static String daysAgo(double days) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis() - (long) (days * 24 * 60 * 60 * 1000)));
	}

	/** Asha, signed in, at the shell's home dashboard. */
	static LeftAndRightActivity signIn() {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("user_id", "101").putString("user_first_name", "Asha").putString("user_last_name", "Verma")
				.commit();
		return Robolectric.buildActivity(LeftAndRightActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LeftAndRightActivity.class).putExtra("position", 0))
				.setup().get();
	}

	/** The section the shell shows now. */
	static Fragment section(LeftAndRightActivity shell) {
		shadowOf(Looper.getMainLooper()).idle();
		return shell.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager()
				.findFragmentById(R.id.container_framelayout);
	}

	/** Taps a tile of the home dashboard; returns the section it opens. */
	static Fragment openFromHome(LeftAndRightActivity shell, int tile) {
		section(shell).getView().findViewById(tile).performClick();
		return section(shell);
	}

	static TextView text(View root, int id) {
		return (TextView) root.findViewById(id);
	}

	static TextView text(Activity screen, int id) {
		return (TextView) screen.findViewById(id);
	}

	static Intent started(Activity from, Class<?> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The screen shown in a tab of a TabActivity whose tabs are AnimatedActivity hosts. */
	static Activity tabScreen(ActivityGroup tabs, String tag) {
		ActivityGroup host = (ActivityGroup) tabs.getLocalActivityManager().getActivity(tag);
		return host.getLocalActivityManager().getActivity("OptionsActivity");
	}

	/** Scrolls to the last row and lets go. */
	static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String title(ListView list, int position) {
		return text(row(list, position), R.id.itemcontent).getText().toString();
	}
}
