/*
 * Applies a colour picked in a chooser across the project. When the picked colour differs from the
 * starting colour and the starting colour is among the palette's project colours, the user is
 * asked to confirm. On yes, every item whose foreground equals the starting colour gets the new
 * colour as its background, and the project colour list is rebuilt from item foregrounds. Whenever
 * the colour differed, the grids and tables are then redrawn and the new colour is selected, even
 * if the user declined.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JColorChooser;
import javax.swing.JOptionPane;

final class ColorChangeListener2 implements ActionListener {

	private ColorPalettePanel window;
	private JColorChooser chooser;
	/**
	 * Colour the chooser started from; items and project colours are matched against it by getRGB.
	 */
	private Color color;

	ColorChangeListener2(ColorPalettePanel paletteinstance, JColorChooser jcolorchooserinstance, Color color1) {
		window = paletteinstance;
		chooser = jcolorchooserinstance;
		color = color1;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		boolean flag = false;
		Color c = null;
		Iterator iterator = null;
		Color c1 = chooser.getColor();

		// getRGB packs alpha too, so two colours with equal red, green and blue but different
		// alpha still count as a change.
		if (color.getRGB() != c1.getRGB()) {
			iterator = window.projectColors.iterator();

			while (iterator.hasNext()) {
				c = (Color) iterator.next();

				if (c.getRGB() == color.getRGB()) {
					flag = true;
					break;
				}
			}

			// Option type 0 is YES_NO_OPTION and result 0 is YES_OPTION; the dialog only appears
			// when the starting colour was found in projectColors.
			if (flag && JOptionPane.showConfirmDialog(chooser,
					"You are about to apply this color change throughout the project.\nDo you want to continue?",
					"Color Changed", 0) == 0) {

				iterator = window.folderItems.iterator();

				while (iterator.hasNext()) {
					TreeItem abstractcard = (TreeItem) iterator.next();
					c = abstractcard.getForeground();
					int k = 0;

					if (c == null)
						continue;

					k = c.getRGB();

					if (k == color.getRGB())
						abstractcard.setBackground(c1);
				}

				// The new list keeps each distinct non-null foreground once, in item order;
				// duplicates are detected through Color.equals.
				ArrayList arraylist = new ArrayList();
				Iterator iterator1 = window.folderItems.iterator();

				while (iterator1.hasNext()) {
					TreeItem abstractcard1 = (TreeItem) iterator1.next();
					Color color2 = abstractcard1.getForeground();

					if (color2 != null && !arraylist.contains(color2))
						arraylist.add(color2);
				}

				window.projectColors = arraylist;

			}

			window.rebuildGrids();
			window.refreshTables();
			window.selectInProject(c1);

		}
	}
}
