/*
 * Walks search results with the Show Next button of a DeckDialog's toolbar, built on the event
 * thread over a template project. Within a card, matches come in order of offset, then the walk
 * goes to the next card and then to the next deck. A card is left only after its title, flag and
 * text have all been searched, and viewMode shows which part is being shown.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.SwingUtilities;

import com.obvelor.snc.reference.Flags;

import org.junit.Test;

public class FindReplaceTest {

	private Toolbar panel;

	/**
	 * The click runs on the event thread and is waited for, so the toolbar read next already shows
	 * the move.
	 */
	private void showNext() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel.showNextButton.doClick();
			}
		});
	}

	@Test
	public void showNextWalksTheMatchesOfACardThenTheNextRows() throws Exception {
		new Workbench();
		final Project project = new NewProjectTemplate(true);
		TreeItem deck = project.getCardsRoot().getChildAt(0);
		deck.getChildAt(0).setLabel("Sample Card Text, more text");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel = new DeckDialog(Snc.getFrame(), project, project.getSelection(), "text", "", false, false).panel;
			}
		});
		assertSame(deck.getChildAt(0), panel.currentItem);
		// The search ignores case: "text" first matches "Text" after the 12 characters of "Sample
		// Card ".
		assertEquals(12, panel.textArea.getSelectionStart());
		showNext();
		assertSame(deck.getChildAt(0), panel.currentItem);
		// ", more " brings the second match to 16 + 7 = 23.
		assertEquals(23, panel.textArea.getSelectionStart());
		showNext();
		assertSame(deck.getChildAt(1), panel.currentItem);
		assertEquals(12, panel.textArea.getSelectionStart());
		showNext();
		// After the deck's last card, the walk moves to the first card of the next deck.
		assertSame(project.getCardsRoot().getChildAt(1).getChildAt(0), panel.currentItem);
	}

	@Test
	public void showNextLeavesACardOnceItsTitleFlagAndTextAreSearched() throws Exception {
		new Workbench();
		final Project project = new NewProjectTemplate(true);
		TreeItem deck = project.getCardsRoot().getChildAt(0);
		TreeItem flagged = project.getCardsRoot().getChildAt(1).getChildAt(0);
		// With the text set to "Text", these cards can match the phrase only in their title or
		// flag.
		deck.getChildAt(0).setLabel("Text");
		flagged.setLabel("Text");
		flagged.setPrevious(new Flags(project, project.getIdGenerator().nextId(), "Sample Card Flag", ""));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel = new DeckDialog(Snc.getFrame(), project, project.getSelection(), "sample card", "", false, false).panel;
			}
		});
		assertSame(deck.getChildAt(0), panel.currentItem);
		showNext();
		assertSame(deck.getChildAt(1), panel.currentItem);
		showNext();
		assertSame(deck.getChildAt(1), panel.currentItem);
		assertEquals(panel.modeText, panel.viewMode);
		showNext();
		assertSame(flagged, panel.currentItem);
		// On the flagged card, view mode 0 comes first and modeDetail comes next.
		assertEquals(0, panel.viewMode);
		showNext();
		assertEquals(panel.modeDetail, panel.viewMode);
		showNext();
		assertSame(project.getCardsRoot().getChildAt(1).getChildAt(1), panel.currentItem);
	}
}
