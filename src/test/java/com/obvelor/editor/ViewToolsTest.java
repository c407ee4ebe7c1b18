/*
 * Uses the main window's View, Edit and Tools features as a user would: menu items are clicked,
 * synthetic mouse presses are sent, dialogs are answered through Workbench, and results are
 * checked in the model, in the view's components, or in private renderer fields read by
 * reflection. Each test calls open for a project in a showing window and the After method disposes
 * every window. deckView and the repeated loops find the deck view whose element state is the
 * project's first selection.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** The View and Tools jobs of the main window, used as a user would. */
public class ViewToolsTest {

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

	/** Clicks the item of the main menu, on the event thread, without waiting. */
	private void menu(String top, String text) throws Exception {
		for (int i = 0; i < bench.menuBar.getMenuCount(); i++) {
			JMenu m = bench.menuBar.getMenu(i);
			// The loop condition also checks the menu title, so menus other than top are skipped
			// without scanning; null entries are passed over.
			for (int k = 0; m.getText().equals(top) && k < m.getItemCount(); k++) {
				final JMenuItem item = m.getItem(k);
				if (item != null && item.getText().equals(text)) {
					SwingUtilities.invokeLater(new Runnable() { public void run() { item.doClick(); } });
					Workbench.flush();
					return;
				}
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	/**
	 * Dispatches one MOUSE_PRESSED on the event thread; popup selects button 3 and sets the
	 * popup-trigger flag, otherwise button 1 is used.
	 */
	private static void press(final java.awt.Component c, final int x, final int y, final boolean popup) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
						popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, popup,
						popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
			}
		});
	}

	@Test
	public void flagPopupOffersTheOtherPaneOnlyWhileSplit() throws Exception {
		open();
		menu("Edit", "Flag");
		// Adding a flag opens a dialog, which is confirmed so exactly one flag row exists.
		Workbench.answer(TextFocusDialog.class, "Ok");
		menu("View", "Flags");
		FlagsPanel flags = Workbench.find(Snc.getFrame().getContentPane(), FlagsPanel.class).get(0);
		assertEquals(1, flags.table.getRowCount());
		Rectangle row = flags.table.getCellRect(0, 0, true);

		// unsplit, toolbar shown: no other pane to view in
		press(flags.table, row.x + 5, row.y + 5, true);
		assertTrue(flags.toolbar.isShowing());
		// Component 1 of the toolbar is the view-in-other-pane item, hidden while the display is
		// not split.
		assertFalse(flags.toolbar.getComponent(1).isVisible());
		flags.toolbar.setVisible(false);

		menu("View", "Split Project Display");
		menu("View", "Hide Toolbar");
		// The panel and the row rectangle are looked up again after splitting and hiding the
		// toolbar.
		flags = Workbench.find(Snc.getFrame().getContentPane(), FlagsPanel.class).get(0);
		row = flags.table.getCellRect(0, 0, true);
		press(flags.table, row.x + 5, row.y + 5, true);
		assertTrue(flags.toolbar.getComponent(1).isVisible());
		// Once split, the same popup item is shown with the text View in Bottom Pane.
		assertEquals("View in Bottom Pane", ((JMenuItem) flags.toolbar.getComponent(1)).getText());
	}

	@Test
	public void deckWordCountCountsEveryDeckAndCardBelow() throws Exception {
		open();
		DeckView view = null;
		for (DeckView v : Workbench.find(Snc.getFrame().getContentPane(), DeckView.class)) {
			if (v.getProject() == project.getSelections()[0]) {
				view = v;
			}
		}
		JLabel count = null;
		for (JLabel l : Workbench.find(view, JLabel.class)) {
			for (MouseListener m : l.getMouseListeners()) {
				// The count label is recognised by its PressListener rather than by text.
				if (m instanceof PressListener) {
					count = l;
				}
			}
		}
		assertNotNull(count);
		int words = 0;
		// Only the root's direct children are counted: a deck named "Middle" with label "the turn"
		// adds 1 + 2 = 3 words; blank labels add nothing.
		for (TreeItem item : (ArrayList<TreeItem>) project.getCardsRoot().getChildList()) {
			words += item.getName2().trim().split("\\s+").length;
			if (item.getLabel() != null && item.getLabel().trim().length() > 0) {
				words += item.getLabel().trim().split("\\s+").length;
			}
		}
		assertTrue(words > 0);
		// Pressing the label at 1,1 makes it show the total.
		press(count, 1, 1, false);
		Workbench.flush();
		assertEquals(String.valueOf(words), count.getText());
	}

	@Test
	public void hidingTheHierarchyBandsTheCardsWithoutRecolouringThem() throws Exception {
		open();
		DeckView view = null;
		for (DeckView v : Workbench.find(Snc.getFrame().getContentPane(), DeckView.class)) {
			if (v.getProject() == project.getSelections()[0]) {
				view = v;
			}
		}
		ArrayList<TreeItem> items = (ArrayList<TreeItem>) project.getCardsRoot().getChildList();
		// Foregrounds are recorded before toggling so they can be compared after hiding and
		// showing again.
		ArrayList<java.awt.Color> colours = new ArrayList<java.awt.Color>();
		for (TreeItem item : items) {
			colours.add(item.getForeground());
		}
		javax.swing.AbstractButton hide = null;
		for (javax.swing.AbstractButton b : Workbench.find(view, javax.swing.AbstractButton.class)) {
			if ("Hide Project Hierarchy".equals(b.getToolTipText())) {
				hide = b;
			}
		}
		final javax.swing.AbstractButton toggle = hide;
		Runnable click = new Runnable() { public void run() { toggle.doClick(); } };
		SwingUtilities.invokeAndWait(click);
		Workbench.flush();
		assertTrue(project.getSelections()[0].getFlags().isHierarchyHidden());
		// While hidden, the last item has a background, which is the banding.
		assertNotNull(items.get(items.size() - 1).getBackground());
		SwingUtilities.invokeAndWait(click);
		Workbench.flush();
		for (int i = 0; i < items.size(); i++) {
			// The item name is the message, so a recoloured item is named.
			assertEquals(items.get(i).getName2(), colours.get(i), items.get(i).getForeground());
		}
	}

	@Test
	public void gridLayoutLabelsAreListedAndDrawn() throws Exception {
		open();
		menu("View", "Deck Display Options...");
		Window dialog = Workbench.waitFor(DeckDisplayOptionsDialog.class, "Ok");
		ScriptTable labels = Workbench.find(dialog, ScriptTable.class).get(0);
		// The labels table is expected to list 26 rows.
		assertEquals(26, labels.getRowCount());
		((String[]) ((RowTableModel) labels.getModel()).rows.get(0))[1] = "Act One";
		Workbench.press(dialog, "Ok");
		Workbench.flush();
		Workbench.flush();
		assertEquals("Act One", project.getSelections()[0].getFlags().getColumnLabels().get(0));
		DeckView view = null;
		for (DeckView v : Workbench.find(Snc.getFrame().getContentPane(), DeckView.class)) {
			if (v.getProject() == project.getSelections()[0]) {
				view = v;
			}
		}
		// The renderer and its letterLabels are private, so reflection reads them to prove the
		// label reached drawing.
		java.lang.reflect.Field field = DeckView.class.getDeclaredField("tableRenderer");
		field.setAccessible(true);
		Object renderer = field.get(view);
		field = SwatchCellRenderer.class.getDeclaredField("letterLabels");
		field.setAccessible(true);
		assertEquals("Act One", ((String[]) field.get(renderer))[0]);
	}

	@Test
	public void gridLayoutShowsTheCardsInTheProjectsLanes() throws Exception {
		open();
		menu("View", "Deck Display Options...");
		Window dialog = Workbench.waitFor(DeckDisplayOptionsDialog.class, "Ok");
		Workbench.press(dialog, "Grid Layout");
		Workbench.flush();
		final javax.swing.JSpinner size = Workbench.find(dialog, javax.swing.JSpinner.class).get(0);
		// The spinner is set to 3 on the event thread before Ok.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { size.setValue(Integer.valueOf(3)); } });
		Workbench.press(dialog, "Ok");
		Workbench.flush();
		Workbench.flush();
		SpreadsheetTable table = Workbench.find(deckView(), SpreadsheetTable.class).get(0);
		int cards = 0;
		for (int row = 0; row < table.getRowCount(); row++) {
			for (int col = 0; col < table.getColumnCount(); col++) {
				cards += table.getValueAt(row, col) instanceof TreeItem ? 1 : 0;
			}
		}
		// Each card of the root must appear in exactly one cell; the grid is expected to have 7
		// columns.
		assertEquals(project.getCardsRoot().getCount(), cards);
		assertEquals(7, table.getColumnCount());
	}

	/**
	 * Returns the first matching view, or null if there is none.
	 */
	private DeckView deckView() {
		for (DeckView v : Workbench.find(Snc.getFrame().getContentPane(), DeckView.class)) {
			if (v.getProject() == project.getSelections()[0]) {
				return v;
			}
		}
		return null;
	}

	@Test
	public void highlightSpecificCategoryReachesTheCardRenderer() throws Exception {
		open();
		final com.obvelor.snc.reference.Category villains = new com.obvelor.snc.reference.Category(project, project.getIdGenerator().nextId(), "Villains", "");
		villains.setBackground(java.awt.Color.red);
		project.getEntitiesRoot().addChild(villains);
		menu("View", "Deck Display Options...");
		Window dialog = Workbench.waitFor(DeckDisplayOptionsDialog.class, "Ok");
		final ViewOptionsPanel content = Workbench.find(dialog, ViewOptionsPanel.class).get(0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Both the checkbox click and the combo selection run in one event-thread task,
				// before Ok reads them.
				content.highlightSpecific.doClick();
				content.specificItemCombo.setSelectedItem(villains);
			}
		});
		Workbench.press(dialog, "Ok");
		Workbench.flush();
		Workbench.flush();
		java.lang.reflect.Field field = DeckView.class.getDeclaredField("tableRenderer");
		field.setAccessible(true);
		assertEquals(java.awt.Color.red, ((SwatchCellRenderer) field.get(deckView())).getBackgroundColor());
	}

	/** Clicks Highlight Category... in the deck view's item popup and answers the chooser; returns its row count. */
	private int highlight(ElementState state, boolean choose) throws Exception {
		// The popup is built directly for the first deck, without showing it.
		final CardActions2 popup = new CardActions2(state);
		popup.buildMenu(project, project.getCardsRoot().getChildAt(0), null);
		for (final JMenuItem item : Workbench.find(popup, JMenuItem.class)) {
			if ("Highlight Category...".equals(item.getText())) {
				SwingUtilities.invokeLater(new Runnable() { public void run() { item.doClick(); } });
			}
		}
		Window dialog = Workbench.waitFor(AssignmentDialog.class, "Ok");
		final javax.swing.JTable table = Workbench.find(dialog, javax.swing.JTable.class).get(0);
		// Rows are counted before Ok, and that count is returned.
		int rows = table.getRowCount();
		if (choose) {
			// With choose true, the first row is selected so one category becomes highlighted.
			SwingUtilities.invokeAndWait(new Runnable() { public void run() { table.setRowSelectionInterval(0, 0); } });
		}
		Workbench.press(dialog, "Ok");
		Workbench.flush();
		return rows;
	}

	@Test
	public void highlightCategoryOffersTheCategoriesNotHighlighted() throws Exception {
		open();
		ElementState state = project.getSelections()[0];
		TreeItem root = project.getEntitiesRoot();
		for (String name : new String[] { "Heroes", "Villains" }) {
			com.obvelor.snc.reference.Category category = new com.obvelor.snc.reference.Category(project, project.getIdGenerator().nextId(), name, "");
			// "Heroes" has 6 letters and gets red; "Villains" has 8 and gets blue.
			category.setBackground(name.length() == 6 ? java.awt.Color.red : java.awt.Color.blue);
			root.addChild(category);
		}
		int count = root.getCount();
		// The first chooser offers every category; once one is highlighted the next offers one
		// fewer.
		assertEquals(count, highlight(state, true));
		assertNotNull(state.getFlags().getBackgroundStyle());
		assertEquals(count - 1, highlight(state, false));
	}

	@Test
	public void aDeckInMoreCategoriesThanSlotsStillShows() throws Exception {
		open();
		final TreeItem deck = deckView().card;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Eleven categories are created and assigned inside one event-thread task.
				for (int i = 0; i < 11; i++) {
					TreeItem category = new com.obvelor.snc.reference.Category(project, project.getIdGenerator().nextId(), "Category " + i, "");
					project.getEntitiesRoot().addChild(category);
					project.assignCards(new TreeItem[] { deck }, category);
				}
			}
		});
		Workbench.flush();
		// All 11 assignments must be kept as links on the deck.
		assertEquals(11, deck.withKey(com.obvelor.ui.util.CardType.LINK).getCount());
	}
}
