package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import org.junit.Test;

import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Deck;

public class MenuActionsTest {

	private Workbench bench;

	/** Opens the Edit menu (which updates its items) and chooses the item. */
	private void choose(JMenuItem item) throws Exception {
		JMenu edit = bench.menuBar.getMenu(1);
		edit.setSelected(true);
		edit.setSelected(false);
		item.doClick();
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
		project.fireEvent(new RowEvent(this, project, state, 0));
		state.setSelectionElements(new TreeItem[] { deck.getChildAt(0) }, 2);
		project.recordState(state);
		project.fireEvent(new RowEvent(this, project, state, 3));

		choose(bench.menuBar.newCardMenuItem);
		choose(bench.menuBar.newDeckItem);
		assertEquals(4, deck.getCount());
		assertEquals(Deck.class, deck.getChildAt(1).getClass());
		TreeItem card = deck.getChildAt(2);
		assertEquals(Card.class, card.getClass());
		assertSame(card, state.getSelectedElements()[0]);

		choose(bench.menuBar.moveToTrashItem);
		assertEquals(3, deck.getCount());
		assertEquals(1, project.getTrashRoot().getCount());

		choose(bench.menuBar.undoProjectChangeItem);
		deck = project.getCardsRoot().getChildAt(0);
		assertEquals(4, deck.getCount());
		assertEquals(0, project.getTrashRoot().getCount());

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
		final HighlightingTextPane notes = Workbench.find(Snc.getFrame().getContentPane(), HighlightingTextPane.class).get(0);
		assertSame(current, notes.getUndoManager());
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
		Workbench.press(edit.getPopupMenu(), "Undo");
		Workbench.flush();
		assertEquals("New fiction writing project.", current.getLabel());
		assertEquals("New fiction writing project.", notes.getText());
	}
}
