/*
 * Checks project-wide item search and the finding of item names inside free text, against the
 * sample project that NewProjectTemplate builds. Each test constructs a Workbench before any
 * project, and the names helper turns a result list into one string so a whole result can be
 * compared at once.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import org.junit.Test;

import com.obvelor.ui.util.TextSearch;

public class SearchTest {

	/**
	 * Appends each item's getName2 followed by a semicolon, so an empty list gives "" and two hits
	 * give "Middle;End;"; every element must be a TreeItem or the cast fails.
	 */
	private static String names(ArrayList items) {
		StringBuilder sb = new StringBuilder();
		for (Object item : items) {
			sb.append(((TreeItem) item).getName2()).append(';');
		}
		return sb.toString();
	}

	@Test
	public void findInProjectMatchesNamesAndNotesByGroups() throws Exception {
		// The Workbench reference is discarded; only its construction comes before the project.
		new Workbench();
		Project project = new NewProjectTemplate(true);
		assertEquals("Beginning;", names(project.getSelections2("beginning")));
		// Comma and space both separate terms here, and the expected string also fixes the order
		// of the hits: Middle, then End.
		assertEquals("Middle;End;", names(project.findItems("middle,deck end", false, false, false)));
		// With the second flag set, the upper-case query finds nothing, while the mixed-case
		// "Begin" below still finds Beginning.
		assertEquals("", names(project.findItems("BEGINNING", true, false, false)));
		assertEquals("Beginning;", names(project.findItems("Begin", true, false, false)));
		// Setting the third flag as well stops the partial word "Begin" from matching.
		assertEquals("", names(project.findItems("Begin", true, true, false)));
		assertEquals(6, project.findItems("\"card text\"", false, false, false).size());
		// An empty query yields an empty list, not every item.
		assertEquals(0, project.findItems("", false, false, false).size());
	}

	@Test
	public void findInProjectTakesBracketsAndPlusSignsLiterally() throws Exception {
		new Workbench();
		Project project = new NewProjectTemplate(true);
		project.getCardsRoot().getChildAt(0).setName2("Act (1) + coda");
		// Brackets and the plus sign match as plain characters, so "(1)" and a lone "+" each find
		// the renamed deck.
		assertEquals("Act (1) + coda;", names(project.findItems("(1)", false, false, false)));
		assertEquals("Act (1) + coda;", names(project.findItems("+", false, false, false)));
	}

	@Test
	public void itemNamesAreFoundInText() throws Exception {
		new Workbench();
		Project project = new NewProjectTemplate(true);
		TreeItem root = project.getCardsRoot();
		// The text holds "end" and "middle" in lower case, yet all three names are found while the
		// fourth argument is false; with it true, only one of the two names is found in the
		// shorter text.
		TreeMap found = TextSearch.findInItems(Arrays.asList(root.getChildAt(0), root.getChildAt(1), root.getChildAt(2)),
				"From the Beginning to the end, not the middle.", 0, false, true);
		assertEquals(3, found.size());
		found = TextSearch.findInItems(Arrays.asList(root.getChildAt(0), root.getChildAt(2)),
				"From the Beginning to the end.", 0, true, true);
		assertEquals(1, found.size());
	}
}
