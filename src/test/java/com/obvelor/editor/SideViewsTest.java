/*
 * Drives the Factors and Categories side views through their real Swing components, then checks
 * the project model. Buttons are found by tooltip or text and clicked on the event thread, dialogs
 * are awaited and answered through Workbench, and Workbench.flush runs between each action and its
 * assertion. Each test first calls open to fill the bench and project fields, and the After method
 * disposes every window so no test sees another's frames.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.obvelor.snc.reference.Category;

/** The side views' buttons and popups (Categories, Factors), pressed as a user would. */
public class SideViewsTest {

	private Workbench bench;
	private Project project;

	private void open() throws Exception {
		bench = new Workbench();
		project = bench.openShown();
	}

	@After
	public void close() throws Exception {
		Workbench.disposeAll();
	}

	/**
	 * Takes the first button whose tooltip or text equals tip; the click is queued with
	 * invokeLater because a modal dialog opened by invokeAndWait would block the test thread until
	 * closed, and here the test must reach that dialog itself.
	 */
	private static void click(java.awt.Container root, String tip) throws Exception {
		for (final AbstractButton b : Workbench.find(root, AbstractButton.class)) {
			if (tip.equals(b.getToolTipText()) || tip.equals(b.getText())) {
				SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
				return;
			}
		}
		// A missing button fails the test instead of passing silently.
		throw new AssertionError("no button " + tip);
	}

	private static void type(Window dialog, final String text) throws Exception {
		// Fills the first text component in the dialog and waits, so the text is in place before
		// Ok is pressed.
		final JTextComponent field = Workbench.find(dialog, JTextComponent.class).get(0);
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { field.setText(text); } });
	}

	private static void selectRow(final JTable table, final int row) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { table.setRowSelectionInterval(row, row); } });
	}

	/** The bar that holds the folder list's buttons. */
	private static java.awt.Container folderButtons(FolderPanel panel) {
		for (AbstractButton b : Workbench.find(panel, AbstractButton.class)) {
			if ("Add Folder".equals(b.getToolTipText())) {
				return b.getParent();
			}
		}
		throw new AssertionError("no Add Folder");
	}

	@Test
	public void folderButtonsAddAndDeleteAFolder() throws Exception {
		open();
		click(Snc.getFrame().getContentPane(), "View Factors");
		Workbench.flush();
		FolderPanel panel = Workbench.find(Snc.getFrame().getContentPane(), FolderPanel.class).get(0);
		// The count is taken before adding, so the add and the delete can each be checked as a
		// change of exactly one.
		TreeItem folders = project.getDefaultTemplate();
		int count = folders.getCount();
		click(panel, "Add Folder");
		Window dialog = Workbench.waitFor(EditTitleDialog.class, "Ok");
		type(dialog, "Villains");
		Workbench.press(dialog, "Ok");
		Workbench.flush();
		assertEquals(count + 1, folders.getCount());
		assertNotNull(folders.withName("Villains"));

		selectRow(panel.folderTable, 1); // All, then the new folder
		click(folderButtons(panel), "Delete");
		// Deleting asks for confirmation, which is answered Yes.
		Workbench.answer(javax.swing.JDialog.class, "Yes");
		Workbench.flush();
		assertEquals(count, folders.getCount());
	}

	@Test
	public void cardDroppedOnUnassignedLeavesItsCategories() throws Exception {
		open();
		TreeItem card = project.getCardsRoot().getChildAt(0).getChildAt(0);
		TreeItem heroes = new Category(project, project.getIdGenerator().nextId(), "Heroes", "");
		project.getEntitiesRoot().addChild(heroes);
		// The card is first linked to the new category, so the drop below has a link to remove.
		project.assignCards(new TreeItem[] { card }, heroes);
		click(Snc.getFrame().getContentPane(), "View Categories");
		Workbench.flush();
		Workbench.flush();
		final DeckBrowserPanel panel = Workbench.find(Snc.getFrame().getContentPane(), DeckBrowserPanel.class).get(0);
		int row = 0;
		// Walks rows by identity until the Unassigned marker; if it were absent, the loop would
		// run past the last row and getValueAt would throw.
		while (panel.deckTable.getModel().getValueAt(row, 0) != DeckBrowserPanel.unassignedDeck) {
			row++;
		}
		Rectangle r = panel.deckTable.getCellRect(row, 0, true);
		// the card dragged from the card list and dropped on the Unassigned row
		final Transferable dragged = new NodeTransferable(new SourceTargetPair(project.getSelection(), card));
		// Drops at 5 pixels in from the row's left edge and halfway down it; getTransferable is
		// overridden so the drop sees the card without a real drag session.
		final DropTargetDropEvent drop = new DropTargetDropEvent(panel.deckTable.getDropTarget().getDropTargetContext(),
				new java.awt.Point(r.x + 5, r.y + r.height / 2), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE) {
			@Override
			public Transferable getTransferable() {
				return dragged;
			}
		};
		// The drop handler is called directly on the event thread, and the test waits for it to
		// finish.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { panel.deckTable.drop(drop); } });
		Workbench.flush();
		assertFalse(card.hasLink(heroes));
	}

	@Test
	public void categoryAddedWhileTheCategoriesShowGetsItsRow() throws Exception {
		open();
		click(Snc.getFrame().getContentPane(), "View Categories");
		Workbench.flush();
		Workbench.flush();
		final DeckBrowserPanel panel = Workbench.find(Snc.getFrame().getContentPane(), DeckBrowserPanel.class).get(0);
		final TreeItem root = project.getEntitiesRoot();
		final TreeItem villains = new Category(project, project.getIdGenerator().nextId(), "Villains", "");
		// added and announced as Assign to Category's "new category" row does
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				root.addChild(villains);
				// The child is added and the event fired in one event-thread task, so the panel
				// hears of the new category only after it exists.
				project.fire(new SncEvent(new Object(), project.getSelection(), root, 2));
			}
		});
		Workbench.flush();
		// All, the categories, then Unassigned
		assertEquals(root.getCount() + 2, panel.deckTable.getRowCount());
	}
}
