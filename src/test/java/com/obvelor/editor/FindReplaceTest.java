package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class FindReplaceTest {

	private Toolbar panel;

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
		assertEquals(12, panel.textArea.getSelectionStart());
		showNext();
		assertSame(deck.getChildAt(0), panel.currentItem);
		assertEquals(23, panel.textArea.getSelectionStart());
		showNext();
		assertSame(deck.getChildAt(1), panel.currentItem);
		assertEquals(12, panel.textArea.getSelectionStart());
		showNext();
		assertSame(project.getCardsRoot().getChildAt(1).getChildAt(0), panel.currentItem);
	}
}
