/*
 * Opens a ProjectSorterDialog over a template project and reads the sorted list from its table
 * model after Sort. sort selects a what index and "By Title", presses Sort, flushes, and joins the
 * entries as "name SimpleClassName;". The expected strings fix the exact entries, order and kinds:
 * index 0 gives six cards and index 1 gives three decks.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ProjectSorterTest {

	/**
	 * Set on the event thread when the dialog is built; sort reads it afterwards.
	 */
	private SortPanel3 panel;

	/** The names and classes of the sorted list after a press on Sort. */
	private String sort(final int what) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel.whatCombo.setSelectedIndex(what);
				panel.howCombo.setSelectedItem("By Title");
			}
		});
		Workbench.press(panel, "Sort");
		Workbench.flush();
		StringBuilder sb = new StringBuilder();
		for (Object item : ((ItemTableModel2) panel.table.getModel()).getItem().getEntries()) {
			sb.append(((TreeItem) item).getName2()).append(' ').append(item.getClass().getSimpleName()).append(';');
		}
		return sb.toString();
	}

	@Test
	public void cardsAndDecksListsHoldOnlyTheirKind() throws Exception {
		new Workbench();
		final Project project = new NewProjectTemplate(true);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The dialog is created on the event thread and only its SortPanel3 is kept.
				ProjectSorterDialog dialog = new ProjectSorterDialog(Snc.getFrame(), project, project.getSelection());
				panel = Workbench.find(dialog.getContentPane(), SortPanel3.class).get(0);
			}
		});
		assertEquals("Sample Card 2 Card;Sample Card 2 Card;Sample Card 2 Card;Sample Card 1 Card;Sample Card 1 Card;Sample Card 1 Card;", sort(0));
		assertEquals("Middle Deck;End Deck;Beginning Deck;", sort(1));
	}
}
