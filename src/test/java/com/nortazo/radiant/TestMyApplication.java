package com.nortazo.radiant;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.parse.Parse;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The application under Robolectric: the real MyApplication, with the network permission that
 * Parse needs granted, and Parse reset after each test so the next test's onCreate can set it up
 * again (Parse keeps process-wide state).
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

	@Override
	public void onCreate() {
		shadowOf(this).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		super.onCreate();
	}

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		try {
			Method destroy = Parse.class.getDeclaredMethod("destroy");
			destroy.setAccessible(true);
			destroy.invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException("Parse could not be reset", e);
		}
	}
}
