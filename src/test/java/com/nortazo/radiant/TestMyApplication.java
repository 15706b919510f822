package com.nortazo.radiant;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.parse.Parse;

import org.robolectric.TestLifecycleApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ContentHandler;
import java.net.URLConnection;

/**
 * The application under Robolectric: the real MyApplication, with the network permission that
 * Parse needs granted, and Parse reset after each test so the next test's onCreate can set it up
 * again (Parse keeps process-wide state).
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

	/**
	 * On Android URL.getContent() of a picture is its byte stream, as the app's image loader
	 * (ImageLoadTask) expects; the JVM's own image handlers would give an AWT image instead.
	 */
	static {
		try {
			URLConnection.setContentHandlerFactory(type -> type.startsWith("image/") ? new ContentHandler() {
				@Override
				public Object getContent(URLConnection connection) throws IOException {
					return connection.getInputStream();
				}
			} : null);
		} catch (Error alreadySet) {
			// set once per JVM; every sandbox shares it
		}
	}

	@Override
	public void onCreate() {
		shadowOf(this).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		allowEmbeddedActivities();
		// A device has one; Robolectric's settings start empty.
		Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c3a9e21d4b7a8");
		super.onCreate();
	}

	/**
	 * On SDK 35 the platform refuses to start an activity inside an ActivityGroup (the tab hosts)
	 * while the SDK-sandbox activity context flag is on; Robolectric leaves it on.
	 */
	private static void allowEmbeddedActivities() {
		try {
			FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
			flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
			Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
			field.setAccessible(true);
			field.set(null, flags);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		// Loads a test started and left (Parse queries, AsyncTasks) finish now, so their callbacks
		// are dropped with this test's looper instead of running in the next test.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		try {
			Method destroy = Parse.class.getDeclaredMethod("destroy");
			destroy.setAccessible(true);
			destroy.invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException("Parse could not be reset", e);
		}
	}
}
