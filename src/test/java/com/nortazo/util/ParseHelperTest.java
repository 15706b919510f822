/*
 * Robolectric test of ParseHelper.fetchUserObject. It checks that the object id fetched for user
 * 102 is saved in the user prefs, together with a store date one calendar month ahead.
 */
package com.nortazo.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortazo.radiant.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The Parse user object id is fetched from the Parse server and cached for a month. */
@RunWith(RobolectricTestRunner.class)
public class ParseHelperTest {

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("user", Context.MODE_PRIVATE);

	@Test
	public void theUserObjectIdIsCachedUntilNextMonth() {
		prefs.edit().putString("user_id", "102").commit();

		ParseHelper.fetchUserObject(RuntimeEnvironment.getApplication());

		Await.until("the user object id", () -> prefs.contains("user_object_id"));
		assertEquals("usr102Ravi", prefs.getString("user_object_id", null));
		Calendar nextMonth = Calendar.getInstance();
		// Calendar.add clamps to the end of a shorter month, for example 31 January gives 28 or 29
		// February, and the date is compared as its first ten characters, yyyy-MM-dd.
		nextMonth.add(Calendar.MONTH, 1);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(nextMonth.getTime()),
				prefs.getString("user_object_id_store_date", "").substring(0, 10));
	}
}
