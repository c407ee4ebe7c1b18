/*
 * Upgrades an older project in place to the 1.3 layout through version steps, each run only while
 * project.getVersion() is below its threshold, so one call can apply several steps. Three steps
 * read legacy entries that getLegacyEntries filters once and caches statically, which is why
 * upgradeProject clears the cache first. Later steps raise deck levels, rename the entities root,
 * give cards spans and, for presentations, turn tab runs in labels into typed ranges.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.PlainReference;
import com.obvelor.snc.reference.ReferenceRange;
import com.obvelor.snc.reference.Span;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.FilterSettings;
import com.obvelor.ui.util.TextSearch;
import com.obvelor.ui.util.IntRange;
import com.obvelor.ui.util.VerbiageStrings;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

public final class ProjectMigrator {
	private static Collection cachedEntries = null;

	/**
	 * Starts from the default filter, removes four legacy card types, adds LEGACY_OWNER and
	 * LEGACY_ABBREV, and asks the project for matching entries; later calls return the cached
	 * collection unchanged.
	 */
	private static Collection getLegacyEntries(Project project) {
		if (cachedEntries == null) {
			FilterSettings setup = FilterSettings.defaults();
			setup.removeEntry(CardType.LEGACY_TITLE);
			setup.removeEntry(CardType.LEGACY_NOTES);
			setup.removeEntry(CardType.LEGACY_REFS);
			setup.removeEntry(CardType.LEGACY_STATUS);
			setup.addDefaultEntry(CardType.LEGACY_OWNER);
			setup.addDefaultEntry(CardType.LEGACY_ABBREV);
			cachedEntries = project.getSelection(setup);
		}

		return cachedEntries;
	}

	public static void upgradeProject(Project project) {
		// A project at 1.3 or later is left untouched; a 1.2 project runs only the final step.
		if (project.getVersion() >= 1.3) {
			return;
		}

		// The cached entries belong to the project being upgraded.
		cachedEntries = null;

		// For each expanded legacy entry, the foreground is read first because it is passed to
		// withForeground for the new Link; the entry then moves to a PlainReference with the next
		// generated id and its background becomes white.
		if (project.getVersion() < 1.0) {
			Iterator iterator = getLegacyEntries(project).iterator();

			while (iterator.hasNext()) {
				TreeItem item;
				if ((item = (TreeItem) iterator.next()).isExpanded()) {
					Color color = item.getForeground();
					item.moveTo(new PlainReference(project, project.getIdGenerator().nextId()));
					item.getOwner().addChild(new Link(project, project.getEntitiesRoot().withForeground(color)));
					item.setBackground(Color.white);
				}
			}

			TreeItem entitiesRoot;
			if ((entitiesRoot = project.getEntitiesRoot().withForeground(Color.white)) != null) {
				entitiesRoot.setBackground(new Color(204, 204, 255));
			}
		}

		// For entries both expanded and visible, each match of the entry's label in its next
		// item's entries becomes a ReferenceRange of type -1 on the entry's permissions.
		if (project.getVersion() < 1.1) {
			Collection collection = getLegacyEntries(project);
			Iterator iterator = collection.iterator();

			while (iterator.hasNext()) {
				TreeItem item1;
				if ((item1 = (TreeItem) iterator.next()).isExpanded() && item1.isVisible()) {
					TreeMap treeMap = TextSearch.findInItems(item1.getNext().getEntries(), item1.getLabel(), 0, true, false);
					Iterator iterator1 = treeMap.keySet().iterator();

					while (iterator1.hasNext()) {
						TreeItem key = (TreeItem) iterator1.next();
						ArrayList list = (ArrayList) treeMap.get(key);

						for (int index = 0; index < list.size(); ++index) {
							IntRange range = (IntRange) list.get(index);
							item1.getPermissions().add(new ReferenceRange(range.getStart(), range.getEnd(), -1));
						}
					}

					// Cleared only after the ranges are copied, because the search above read this
					// same list.
					item1.getNext().getEntries().clear();
				}
			}
		}

		// Skipped for non-fiction projects. Example: a deck at level 3 becomes 1003 and each
		// direct child at level 2 becomes 10002; deeper items are not touched.
		if (project.getVersion() < 1.2 && !project.isNonFiction()) {
			TreeItem decksRootAlt = project.getDecksRootAlt();
			Iterator iterator = decksRootAlt.getEntries().iterator();

			while (iterator.hasNext()) {
				TreeItem item2 = (TreeItem) iterator.next();
				item2.setLevel(item2.getLevel() + 1000);

				TreeItem child;
				for (Iterator iterator1 = item2.getEntries().iterator(); iterator1
						.hasNext(); child.setLevel(child.getLevel() + 10000)) {
					child = (TreeItem) iterator1.next();
				}
			}

			TreeItem entitiesRoot = project.getEntitiesRoot();
			entitiesRoot.setName2(VerbiageStrings.categoriesKey);
			entitiesRoot.setLabel(VerbiageStrings.verbiage("CATEGORIES_DESC"));
		}

		if (project.getVersion() < 1.3) {
			upgradeNodes(project.getCardsRoot());
			if (project.isPresentation()) {
				Iterator iterator2 = getLegacyEntries(project).iterator();

				while (iterator2.hasNext()) {
					TreeItem item3;
					if ((item3 = (TreeItem) iterator2.next()).isExpanded()) {
						String label = item3.getLabel();
						// Longest runs go first, so a run of four tabs is stripped once as a
						// type-13 range rather than being split into shorter matches.
						label = markAndStripTokens(item3, label, "\t\t\t\t", 13);
						label = markAndStripTokens(item3, label, "\t\t\t", 10);
						label = markAndStripTokens(item3, label, "\t\t", 11);
						label = markAndStripTokens(item3, label, "\t", 12);
						item3.setLabel(label);
					}
				}
			}
		}

	}

	/**
	 * Removes each occurrence of the token from the label and records a range
	 * of the given type from there to the end of its line.
	 */
	private static String markAndStripTokens(TreeItem item, String label, String token, int type) {
		int index;
		int next;
		// Example with a two-tab token on "a\t\tb\nc": the match at 1 is removed giving "ab\nc",
		// the next newline is at 2, range (1, 2) is recorded and the search resumes at 3; with no
		// later newline the range ends at the last index.
		for (int offset = 0; offset < label.length()
				&& (index = label.indexOf(token, offset)) >= 0; offset = next + 1) {
			String first = label.substring(0, index);
			String second = label.substring(index + token.length());
			label = first + second;
			next = label.indexOf("\n", index);
			if (next < 0) {
				next = label.length() - 1;
			}

			item.getPermissions().add(new ReferenceRange(index, next, type));
		}

		return label;
	}

	/**
	 * Gives unstyled entries Span(offset, 1) at offsets 1, 3, 5 and so on, counted separately per
	 * container: the first unstyled child gets Span(1, 1), the second Span(3, 1), and styled
	 * entries don't advance the count.
	 */
	public static void upgradeNodes(TreeItem container) {
		int offset = -1;
		Iterator iterator = container.getEntries().iterator();

		while (iterator.hasNext()) {
			TreeItem item;
			if ((item = (TreeItem) iterator.next()).getStyle() == null) {
				offset += 2;
				item.setStyle(new Span(offset, 1));
			}

			// Only entries that are not expanded are descended into, and each nested call restarts
			// its own count at -1.
			if (!item.isExpanded()) {
				upgradeNodes(item);
			}
		}

	}
}
