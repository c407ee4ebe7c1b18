/*
 * Works a new project in a Workbench as a user would. The helpers open an item by running a
 * RowEvent on the event thread, bring up the structure tree through its Explore button, and press
 * tree rows with synthetic mouse events; each helper flushes the workbench before the asserts read
 * any state. The tests compare the card editor's colour button, the tree popup's entries and the
 * Copy item with what the Edit menu shows. They also check that undo followed by reopening
 * restores a card's text, and that a stageplay card is styled on its first opening. After each
 * test every window is disposed.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** The Edit menu's jobs and the card editor's buttons, used on a new project as a user would. */
public class EditMenuCardTest {

	@After
	public void close() throws Exception {
		// Disposing every window keeps frames from one test out of the next.
		Workbench.disposeAll();
	}

	@Test
	public void cardEditorAssignsColourAsTheEditMenuDoes() throws Exception {
		Workbench bench = new Workbench();
		Project project = bench.openShown();
		open(project, project.getCardsRoot().getChildAt(0).getChildAt(0));
		DeckPanel panel = null;
		// The loop keeps the last matching panel; if none matches, panel stays null and the check
		// on its button throws instead of failing an assertion.
		for (DeckPanel p : Workbench.find(Snc.getFrame().getContentPane(), DeckPanel.class)) {
			if (p.getContext() instanceof CardEditorPanel && p.colorButton.isShowing()) {
				panel = p;
			}
		}
		assertTrue(project.isCanAssignColor());
		assertTrue(panel.colorButton.isEnabled());
	}

	@Test
	public void aDeckPressedInTheStructureTreeIsTheOneSelected() throws Exception {
		Workbench bench = new Workbench();
		Project project = bench.openShown();
		DraggableTree tree = explorer(project);
		TreeItem deck = project.getCardsRoot().getChildAt(1);
		press(tree, deck, false);
		// A left press selects the deck without opening it, so the current item stays the cards
		// root.
		assertSame(project.getCardsRoot(), tree.dragContext.getCurrent());
		assertSame(deck, tree.dragContext.getSelectedElements()[0]);
	}

