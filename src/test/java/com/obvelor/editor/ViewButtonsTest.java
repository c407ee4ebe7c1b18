/*
 * Presses the main window's view buttons, menu items and dialogs as a user would, checks the live
 * project and then checks a copy saved to a temporary XML file and read back. Each test calls open
 * for a project in a showing window, and the After method disposes every window. Buttons that open
 * a modal dialog are pressed without waiting so the test thread can reach the dialog; all other
 * presses wait, and every press ends with Workbench.flush.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.FileUtils;

/** The buttons of the main window's views, pressed as a user would, and what the saved project keeps. */
public class ViewButtonsTest {

	private Workbench bench;
	private Project project;

	/** A new project in a showing main window (popups need a showing invoker). */
	private void open() throws Exception {
		bench = new Workbench();
		project = bench.openShown();
	}

	@After
	public void close() throws Exception {
		Workbench.disposeAll();
	}

	/** Clicks the first button with the tooltip inside the container, on the event thread. */
	private static void click(Container root, final String tip, boolean wait) throws Exception {
		AbstractButton found = null;
		for (AbstractButton b : Workbench.find(root, AbstractButton.class)) {
			if (tip.equals(b.getToolTipText())) {
				found = b;
				break;
			}
		}
		// The tooltip is the failure message, so a missing button is named.
		assertNotNull(tip, found);
		press(found, wait);
	}

	/**
	 * Waits on the event thread when wait is true; with false the click is only queued, for
	 * buttons that open a modal dialog, which would otherwise block here.
	 */
	private static void press(final AbstractButton b, boolean wait) throws Exception {
		Runnable r = new Runnable() { public void run() { b.doClick(); } };
		if (wait) {
			SwingUtilities.invokeAndWait(r);
		} else {
			SwingUtilities.invokeLater(r);
		}
		Workbench.flush();
	}

	/**
	 * Serialises the project to a temporary file and deserialises it into a fresh Project, so
	 * assertions on the result test what was persisted rather than the live objects.
	 */
	private Project saved() throws Exception {
		File file = File.createTempFile("view", ".xml");
		file.deleteOnExit();
		FileUtils.writeFile(file, CardType.serialize(project, false));
		return CardType.deserialize(file);
	}

	@Test
	public void deckViewButtonsChangeTheDisplayAndAreSaved() throws Exception {
		open();
		ElementState state = project.getSelections()[0];
		DeckView view = null;
		// Keeps the last view whose getProject is this element state.
		for (DeckView v : Workbench.find(Snc.getFrame().getContentPane(), DeckView.class)) {
			if (v.getProject() == state) {
				view = v;
			}
		}
		CardFlags flags = state.getFlags();
		int size = flags.getCardSize();
		// One decrease then two increases leaves the card size at size + 1; for example 5 becomes
		// 4, then 6.
		click(view, "Decrease Size", true);
		assertEquals(size - 1, flags.getCardSize());
		click(view, "Increase Size", true);
		click(view, "Increase Size", true);
		assertEquals(size + 1, flags.getCardSize());

		boolean numbering = flags.isShowNumbering();
		click(view, "Show Element Numbering", true);
		assertEquals(!numbering, flags.isShowNumbering());
		assertEquals(!numbering, view.numberingToggle.isSelected());

		click(view, "Column Layout", true);
		assertTrue(flags.isColumnLayout());

		// The Hide button is captured before the click, so its parent's visibility can be checked
		// once the bar is hidden.
		AbstractButton hide = null;
		for (AbstractButton b : Workbench.find(view, AbstractButton.class)) {
			if ("Hide".equals(b.getToolTipText())) {
				hide = b;
			}
		}
		click(view, "Hide", true);
		assertFalse(hide.getParent().isVisible());

		// The saved copy must keep the size, the numbering, the column layout and the hidden
		// toolbar.
		CardFlags loaded = saved().getSelections()[0].getFlags();
		assertEquals(size + 1, loaded.getCardSize());
		assertEquals(!numbering, loaded.isShowNumbering());
		assertTrue(loaded.isColumnLayout());
		assertFalse(loaded.isToolbarVisible());
	}

