/*
 * Checks TextSearch.findMatches for case, whole words, a literal dot and an empty pattern, and
 * checks that DateFormatter output parses back with the locale's short date and time format.
 */
package com.obvelor.ui.util;

import static org.junit.Assert.assertEquals;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class TextToolsTest {

	@Test
	public void findMatchesHonoursCaseAndWholeWords() {
		String text = "The cat sat. A Cat scattered; cat.";
		// "cat" occurs four times without regard to case (cat, Cat, scattered, cat.); requiring
		// whole words drops "scattered" and leaves three.
		assertEquals(4, TextSearch.findMatches(text, "cat", 0, false, false).size());
		assertEquals(3, TextSearch.findMatches(text, "cat", 0, false, true).size());
		ArrayList exact = TextSearch.findMatches(text, "Cat", 0, true, true);
		assertEquals(1, exact.size());
		// Counting "The cat sat. A " gives 15 characters, so the capitalised "Cat" starts at index
		// 15.
		assertEquals(15, ((IntRange) exact.get(0)).getStart());
		// Only "a.b" matches, not "axb", so the dot is taken literally.
		assertEquals(1, TextSearch.findMatches("a.b and axb", "a.b", 0, true, false).size());
		assertEquals(0, TextSearch.findMatches(text, "", 0, false, false).size());
	}

	@Test
	public void datesShowInTheShortFormOfTheLocale() throws Exception {
		Date date = new GregorianCalendar(2024, Calendar.MARCH, 9, 17, 45).getTime();
		String shown = DateFormatter.format(date);
		// The short form shows minutes but no seconds, and this date has zero seconds, so parsing
		// the shown text yields an equal Date in any locale.
		assertEquals(date, DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).parse(shown));
	}
}
