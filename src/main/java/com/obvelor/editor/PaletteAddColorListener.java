/*
 * Adds the chooser's current color to the palette favorites. It rebuilds the grids and refreshes
 * the tables before selecting the new color among the favorites, so the selection lands on the
 * rebuilt view. Listeners are notified last.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

final class PaletteAddColorListener implements ActionListener {
    private JColorChooser chooser;
    private ColorPalettePanel palette;

    PaletteAddColorListener(ColorPalettePanel palette, JColorChooser chooser)
    {
      this.palette = palette;
      this.chooser = chooser;
    }

    public final void actionPerformed(ActionEvent event)
    {
      Color color = this.chooser.getColor();
      this.palette.favoriteColors.add(color);
      this.palette.rebuildGrids();
      this.palette.refreshTables();
      this.palette.selectInFavorites(color);
      this.palette.notifyChanged();
    }
}