	@Test
	public void toolbarColourIsTheCardsColourAndIsSaved() throws Exception {
		open();
		ElementState state = project.getSelection();
		TreeItem deck = project.getCardsRoot().getChildAt(0);
		state.setSelectionElements(new TreeItem[] { deck }, 2);
		project.recordState(state);
		Workbench.flush(); // a new project shows its toolbar
		// The menu item text includes the deck title; the press is queued because it opens the
		// colour dialog.
		press(colourItem(state, "Assign Color to \"" + deck.getTitle() + "\"..."), false);
		final ColorPaletteDialog dialog = (ColorPaletteDialog) Workbench.waitFor(ColorPaletteDialog.class, "Ok");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.selectColor(Color.blue);
			}
		});
		Workbench.press(dialog, "Ok");
		Workbench.flush();
		// RGB values are compared, so only the colour, not its Color object type, must match, live
		// and after saving.
		assertEquals(Color.blue.getRGB(), deck.getForeground().getRGB());
		assertEquals(Color.blue.getRGB(), saved().getCardsRoot().getChildAt(0).getForeground().getRGB());
	}

	/** The item with the text in the menu of the state's toolbar Assign Color button. */
	private static JMenuItem colourItem(ElementState state, String text) throws Exception {
		// Picks the last DeckPanel for this state whose colour button is showing, opens its Assign
		// Color menu, and searches the view holder for the item with exactly this text; returns
		// null when none matches.
		DeckPanel panel = null;
		for (DeckPanel p : Workbench.find(Snc.getFrame().getContentPane(), DeckPanel.class)) {
			if (p.getContext().getProject() == state && p.colorButton.isShowing()) {
				panel = p;
			}
		}
		click(panel, "Assign Color", true);
		for (JMenuItem item : Workbench.find(panel.viewHolder, JMenuItem.class)) {
			if (item.getText().equals(text)) {
				return item;
			}
		}
		return null;
	}

	@Test
	public void removedCardColourIsTheColourItLoadsWith() throws Exception {
		open();
		ElementState state = project.getSelection();
		TreeItem card = project.getCardsRoot().getChildAt(0).getChildAt(0);
		// The card gets a background first so the Remove Color item has a colour to act on.
		card.setBackground(Color.blue);
		state.setTarget(card.getParent());
		state.setSelectionElements(new TreeItem[] { card }, 2);
		project.recordState(state);
		Workbench.flush();
		press(colourItem(state, "Remove Color from \"" + card.getTitle() + "\"..."), true);
		// After removal, the live card's foreground must equal the one a saved and reloaded copy
		// gets.
		assertEquals(saved().getCardsRoot().getChildAt(0).getChildAt(0).getForeground(), card.getForeground());
	}

	@Test
	public void categoryAddedUnderItsTypedNameOpensInItsOwnWindow() throws Exception {
		open();
		click(Snc.getFrame().getContentPane(), "View Categories", true);
		DeckBrowserPanel browser = Workbench.find(Snc.getFrame().getContentPane(), DeckBrowserPanel.class).get(0);
		TreeItem root = project.getEntitiesRoot();
		int count = root.getCount();
		// Add opens the editor dialog, so the click is not waited on.
		click(browser, "Add", false);
		Window dialog = Workbench.waitFor(TitledItemEditorPanel.class, "Ok");
		final JTextField title = Workbench.find(dialog, JTextField.class).get(0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				title.setText("Villains");
			}
		});
		Workbench.press(dialog, "Ok");
		Workbench.flush();
		assertEquals(count + 1, root.getCount());
		TreeItem villains = root.withName("Villains");
		assertNotNull(villains);
		// A new category must get a foreground colour, and that colour must survive saving.
		assertNotNull(villains.getForeground());
		assertEquals(villains.getForeground().getRGB(), saved().getEntitiesRoot().withName("Villains").getForeground().getRGB());

		// The new window is found among all showing document frames by the title Villains.
		click(browser, "Edit in a New Window", true);
		Window opened = null;
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof DocumentWindow && w instanceof Frame && "Villains".equals(((Frame) w).getTitle())) {
				opened = w;
			}
		}
		assertNotNull(opened);
	}

	@Test
	public void editorSearchOpensTheProjectFind() throws Exception {
		open();
		final TextEditor editor = Workbench.find(Snc.getFrame().getContentPane(), TextEditor.class).get(0);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The action bound to F8 is looked up through the editor's input and action maps
				// and called with a null event, queued because it opens the Find dialog.
				Object key = editor.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
				editor.getActionMap().get(key).actionPerformed(null);
			}
		});
		Window dialog = Workbench.waitFor(DeckDialog.class, "Find");
		final JTextField find = Workbench.find(dialog, JTextField.class).get(0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				find.setText("Middle");
			}
		});
		Workbench.press(dialog, "Find");
		Workbench.flush();
		JTable results = Workbench.find(dialog, JTable.class).get(0);
		// Only the item named Middle is expected among the results.
		assertEquals(1, results.getRowCount());
		assertEquals("Middle", ((TreeItem) results.getValueAt(0, 0)).getName2());
		Workbench.press(dialog, "Ok");
	}
}
