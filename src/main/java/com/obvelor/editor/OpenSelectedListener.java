package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.reference.Link;

/**
 * Listener for the open selected button.
 */
final class OpenSelectedListener implements ActionListener {

    /** The panel to listen to. */
    private CardEditorPanel editor;

    /**
     * Create a new listener for the open selected button.
     *
     * @param ed CardEditorPanel
     */
    OpenSelectedListener(final CardEditorPanel ed) {
        editor = ed;
    }

    /**
     * actionPerformed.
     * @param e ActionEvent
     */
    public void actionPerformed(final ActionEvent e) {
        int row = editor.relatedTable.getSelectedRow();
        // Guards against no selection (-1) and a row past the end.
        if (row >= 0 && row < editor.relatedTable.getRowCount()) {
            // The table row is used directly as the child index, so rows must follow the model's
            // children in order.
            final Link item = (Link)
                editor.relatedCards.getChildAt(row);
            editor.removeRelated(item);
        }
    }

}
