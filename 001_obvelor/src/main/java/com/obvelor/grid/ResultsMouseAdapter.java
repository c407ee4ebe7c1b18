package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

// Show the clicked result in the find/replace panel.
final class ResultsMouseAdapter extends MouseAdapter {
    final FindReplacePanel host;

    ResultsMouseAdapter(final FindReplacePanel newHost) {
        super();
        host = newHost;
    }

    /**
     * When the mouse button is pressed, show the selected result
     * and find the first match in it.
     */
    @Override public final void mousePressed(final MouseEvent me) {
        final DeckNode selectedNode = host.getSelectedResult();
        if (selectedNode == null) {
            return;
        }

        // Because showResult ignores the node already shown, pressing that row again continues
        // from the current match rather than starting over.
        if (me.getClickCount() > 0) {
            // Display the selected result in the find/replace window.
            host.showResult(selectedNode);
            host.findNextMatch();

            // Give note the focus so you can edit.
            SwingUtilities.invokeLater(new FocusResultsTask(this));
        }
    }
}
