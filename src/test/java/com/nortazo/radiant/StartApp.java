/*
 * Runs the app's launcher with the real application and follows its start intent to the first real
 * screen. It prints that screen's visible view tree: class, id name, text, and for lists the entry
 * count, the first entries and the selection. Two system properties change the run. start.user
 * signs in a user first, and start.png also renders the decor view into a PNG file.
 */
package com.nortazo.radiant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the app's launcher with the real application, follows it to
 * the screen it opens, and prints that screen's views (ids, texts, list entries). Options:
 * -Dstart.user=ID starts as a signed-in user, -Dstart.png=FILE also saves the screen as a PNG.
 * Not a test: surefire's default includes leave it out; README runs it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// An empty default means no user is written, so the launcher sees a new user.
		String user = System.getProperty("start.user", "");
		if (!user.isEmpty()) {
			RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
					.putString("user_id", user).commit();
		}
		Activity launcher = Robolectric.buildActivity(Swipe.class).setup().get();
		// The launcher does not stay on screen. The screen to show comes from the intent it
		// started, and asSubclass throws ClassCastException if that class is not an Activity.
		Intent next = shadowOf(launcher).getNextStartedActivity();
		Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class);
		// The launcher's intent is passed on, so the screen gets the same extras it would get on a
		// device.
		Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
		Await.until("the screen's first loads", () -> true);

		View root = screen.getWindow().getDecorView();
		StringBuilder out = new StringBuilder("Screen: " + screenClass.getSimpleName() + "\n");
		print(root, "", out);
		System.out.println(out);

		String png = System.getProperty("start.png", "");
		if (!png.isEmpty()) {
			// Bitmap.createBitmap rejects a width or height of zero, so a decor view that was
			// never laid out still gets a 1×1 bitmap.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
					Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream file = new FileOutputStream(png)) {
				// PNG is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
			}
			System.out.println("Saved " + png);
		}
	}

	private static void print(View view, String indent, StringBuilder out) {
		// A view that is invisible or gone is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		out.append(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			// getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an
			// id not in the resources. That view is printed without a name.
			try {
				out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException ignored) {
				// ids made at run time have no name
			}
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			out.append(" [").append(list.getAdapter().getCount()).append(" entries");
			// At most five entries are listed. For example, a count of 7 prints five entries and
			// then ", ...]".
			for (int i = 0; i < Math.min(list.getAdapter().getCount(), 5); i++) {
				out.append(i == 0 ? ": " : ", ").append(list.getAdapter().getItem(i));
			}
			out.append(list.getAdapter().getCount() > 5 ? ", ...]" : "]");
			if (list.getSelectedItem() != null) {
				out.append(" selected \"").append(list.getSelectedItem()).append('"');
			}
		}
		out.append('\n');
		// An AdapterView's children are not walked, because its adapter summary above already
		// stands for them.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ", out);
			}
		}
	}
}
