/*
 * Checks FilterSettings against its defaults and across a save and load. Each saved tree is
 * written as XML text and parsed again before loadFrom sees it, so it gets the same element and
 * text children that reading a file would give. The tests cover the default flags for each card
 * type, flags that are changed and loaded back, an entry element saved with no flags, a changed
 * PRIMARY entry, and a clone that is changed on its own.
 */
package com.obvelor.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import org.junit.Test;
import org.kxml.kdom.Document;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;

public class FilterSettingsTest {

	/**
	 * Round trip through XmlValues.toXmlString and the kXML parser; if the text yields no root
	 * element, getRootElement throws a RuntimeException.
	 */
	private static Element reparse(Element element) throws Exception {
		Document document = new Document();
		document.parse(new XmlParser(new StringReader(XmlValues.toXmlString(element))));
		return document.getRootElement();
	}

	@Test
	public void defaultsLockTheGroupHeadsOnly() {
		FilterSettings filter = FilterSettings.defaults();
		assertTrue(filter.getRequired(CardType.PRIMARY) && filter.getLocked(CardType.PRIMARY));
		assertTrue(filter.getLocked(CardType.FIRST_LOCKED) && filter.getVisible(CardType.FIRST_LOCKED));
		assertFalse(filter.getLocked(CardType.FIRST_OPEN));
		assertTrue(filter.getEditable(CardType.THIRD_OPEN));
		// TRASH has no default entry, yet getVisible still answers for it, here with false.
		assertFalse(filter.hasEntry(CardType.TRASH));
		assertFalse(filter.getVisible(CardType.TRASH));
	}

	@Test
	public void savedFlagsLoadBackAndMissingOnesLoadFalse() throws Exception {
		FilterSettings filter = FilterSettings.defaults();
		filter.setEnabled(false);
		filter.setBold(CardType.FIRST_OPEN, true);
		filter.setVisible(CardType.SECOND_OPEN, false);
		// TRASH needs an entry added before it can be saved; the asserts below read its flags back
		// through the named getters rather than by argument position.
		filter.addEntry(CardType.TRASH, true, false, false, false, false, false, true, false, true, false, true);
		Element saved = reparse(filter.toElement());

		// Loading over defaults means that each flag checked below must be overwritten by the
		// saved value.
		FilterSettings loaded = FilterSettings.defaults();
		loaded.loadFrom(saved);
		assertFalse(loaded.isEnabled());
		assertTrue(loaded.getBold(CardType.FIRST_OPEN));
		assertFalse(loaded.getVisible(CardType.SECOND_OPEN));
		assertTrue(loaded.getUnderlined(CardType.TRASH) && loaded.getCentered(CardType.TRASH) && loaded.getPointed(CardType.TRASH));
		assertFalse(loaded.getEditable(CardType.TRASH));

		Element bare = new Element();
		bare.setName("filter");
		Element entry = new Element();
		entry.setName(CardType.TRASH);
		// Type 4 marks the child as an element, the type Node uses for element children; the TRASH
		// entry carries no attributes or text.
		bare.addChild(4, entry);
		// A blank instance loads this bare tree as enabled, with a TRASH entry that is not
		// visible, and PRIMARY still reads as required although the tree has no PRIMARY child.
		loaded = new FilterSettings();
		loaded.loadFrom(reparse(bare));
		assertTrue(loaded.isEnabled());
		assertTrue(loaded.hasEntry(CardType.TRASH));
		assertFalse(loaded.getVisible(CardType.TRASH));
		assertTrue(loaded.getRequired(CardType.PRIMARY));
	}

	@Test
	public void aChangedPrimaryEntryLoadsBack() throws Exception {
		FilterSettings filter = FilterSettings.defaults();
		filter.setBold(CardType.PRIMARY, true);
		filter.setLocked(CardType.PRIMARY, false);
		// Loading into a blank instance shows that both PRIMARY changes, including the unlock,
		// come from the saved tree.
		FilterSettings loaded = new FilterSettings();
		loaded.loadFrom(reparse(filter.toElement()));
		assertTrue(loaded.getBold(CardType.PRIMARY));
		assertFalse(loaded.getLocked(CardType.PRIMARY));
	}

	@Test
	public void aCloneKeepsItsOwnEntries() throws Exception {
		FilterSettings filter = FilterSettings.defaults();
		// Changing the copy's PRIMARY flag and removing one of its entries must leave the
		// original's entries as they were.
		FilterSettings copy = (FilterSettings) filter.clone();
		copy.setVisible(CardType.PRIMARY, false);
		copy.removeEntry(CardType.FIRST_OPEN);
		assertTrue(filter.getVisible(CardType.PRIMARY));
		assertTrue(filter.hasEntry(CardType.FIRST_OPEN));
	}
}
