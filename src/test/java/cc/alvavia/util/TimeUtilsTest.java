/*
 * Checks TimeUtils reading and writing times in the "/Date(millis+offset)/" form and in its
 * default format. It also covers null and bad input, StringUtils' blank and number checks,
 * ArrayUtils.subarray's bounds, and NumberUtils' formatting. It is plain JUnit with no Android
 * runner, and the expected texts assume China time.
 */
package cc.alvavia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;

import org.junit.Test;

/** The time, text, number and array rules that the cache, the charts, the readings and the date field rest on (China time). */
public class TimeUtilsTest {

	@Test
	public void dotNetDatesReadAndWriteBothWays() {
		// The millis are kept as they stand; the offset doesn't shift the instant.
		Timestamp t = TimeUtils.stringUTC2Timestamp("/Date(1418000000000+0800)/");
		assertEquals(1418000000000L, t.getTime());
		assertEquals("2014-12-08 08:53", TimeUtils.stringUTC2String("yyyy-MM-dd HH:mm", "/Date(1418000000000+0800)/"));
		// Writing back adds the same +0800 suffix, so the round trip is exact.
		assertEquals("/Date(1418000000000+0800)/", TimeUtils.timestampToStringUTC(t));
		assertEquals(t, TimeUtils.stringUTC2Timestamp(TimeUtils.timestampToStringUTC(t)));
	}

	@Test
	public void defaultFormatRoundTrips() {
		Timestamp t = new Timestamp(1418000000000L);
		// The value has no milliseconds part, so the round trip holds even if the default format
		// leaves them out.
		assertEquals(t, TimeUtils.string2Timestamp(TimeUtils.timestamp2String(t)));
	}

	@Test
	public void nullAndBadInputGiveNullOrEmptyText() {
		assertEquals("", TimeUtils.timestamp2String("yyyy-MM-dd", null));
		assertEquals("", TimeUtils.stringUTC2String("HH:mm", null));
		// Text not in the "/Date(" form gives null rather than throwing.
		assertNull(TimeUtils.stringUTC2Timestamp("2014-12-08"));
		assertNull(TimeUtils.string2Timestamp("yyyy-MM-dd", "not a date"));
		assertNull(TimeUtils.string2Calendar("yyyy-MM-dd", ""));
	}

	@Test
	public void blankTextCountsAsEmpty() {
		assertTrue(StringUtils.isEmpty(null));
		assertTrue(StringUtils.isEmpty(" \n "));
		assertFalse(StringUtils.isNotEmpty("\r\n"));
		assertTrue(StringUtils.isNotEmpty("a"));
		assertTrue(StringUtils.isNumber("-12"));
		// isNumber takes an optional minus and digits only, so a decimal point fails.
		assertFalse(StringUtils.isNumber("1.5"));
	}

	@Test
	public void subarrayEndsBeforeItsLastIndexAndAnEndPastTheArrayTakesTheRest() {
		byte[] arr = { 10, 20, 30, 40, 50, 60 };
		// The end index is exclusive: 1 to 4 takes indexes 1, 2 and 3. An end of 99 is cut to the
		// length, 6. A start of 7, past the end, gives null.
		assertArrayEquals(new byte[] { 20, 30, 40 }, ArrayUtils.subarray(arr, 1, 4));
		assertArrayEquals(new byte[] { 30, 40, 50, 60 }, ArrayUtils.subarray(arr, 2, 99));
		assertArrayEquals(arr, ArrayUtils.subarray(arr, 0, 6));
		assertNull(ArrayUtils.subarray(arr, 7, 99));
	}

	@Test
	public void readingsWithGroupingAreFormattedAndALoneMinusIsLeftAsItIs() {
		// The grouping comma is dropped before parsing, so 1234.6 with "#" rounds to 1235; a lone
		// "-" is returned unchanged.
		assertEquals("1235", NumberUtils.format("1,234.6", "#"));
		assertEquals("-", NumberUtils.format("-", "#"));
		assertEquals(1234.5, NumberUtils.formatDouble(1234.5, "###,###.0"), 0);
	}
}
