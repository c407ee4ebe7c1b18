/*
 * Makes the clicked related item current in the panel's owner state and announces it through the
 * project with a row event, except while the panel's selecting-from-table flag is set.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles row clicks.
 */
final class RowClickHandler extends MouseAdapter {
    private ColorPalettePanel model;

    /**
     * Creates a mouse handler for the table.
     * @param colorPanel ColorPalettePanel
     */
    RowClickHandler(final ColorPalettePanel colorPanel) {
        super();
        model = colorPanel;
    }

    @Override
    public void mouseClicked(final MouseEvent event) {
        if (ColorPalettePanel.isSelectingFromTable(model)) {
            return;
        }
        TreeItem element = ColorPalettePanel.getSelectedRelatedItem(model);
        if (element == null) {
            return;
        }
        // Any click count above zero passes, so a single click is enough.
        if (event.getClickCount() > 0) {
            model.owner.setCurrent(element);
            model.model.setSelection(model.owner);
            model.model.fireEvent(new RowEvent(this, model.model, model.owner, 0));
        } 
    }
}
