package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener giving action to details show details button.
 */
final class ShowDetailsAction implements ActionListener {
    /**
     * Owner of details.
     */
    private final FindReplacePanel host;

    /**
     * Constructor.
     *
     * @param panel Panel owning details.
     */
    ShowDetailsAction(final FindReplacePanel panel) {
        super();
        host = panel;
    }

    /**
     * Needs a selected row. The node is selected in findNext, that selection is handed to the
     * project, and the project is told to update its buttons.
     */
    public final void actionPerformed(final ActionEvent ae) {
        final DeckNode selectedNode = host.getSelectedResult();
        if (selectedNode == null) {
            return;
        }

        // Select the result and notify the project.
        host.findNext.select(selectedNode);
        host.searchIndex.setSelectionState(host.findNext);
        host.searchIndex.updateButtonStates(new ChangeEvent(this, host.searchIndex, host.findNext, 0));

        // Take the focus back to the panel.
        host.requestFocus();
    }
}
