package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

// Show the clicked result in the find/replace panel.
final class FieldMouseHandler extends MouseAdapter {
    final Toolbar owner;

    FieldMouseHandler(final Toolbar newHost) {
        super();
        owner = newHost;
    }

    /**
     * When the mouse button is pressed, show the selected result
     * and find the first match in it.
     */
    @Override public final void mousePressed(final MouseEvent me) {
        final TreeItem selectedNode = owner.selectedItem();
        if (selectedNode == null) {
            return;
        }

        // Because showResult ignores the node already shown, pressing that row again continues
        // from the current match rather than starting over.
        if (me.getClickCount() > 0) {
            // Display the selected result in the find/replace window.
            owner.showItem(selectedNode);
            owner.findNext();

            // Give note the focus so you can edit.
            SwingUtilities.invokeLater(new FieldFocusTask(this));
        }
    }
}
