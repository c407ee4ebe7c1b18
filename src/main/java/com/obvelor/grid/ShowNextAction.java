package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Show Next finds the next match, moving into later results when the current one has none left.
 */
final class ShowNextAction implements ActionListener {
    /**
     * Search panel showing next.
     */
    private FindReplacePanel host;

    /**
     * Constructor.
     *
     * @param panel Search panel showing next.
     */
    ShowNextAction(final FindReplacePanel panel) {
        super();
        host = panel;
    }

    public final void actionPerformed(final ActionEvent ae) {
        host.findNextMatch();
    }
}
