package com.nortazo.classes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The counts shown on posts and groups are cut to one decimal and a suffix. */
public class AppUtilsTest {

	@Test
	public void countsFromAThousandAreCutToOneDecimalAndASuffix() {
		assertEquals("999", AppUtils.formatCount(999));
		assertEquals("1.2K", AppUtils.formatCount(1234));
		assertEquals("2K", AppUtils.formatCount(2000));
		assertEquals("15K", AppUtils.formatCount(15500));
		assertEquals("1.5M", AppUtils.formatCount(1500000));
	}
}