	/** Opens the item as a double click on it does. */
	private static void open(final Project project, final TreeItem item) throws Exception {
		final ElementState state = project.getSelection();
		// invokeAndWait returns only after the state change and the RowEvent have run on the event
		// thread, and flush then lets any events they queued settle.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				state.setCurrent(item);
				project.recordState(state);
				project.execute(new RowEvent(project, project, state, 0));
			}
		});
		Workbench.flush();
	}

	/** The project's structure tree, shown by the Explore button. */
	private static DraggableTree explorer(Project project) throws Exception {
		// Every button with this tooltip is clicked, not just the first one found.
		for (AbstractButton b : Workbench.find(Snc.getFrame().getContentPane(), AbstractButton.class)) {
			if ("Explore Project".equals(b.getToolTipText())) {
				b.doClick();
			}
		}
		Workbench.flush();
		// Returns the first showing tree whose model is the project, or null when none is showing.
		for (DraggableTree t : Workbench.find(Snc.getFrame().getContentPane(), DraggableTree.class)) {
			if (t.getModel() == project && t.isShowing()) {
				return t;
			}
		}
		return null;
	}

	/** Presses the item's row in the tree with the left button, or the right one (the popup trigger). */
	private static void press(final DraggableTree tree, TreeItem item, final boolean popup) throws Exception {
		int row = 0;
		// The item's row must be visible; past the last row getPathForRow returns null and this
		// loop throws.
		while (tree.getPathForRow(row).getLastPathComponent() != item) {
			row++;
		}
		final Rectangle r = tree.getRowBounds(row);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The press lands 10 pixels in from the row's left edge, half a row down; with
				// popup set it uses button 3 and is marked as the popup trigger.
				tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
						popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK, r.x + 10, r.y + r.height / 2,
						1, popup, popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
			}
		});
		Workbench.flush();
	}

	/** Whether the entry of the structure tree's item popup with the text is on. */
	private static boolean enabled(DraggableTree tree, String text) {
		// Reads the first entry with exactly this text in the node menu of each TreeMouseHandler
		// on the tree.
		for (MouseListener l : tree.getMouseListeners()) {
			if (l instanceof TreeMouseHandler) {
				for (JMenuItem item : Workbench.find(((TreeMouseHandler) l).nodeMenu, JMenuItem.class)) {
					if (text.equals(item.getText())) {
						return item.isEnabled();
					}
				}
			}
		}
		// A missing entry fails the test rather than reading as disabled.
		throw new AssertionError("no entry " + text);
	}

	@Test
	public void structureTreePopupEnablesItsEntriesAsTheEditMenuDoes() throws Exception {
		Workbench bench = new Workbench();
		Project project = bench.openShown();
		DraggableTree tree = explorer(project);
		TreeItem deck = project.getCardsRoot().getChildAt(0);
		open(project, deck);
		TreeItem card = deck.getChildAt(0);
		press(tree, card, true);
		// Menu 1 is Edit; its items' states are read while it is selected, as when a user opens
		// it.
		JMenu edit = bench.menuBar.getMenu(1);
		edit.setSelected(true);
		assertEquals(bench.menuBar.pasteItem.isEnabled(), enabled(tree, "Paste"));
		assertFalse(bench.menuBar.deleteItem.isEnabled());
		edit.setSelected(false);
		// The popup's Delete for the right-pressed card is off, matching the menu's Delete.
		assertFalse(enabled(tree, "Delete \"" + card.getTitle() + "\""));
		// Back on the cards root, a right-pressed deck must have Create Pointer off.
		open(project, project.getCardsRoot());
		press(tree, deck, true);
		assertFalse(enabled(tree, "Create Pointer"));
	}

	@Test
	public void copyLeavesTheTextActionWhenTextEditingEnds() throws Exception {
		Workbench bench = new Workbench();
		Project project = bench.openShown();
		open(project, project.getCardsRoot().getChildAt(0).getChildAt(0));
		ElementState state = project.getSelection();
		JMenu edit = bench.menuBar.getMenu(1);
		state.setSelectionElements(null, 1); // a text field took the focus
		edit.setSelected(true);
		edit.setSelected(false);
		// After text editing, the Copy item is left carrying copyAction once the menu closes.
		assertSame(bench.menuBar.copyAction, bench.menuBar.copyItem.getAction());
		state.clearSelectionElements(); // back to the item
		// Once the selection is back on the item, reopening the menu leaves Copy enabled with no
		// action attached.
		edit.setSelected(true);
		assertTrue(bench.menuBar.copyItem.isEnabled());
		assertEquals(null, bench.menuBar.copyItem.getAction());
		edit.setSelected(false);
	}

	@Test
	public void cardTextComesBackAfterUndoAndReopen() throws Exception {
		Workbench bench = new Workbench();
		Project project = bench.openShown();
		TreeItem card = project.getCardsRoot().getChildAt(0).getChildAt(0);
		// the text of the sample's "Leaving home"
		card.setLabel("Their mother sends the three little pigs out to seek their fortune.");
		open(project, card);
		final HighlightingTextPane pane = editor(card);
		String before = pane.getText();
		// Return typed at the end of the text; the editor restyles it on its own thread
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pane.setCaretPosition(pane.getDocument().getLength());
				pane.replaceSelection("\n");
			}
		});
		// The pause gives the editor's own restyling thread time to finish before Undo is pressed.
		Thread.sleep(1000);
		JMenu edit = bench.menuBar.getMenu(1);
		edit.setSelected(true);
		edit.setSelected(false);
		Workbench.press(edit.getPopupMenu(), "Undo");
		Workbench.flush();
		// Opening the parent and then the card again reloads the card into the same pane, whose
		// text must match what it held before Return was typed.
		open(project, card.getParent());
		open(project, card);
		assertEquals(before, pane.getText());
	}

	@Test
	public void aStageplayCardHasItsElementStyleOnItsFirstOpening() throws Exception {
		Workbench bench = new Workbench();
		bench.openShown();
		ProjectFileTest.newProject(bench, 3, false);
		Project project = bench.app.getSelectedProject();
		TreeItem card = project.getCardsRoot().getChildAt(0).getChildAt(0);
		open(project, card);
		// The first paragraph's left indent must equal the body style's and be above 0, which
		// shows the style was applied on this first opening.
		float indent = javax.swing.text.StyleConstants.getLeftIndent(editor(card).getStyledDocument().getParagraphElement(0).getAttributes());
		assertEquals(javax.swing.text.StyleConstants.getLeftIndent(project.getStyles().bodyStyle), indent, 0);
		assertTrue(indent > 0);
	}

	/** The showing card editor text pane that edits the item. */
	private static HighlightingTextPane editor(TreeItem item) {
		// Keeps the last showing pane whose undo manager is the item, or null when there is none.
		HighlightingTextPane text = null;
		for (HighlightingTextPane p : Workbench.find(Snc.getFrame().getContentPane(), HighlightingTextPane.class)) {
			if (p.getUndoManager() == item && p.isShowing()) {
				text = p;
			}
		}
		return text;
	}
}
