/*
 * Robolectric tests of ReadDateStore, which keeps a read date per exam code and content kind in
 * the user prefs. Code "9" is stored under the gre key. Code "11" and an empty code have no date.
 * A code that is not a number throws.
 */
package com.nortazo.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadDateStoreTest {

	@Test
	public void aDateWrittenForAnExamTypeIsReadBackForThatPairOnly() {
		Context context = RuntimeEnvironment.getApplication();
		ReadDateStore store = new ReadDateStore(context);

		store.setReadDate("9", "article");
		String stored = store.getReadDate("9", "article");

		// The read date is a 19-character text, stored under "gre_article_read_date" for code 9
		// and article; other code and kind pairs still read as "".
		assertEquals(19, stored.length());
		assertEquals(stored, context.getSharedPreferences("user", Context.MODE_PRIVATE)
				.getString("gre_article_read_date", null));
		assertEquals("", store.getReadDate("9", "faq"));
		assertEquals("", store.getReadDate("8", "article"));
	}

	@Test
	public void quizCodesHaveNoReadDate() {
		ReadDateStore store = new ReadDateStore(RuntimeEnvironment.getApplication());

		store.setReadDate("11", "faq");

		// Writing a date for code 11 stores nothing that can be read back, and an empty code also
		// gives "".
		assertEquals("", store.getReadDate("11", "faq"));
		assertEquals("", store.getReadDate("", "faq"));
	}

	@Test(expected = NumberFormatException.class)
	public void aNonNumericExamCodeIsRejected() {
		new ReadDateStore(RuntimeEnvironment.getApplication()).getReadDate("gre", "faq");
	}
}
