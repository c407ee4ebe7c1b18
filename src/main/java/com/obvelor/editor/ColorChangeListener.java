/*
 * Handles confirmation of the color chooser used to edit a favorite. The favorite equal to the
 * selected color is replaced by the chooser's color, and if the old color also appears among the
 * project's colors the user may recolor the matching elements. The shared panel lists are changed
 * in place, then the panel's grids and tables are rebuilt and redrawn.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JColorChooser;
import javax.swing.JOptionPane;

/**
 * Replaces a favorite color with the color picked in a color chooser and,
 * if confirmed, recolors the project elements that used the old color.
 */
final class ColorChangeListener implements ActionListener {
    private ColorPalettePanel panel;
    private JColorChooser chooser;
    private Color selectedColor;
    private Color originalColor;

    /**
     * @param colorizePanel
     *            ColorPalettePanel
     * @param colorChooser
     *            JColorChooser
     * @param original
     *            Color
     * @param selected
     *            Color
     */
    ColorChangeListener(final ColorPalettePanel colorizePanel,
            final JColorChooser colorChooser, final Color original,
            final Color selected) {
        super();
        this.panel = colorizePanel;
        this.chooser = colorChooser;
        this.originalColor = original;
        this.selectedColor = selected;
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        Color chosenColor = chooser.getColor();
        // Colors are compared by packed RGB value, so picking the same color as the original ends
        // the action without touching any list.
        if (originalColor.getRGB() == chosenColor.getRGB()) {
            return;
        }
        int index = panel.favoriteColors.indexOf(selectedColor);
        panel.favoriteColors.set(index, chosenColor);
        boolean shouldUpdate = false;
        // Stops at the first project color whose RGB equals the original, since one match is
        // enough to ask the user.
        for (Iterator<Color> iter = panel.projectColors.iterator(); 
           iter.hasNext();) {
            Color color = iter.next();
            if (color.getRGB() == originalColor.getRGB()) {
                shouldUpdate = true;
                break;
            }
        }
        if (shouldUpdate) {
            final int assign = JOptionPane.showConfirmDialog(panel, 
                    "The color that you changed is also used in this project.\n" +
                    "Would you like to assign the new color to all project elements that had the old color?",
                    "Color Changed",
                    JOptionPane.YES_NO_OPTION);
            if (assign == JOptionPane.YES_OPTION) {
                for (Iterator<TreeItem> iter = panel.folderItems.iterator(); iter.hasNext(); ) {
                    TreeItem element = iter.next();
                    Color color = element.getForeground();
                    // Each element whose foreground RGB equals the old color gets the chosen color
                    // through setBackground; elements without a foreground are skipped.
                    if (color != null && color.getRGB() == originalColor.getRGB()) {
                        element.setBackground(chosenColor);
                    }
                }
                // Rebuilds the project colors as the distinct non-null foregrounds of the
                // elements, in first-seen order; equal colors are dropped by the contains check.
                ArrayList<Color> list = new ArrayList<Color>();
                for (Iterator<TreeItem> iter = panel.folderItems.iterator(); iter.hasNext(); ) {
                    TreeItem element = iter.next();
                    Color color = element.getForeground();
                    if (color != null && !list.contains(color)) {
                        list.add(color);
                    }
                }
                panel.projectColors = list;
            }
        }
        // These steps run whether or not anything was recolored, so the edited favorite shows up
        // selected.
        panel.rebuildGrids();
        panel.refreshTables();
        panel.selectInFavorites(chosenColor);
        panel.notifyChanged();
    }

}
