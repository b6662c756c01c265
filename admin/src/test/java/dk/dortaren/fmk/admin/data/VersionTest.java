/*
 * Checks that Version reads three text forms into dates: date and time, date alone at local
 * midnight, and year-week, whose date must fall in that week of that year.
 */
package dk.dortaren.fmk.admin.data;

import static java.util.Calendar.*;
import static org.junit.Assert.assertEquals;

import java.util.*;
import org.junit.Test;

public class VersionTest {
	@Test
	public void readsEachTextForm() {
		assertEquals(new GregorianCalendar(2026, MARCH, 4, 5, 6, 7).getTime(), new Version("2026-03-04 05:06:07").getDate());
		assertEquals(new GregorianCalendar(2026, MARCH, 4).getTime(), new Version("2026-03-04").getDate());
		// Week numbers follow the default locale's Calendar rules, so the date is checked through
		// a Calendar of that same locale instead of against a fixed date.
		Calendar week = Calendar.getInstance();
		week.setTime(new Version("2026-10").getDate());
		assertEquals(2026, week.get(YEAR));
		assertEquals(10, week.get(WEEK_OF_YEAR));
	}
}
