/*
 * Each test starts a fresh Workbench and makes projects through the manager. openCard makes a card
 * current by firing the RowEvent that a double click fires, then flushes. A listener records its
 * result in a one-element array, because the anonymous class can only write through a final
 * reference. Shutdown is posted with invokeLater so the test thread can answer its dialogs in
 * turn: Yes, then the file chooser, then Cancel.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.obvelor.ui.util.CardType;

/** Opening, the explorer window, undo with a card open and closing, as the menus do them. */
public class ProjectLifecycleTest {

	private Workbench bench;

	/** Opens a card of the selected project's first deck as the current item, as a double click does. */
	private TreeItem openCard() throws Exception {
		Project project = bench.app.getSelectedProject();
		// The first card of the first deck; a default project has at least one deck holding cards.
		TreeItem card = project.getCardsRoot().getChildAt(0).getChildAt(0);
		project.getSelection().setCurrent(card);
		project.fireEvent(new RowEvent(this, project, project.getSelection(), 0));
		Workbench.flush();
		return card;
	}

	@Test
	public void openingGivesEveryStateItsCurrentItemBeforeThePanelsGoLive() throws Exception {
		bench = new Workbench();
		final boolean[] ready = { false };
		bench.app.addListener(new DeckEventListener() {
			public void handleEvent(PageChangeEvent e) {
				// On the page change with index 1, records whether the first two selection states
				// already have current items.
				if (e.getIndex() == 1) {
					ElementState[] states = e.getTarget().getSelectedProject().getSelections();
					ready[0] = states[0].getCurrent() != null && states[1].getCurrent() != null;
				}
			}
		});
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		// true only if that event arrived with both current items set.
		assertTrue(ready[0]);
	}

	@Test
	public void explorerWindowShowsTheTreeWhenFirstShown() throws Exception {
		bench = new Workbench();
		// The view mode is set before the EntryDialog exists. The dialog is registered as the
		// explorer window and as a listener, so it gets the project events.
		bench.app.setExplorerViewMode(0);
		EntryDialog explorer = new EntryDialog();
		bench.app.setExplorerWindow(explorer);
		bench.app.addListener(explorer);
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		// Once word wrap is applied, the window must be visible and its tree must show more than
		// one row.
		bench.manager.enableWordWrap();
		Workbench.flush();
		try {
			assertTrue(explorer.isVisible());
			DraggableTree tree = Workbench.find(explorer.getContentPane(), DraggableTree.class).get(0);
			assertTrue(tree.getRowCount() > 1);
		} finally {
			// Disposed in finally so the window does not outlive a failed assertion.
			explorer.dispose();
		}
	}

	@Test
	public void undoProjectChangeWithACardOpenRestoresOrderAndCard() throws Exception {
		bench = new Workbench();
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		Project project = bench.app.getSelectedProject();
		TreeItem card = openCard();
		String first = card.getName2();
		// Names of the first two cards, recorded before the move.
		String second = card.getParent().getChildAt(1).getName2();

		JMenu edit = bench.menuBar.getMenu(1);
		edit.setSelected(true);
		edit.setSelected(false);
		// Move Forward on the open card puts the second card first.
		bench.menuBar.moveForwardItem.doClick();
		assertEquals(second, project.getCardsRoot().getChildAt(0).getChildAt(0).getName2());
		// The Edit menu is toggled again so the undo item reflects the move.
		edit.setSelected(true);
		edit.setSelected(false);
		bench.menuBar.undoProjectChangeItem.doClick();
		Workbench.flush();

		// Undo restores the order, and the first selection state again has the original first card
		// as its current item.
		assertEquals(first, project.getCardsRoot().getChildAt(0).getChildAt(0).getName2());
		assertEquals(first, project.getSelections()[0].getCurrent().getName2());
		// the card's state stays the one worked in, so View > Parent Deck (ctrl+Return, isCanRestoreAll) is on
		assertEquals(first, project.getSelection().getCurrent().getName2());
		assertTrue(project.isCanRestoreAll());
	}

	@Test
	public void closeLeavesNoTabAndNoUnsavedIconAfterALateFocusLost() throws Exception {
		bench = new Workbench();
		bench.manager.newDefaultProject(true);
		// Two projects are made; the second stays selected and is the one closed.
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		Project closed = bench.app.getSelectedProject();
		openCard();
		// The first selection state's owner is the detail panel that holds the card editor.
		SplitDetailPanel panel = (SplitDetailPanel) closed.getSelections()[0].getOwner();
		CardEditorPanel cardPanel = Workbench.find(panel, CardEditorPanel.class).get(0);

		bench.menuBar.closeProject();
		Workbench.flush();
		// the editor had the focus: its focus lost comes after its tab is gone
		for (FocusListener l : cardPanel.editor.getFocusListeners()) {
			// Only the editor's EditorFocusListener2 is called, directly, with a synthetic
			// FOCUS_LOST.
			if (l instanceof EditorFocusListener2) {
				l.focusLost(new FocusEvent(cardPanel.editor, FocusEvent.FOCUS_LOST));
			}
		}

		DraggableTabbedPane tabs = Workbench.find(Snc.getFrame().getContentPane(), DraggableTabbedPane.class).get(0);
		// One tab remains, it has no icon, and the closed project is gone from the app's list.
		assertEquals(1, tabs.getTabCount());
		assertNull(tabs.getIconAt(0));
		assertFalse(bench.app.getProjects().contains(closed));
	}

	@Test
	public void shutdownSavesAnUnselectedNewProjectToTheChosenFile() throws Exception {
		bench = new Workbench();
		// The shown project is at index 0 and the two new ones are at 1 and 2.
		Project kept = bench.openShown();
		bench.manager.newDefaultProject(true);
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		Project selected = (Project) bench.app.getProjects().get(1);
		Project closed = (Project) bench.app.getProjects().get(2);
		// Index 1 is selected and, although renamed, is marked unmodified; index 0 and index 2 are
		// marked modified.
		bench.manager.selectProject(1);
		kept.setModified(true);
		selected.getCardsRoot().getChildAt(0).setName2("Selected");
		selected.setModified(false);
		closed.getCardsRoot().getChildAt(0).setName2("Closed");
		closed.setModified(true);
		// A unique unused name for the save dialog, as in the file tests.
		File file = File.createTempFile("project", "." + WorkspaceSettings.getAppName());
		file.delete();
		file.deleteOnExit();
		// shutdown closes the last project first; cancelling at the first one stops it before it exits
		SwingUtilities.invokeLater(new Runnable() { public void run() { bench.manager.shutdown(); } });
		Workbench.answer(JDialog.class, "Yes");
		Workbench.chooseFile(file);
		Workbench.answer(JDialog.class, "Cancel");
		Workbench.flush();
		// The chosen file holds the renamed deck of the last project.
		assertEquals("Closed", CardType.deserialize(file).getCardsRoot().getChildAt(0).getName2());
	}
}
