package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener giving action to details show details button.
 */
final class ReplaceActionListener2 implements ActionListener {
    /**
     * Owner of details.
     */
    private final Toolbar host;

    /**
     * Constructor.
     *
     * @param panel Panel owning details.
     */
    ReplaceActionListener2(final Toolbar panel) {
        super();
        host = panel;
    }

    /**
     * Needs a selected row. The node is selected in findNext, that selection is handed to the
     * project, and the project is told to update its buttons.
     */
    public final void actionPerformed(final ActionEvent ae) {
        final TreeItem selectedNode = host.selectedItem();
        if (selectedNode == null) {
            return;
        }

        // Select the result and notify the project.
        host.getProject().setCurrent(selectedNode);
        host.getSearchContext().setSelectionState(host.getProject());
        host.getSearchContext().updateButtonStates(new RowEvent(this, host.getSearchContext(), host.getProject(), 0));

        // Take the focus back to the panel.
        host.requestFocus();
    }
}
