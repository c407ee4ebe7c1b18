/*
 * Exercises the project colors palette through its buttons and the color chooser. open builds a
 * Workbench with a default project, opens project colors from the menu bar, and returns the panel
 * that the manager holds. press finds a RolloverIconButton by its tooltip and clicks it later on
 * the event thread. choose then waits for the chooser dialog, sets a color and presses OK. The
 * tests check moving and deleting favorites and their copy in the app, adding and editing
 * favorites through the chooser, and recoloring every item after a project color is edited.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ProjectColorsTest {

	private ColorPalettePanel open() throws Exception {
		Workbench bench = new Workbench();
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		bench.menuBar.showProjectColors();
		Workbench.flush();
		return bench.manager.panel.colorEditor;
	}

	/** Presses the first button with the tooltip inside the container, as a user would. */
	private static void press(java.awt.Container panel, String tip) {
		for (final RolloverIconButton b : Workbench.find(panel, RolloverIconButton.class)) {
			if (tip.equals(b.getToolTipText())) {
				// invokeLater, not invokeAndWait: the click may open a modal chooser or
				// confirmation, which would block the test thread until closed.
				SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
				return;
			}
		}
		// No button with that tooltip was found; the error names the tooltip.
		throw new AssertionError("no button " + tip);
	}

	@Test
	public void favoriteButtonsMoveAndDeleteTheSelectedColor() throws Exception {
		final ColorPalettePanel panel = open();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Favorites become [RED, BLUE, GREEN], with red selected.
				for (Color c : new Color[] { Color.RED, Color.BLUE, Color.GREEN })
					ColorPalettePanel.addFavorite(panel, c);
				panel.selectInFavorites(Color.RED);
			}
		});
		// Moving red, at index 0, down swaps it with blue, giving [BLUE, RED, GREEN].
		press(panel, "Move Folder Down");
		Workbench.flush();
		assertEquals(Arrays.asList(Color.BLUE, Color.RED, Color.GREEN), panel.favoriteColors);
		// Delete removes red, which is still selected, leaving [BLUE, GREEN]; the app's favorites
		// list must equal the panel's list.
		press(panel, "Delete");
		Workbench.flush();
		assertEquals(Arrays.asList(Color.BLUE, Color.GREEN), panel.favoriteColors);
		assertEquals(panel.favoriteColors, Snc.getApp().getFavoriteColors());
	}

	/** Sets the color in the chooser that opens next and presses its OK. */
	private static void choose(final ColorPalettePanel panel, final Color color) throws Exception {
		// Waits for the chooser dialog (a JDialog with Cancel) before the color is set through the
		// panel's chooser.
		Workbench.waitFor(JDialog.class, "Cancel");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel.getColorChooser().setColor(color);
			}
		});
		Workbench.answer(JDialog.class, "OK");
		Workbench.flush();
	}

	@Test
	public void favoriteAddAndEditGoThroughTheChooser() throws Exception {
		ColorPalettePanel panel = open();
		// Buttons are searched only inside the panel that encloses the favorites table, so a
		// button with the same tooltip in another section is not pressed first.
		java.awt.Container favorites = SwingUtilities.getAncestorOfClass(TransparentPanel.class, panel.favoritesTable);
		press(favorites, "Add Folder");
		choose(panel, Color.MAGENTA);
		// A fresh project has no favorites, so adding one gives exactly [MAGENTA].
		assertEquals(Arrays.asList(Color.MAGENTA), panel.favoriteColors);
		press(favorites, "Edit Folder");
		choose(panel, Color.CYAN);
		// Edit replaces the selected favorite in place and also makes it the panel's selected
		// color.
		assertEquals(Arrays.asList(Color.CYAN), panel.favoriteColors);
		assertEquals(Color.CYAN, panel.selectedColor);
	}

	@Test
	public void projectColorEditRecolorsItsItems() throws Exception {
		final ColorPalettePanel panel = open();
		// Collects the folder items drawn in the first project color; more than one is required so
		// the recolor is checked on several items.
		final Color old = (Color) panel.projectColors.get(0);
		ArrayList<TreeItem> colored = new ArrayList<TreeItem>();
		for (Object item : panel.folderItems)
			if (old.equals(((TreeItem) item).getForeground()))
				colored.add((TreeItem) item);
		assertTrue(colored.size() > 1);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel.selectInProject(old);
			}
		});
		press(panel, "Edit Folder");
		choose(panel, Color.ORANGE);
		// After the chooser, a Yes confirmation applies the change. Every collected item turns
		// orange and the project colors list becomes [ORANGE].
		Workbench.answer(JDialog.class, "Yes");
		Workbench.flush();
		for (TreeItem item : colored)
			assertEquals(Color.ORANGE, item.getForeground());
		assertEquals(Arrays.asList(Color.ORANGE), panel.projectColors);
	}
}
