/*
 * Drives the editor's menu bar and a card popup through the Workbench harness, then checks the
 * project tree that each action leaves behind. Each test builds a fresh Workbench and a default
 * project. It sets the current item and selection by hand with RowEvents, clicks menu items, and
 * calls Workbench.flush before asserting so that work the action queued has finished. The Edit
 * menu is selected and then deselected before each click so its items update their state; both the
 * choose helper and the undo test keep that order. The tests cover inserting, trashing, undo and
 * emptying the trash, undo of typed notes, File menu labels and play conversion, the card popup,
 * and the menu count after a page change.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import org.junit.Test;

import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Deck;
import com.obvelor.ui.util.VerbiageStrings;

public class MenuActionsTest {

	/**
	 * Harness of the running test, assigned at the start of each test; choose reads its menu bar,
	 * so the assignment must come first.
	 */
	private Workbench bench;

	/** Opens the Edit menu (which updates its items) and chooses the item. */
	private void choose(JMenuItem item) throws Exception {
		// Menu 1 is Edit. Selecting it and deselecting it at once runs its update on selection
		// without leaving the popup open.
		JMenu edit = bench.menuBar.getMenu(1);
		edit.setSelected(true);
		edit.setSelected(false);
		item.doClick();
		// doClick returns once the action listeners have run; the flush lets work they queued
		// finish before the caller asserts.
		Workbench.flush();
	}

	@Test
	public void insertTrashUndoAndEmptyTrash() throws Exception {
		bench = new Workbench();
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		Project project = bench.app.getSelectedProject();
		ElementState state = project.getSelection();
		TreeItem deck = project.getCardsRoot().getChildAt(0);
		state.setCurrent(deck);
		// Same two-event sequence as the select helper, with the selection recorded between the
		// events, so the deck's first card counts as clicked inside the deck's view.
		project.fireEvent(new RowEvent(this, project, state, 0));
		state.setSelectionElements(new TreeItem[] { deck.getChildAt(0) }, 2);
		project.recordState(state);
		project.fireEvent(new RowEvent(this, project, state, 3));

		// After both inserts the deck must hold four children: the new deck at index 1 and a card
		// at index 2, which is also the first selected element.
		choose(bench.menuBar.newCardMenuItem);
		choose(bench.menuBar.newDeckItem);
		assertEquals(4, deck.getCount());
		assertEquals(Deck.class, deck.getChildAt(1).getClass());
		TreeItem card = deck.getChildAt(2);
		assertEquals(Card.class, card.getClass());
		assertSame(card, state.getSelectedElements()[0]);

		// Trashing the selected card takes the deck from 4 children to 3 and puts one item in the
		// trash.
		choose(bench.menuBar.moveToTrashItem);
		assertEquals(3, deck.getCount());
		assertEquals(1, project.getTrashRoot().getCount());

		choose(bench.menuBar.undoProjectChangeItem);
		// The deck is fetched again after undo because the assertions need whatever deck object
		// the project's cards root now holds.
		deck = project.getCardsRoot().getChildAt(0);
		assertEquals(4, deck.getCount());
		assertEquals(0, project.getTrashRoot().getCount());

		// Trash the card again, then choose File > Empty Project Trash and answer the confirmation
		// with Yes. The trash ends empty and the deck keeps 3 children.
		choose(bench.menuBar.moveToTrashItem);
		Workbench.press(bench.menuBar.getMenu(0).getPopupMenu(), "Empty Project Trash");
		Workbench.answer(JDialog.class, "Yes");
		Workbench.flush();
		assertEquals(0, project.getTrashRoot().getCount());
		assertEquals(3, deck.getCount());
	}

	@Test
	public void undoTakesBackTypedNotes() throws Exception {
		bench = new Workbench();
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		TreeItem current = bench.app.getSelectedProject().getSelection().getCurrent();
		// The first HighlightingTextPane in the frame is the notes pane. assertSame checks that
		// the current item itself is its undo manager, so undoable edits land on that item.
		final HighlightingTextPane notes = Workbench.find(Snc.getFrame().getContentPane(), HighlightingTextPane.class).get(0);
		assertSame(current, notes.getUndoManager());
		// The insert runs on the event thread. The label check that follows shows the typed text
		// reaches the item's label at once: "Draft: " + "New fiction writing project.".
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					notes.getDocument().insertString(0, "Draft: ", null);
				} catch (BadLocationException e) {
					throw new AssertionError(e);
				}
			}
		});
		assertEquals("Draft: New fiction writing project.", current.getLabel());
		JMenu edit = bench.menuBar.getMenu(1);
		edit.setSelected(true);
		edit.setSelected(false);
		// Undo is found by its text in the refreshed Edit popup. It must restore both the item's
		// label and the pane's text.
		Workbench.press(edit.getPopupMenu(), "Undo");
		Workbench.flush();
		assertEquals("New fiction writing project.", current.getLabel());
		assertEquals("New fiction writing project.", notes.getText());
	}

	/** Makes the item the selected one of the current item's view, as a click on it does. */
	private static void select(Project project, TreeItem current, TreeItem item) {
		ElementState state = project.getSelection();
		state.setCurrent(current);
		// Here the item itself is the event source, not the test.
		project.fireEvent(new RowEvent(item, project, state, 0));
		state.setSelectionElements(new TreeItem[] { item }, 2);
		project.recordState(state);
		project.fireEvent(new RowEvent(item, project, state, 3));
	}

	/** The item of the popup (or of its submenus) with the text. */
	private static JMenuItem item(JPopupMenu popup, String text) {
		// Direct items are searched first, then each submenu's popup recursively, so a shallower
		// match wins. Returns null when nothing matches.
		for (JMenuItem item : Workbench.find(popup, JMenuItem.class)) {
			if (text.equals(item.getText())) {
				return item;
			}
		}
		// JMenu extends JMenuItem, so the first loop can already return a submenu whose own text
		// matches.
		for (JMenu menu : Workbench.find(popup, JMenu.class)) {
			JMenuItem found = item(menu.getPopupMenu(), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void fileMenuNamesTheKindAndConvertSkipsTheProjectsOwn() throws Exception {
		bench = new Workbench();
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		Project project = bench.app.getSelectedProject();
		TreeItem deck = project.getCardsRoot().getChildAt(0);
		JMenu file = bench.menuBar.getMenu(0);
		// With the cards root current and the deck selected, the open File menu labels the print
		// item as deck key + space + the title in quotes.
		select(project, project.getCardsRoot(), deck);
		file.setSelected(true);
		assertEquals(VerbiageStrings.deckKey + " \"" + deck.getTitle() + "\"", bench.menuBar.printSelectedItem.getText());
		file.setSelected(false);
		// Inside the deck with its first card selected, the export item names the card kind
		// instead.
		select(project, deck, deck.getChildAt(0));
		file.setSelected(true);
		assertEquals(VerbiageStrings.cardKey + " \"" + deck.getChildAt(0).getTitle() + "\"", bench.menuBar.exportCurrentItem.getText());
		file.setSelected(false);

		// Labels come from verbiage keys, so the lookup follows the text table.
		String toScreen = VerbiageStrings.verbiage("MENU_CONVERT_SCREENPLAY");
		String toStage = VerbiageStrings.verbiage("MENU_CONVERT_STAGEPLAY");
		// After converting to a stage play only the screenplay conversion is enabled; converting
		// back swaps which of the two items is enabled.
		item(file.getPopupMenu(), toStage).doClick();
		Workbench.flush();
		assertTrue(project.isStage());
		assertTrue(item(file.getPopupMenu(), toScreen).isEnabled());
		assertFalse(item(file.getPopupMenu(), toStage).isEnabled());
		item(file.getPopupMenu(), toScreen).doClick();
		Workbench.flush();
		assertFalse(item(file.getPopupMenu(), toScreen).isEnabled());
		assertTrue(item(file.getPopupMenu(), toStage).isEnabled());
	}

	@Test
	public void cardPopupEnablesItsEntriesAsTheEditMenuDoes() throws Exception {
		bench = new Workbench();
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		Project project = bench.app.getSelectedProject();
		TreeItem deck = project.getCardsRoot().getChildAt(0);
		TreeItem card = deck.getChildAt(0);
		select(project, deck, card);
		// The popup is built directly from the selection instead of through a right click; the
		// deck is passed as the view's current item.
		CardActions2 popup = new CardActions2(project.getSelection());
		popup.buildMenu(project, deck, project.getSelection().getSelectionElements());
		String title = " \"" + card.getTitle() + "\"";
		assertFalse(item(popup, VerbiageStrings.verbiage("DELETE") + title).isEnabled());
		assertFalse(item(popup, VerbiageStrings.verbiage("PASTE")).isEnabled());
		// This entry's text is assembled from literal words, not from a verbiage key.
		item(popup, "Move" + title + " to Trash").doClick();
		Workbench.flush();
		assertEquals(1, project.getTrashRoot().getCount());
	}

	@Test
	public void purchaseMenuShowsAtOnceInATrial() throws Exception {
		bench = new Workbench();
		final JFrame frame = Snc.getFrame();
		// The frame is shown at 600x400 so the menu bar gets a real layout and the menus get real
		// widths.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.setSize(600, 400);
				frame.setVisible(true);
			}
		});
		Workbench.flush();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The PageChangeEvent with index 3 goes to the menu bar directly, on the event
				// thread. The bar must then hold six menus, and the sixth must have a width
				// greater than zero.
				bench.menuBar.handleEvent(new PageChangeEvent(this, bench.app, 3));
			}
		});
		Workbench.flush();
		assertEquals(6, bench.menuBar.getMenuCount());
		assertTrue(bench.menuBar.getMenu(5).getWidth() > 0);
		frame.dispose();
	}
}
