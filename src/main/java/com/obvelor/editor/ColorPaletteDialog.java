package com.obvelor.editor;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Displays dialog to select color.
 */
public final class ColorPaletteDialog extends BaseDialog {
    /**
     * Palette panel shared through the element state's scratch field, so its state carries over
     * between dialogs on the same state.
     */
    ColorPalettePanel model;

    /**
     * @param owner JDialog
     * @param viewCounts ElementState
     */
    public ColorPaletteDialog(final JDialog owner, final ElementState viewCounts) {
        super(owner, "Cancel", "Ok", null);
        setup(viewCounts);
    }

    /**
     * @param owner owning frame
     * @param viewCounts ElementState
     */
    public ColorPaletteDialog(final JFrame owner, final ElementState viewCounts) {
        super(owner, "Cancel", "Ok", null);
        setup(viewCounts);
    }

    /**
     * Builds the UI for this dialog.
     * @param viewCounts ElementState
     */
    private void setup(final ElementState viewCounts) {
        setTitle("Project Colors");
        // the palette panel is created once per element state and reused
        model = viewCounts.scratch;
        if (model == null) {
            model = new ColorPalettePanel(viewCounts);
            viewCounts.scratch = model;
        }
        // Set on every build because the panel may be reused from an earlier dialog.
        model.selectingFromTable = true;
        model.relatedTable.setRowSelectionAllowed(false);
        addContent(model);
        // Size is fixed after the content is added: 725 wide by 570 high.
        setSize(new Dimension(725, 570));
        Box b;
        b = Box.createHorizontalBox();
        b.setOpaque(false);
        JButton b1 = new JButton("Export");
        b1.setOpaque(false);
        b1.addActionListener(new ExportFavoritesListener(this));
        JButton b2 = new JButton("Import");
        b2.setOpaque(false);
        b2.addActionListener(new ImportFavoritesListener(this));
        b.add(new JLabel("Favorites:"));
        b.add(Box.createHorizontalStrut(4));
        b.add(b2);
        b.add(Box.createHorizontalStrut(2));
        b.add(b1);
        // The favorites import/export buttons go on the west side of the button area, with Import
        // before Export.
        super.addWestComponent(b);
    }

    /**
     * Sets the project to use for this dialog.
     * @param project Project
     */
    public void setProject(final Project project) {
        model.model = project;
        setTitle("Project Colors - " + project.getTitle());
    }

    /**
     * Forces a reload of this panel.
     */
    public void refresh() {
        model.reload();
    }

    @Override
    public void showCentered(final boolean showCentered) {
        // Colors are reapplied on each show so the dialog and panel pick up the current theme.
        getContentPane().setBackground(WorkspaceSettings.getBackgroundColor());
        model.updateColors();
        super.showCentered(showCentered);
    }

    @Override
    public boolean isCloseOnResult() {
        // Replaces the application's favorites wholesale with the panel's list, so removed
        // favorites disappear too; always returns true.
        Snc.getApp().getFavoriteColors().clear();
        Snc.getApp().getFavoriteColors().addAll(model.favoriteColors);
        return true;
    }

    /**
     * Returns the selected color for this dialog.
     * @return Color
     */
    public Color getSelectedColor() {
        return model.selectedColor;
    }

    /**
     * Selects the supplied color in the tables.
     * @param color Color
     */
    final void selectColor(final Color color) {
        // Stored first, so getSelectedColor returns it even when it is in neither list; project
        // colors take precedence over favorites.
        model.selectedColor = color;
        if (model.projectColors.contains(color)) {
            model.selectInProject(color);
        } else {
            model.selectInFavorites(color);
        }
    }
}
