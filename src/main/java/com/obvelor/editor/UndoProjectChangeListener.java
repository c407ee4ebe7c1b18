package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates to the menu bar's undoProjectChange; the event itself is ignored.
 */
final class UndoProjectChangeListener implements ActionListener {
    private ActionTarget target;

    UndoProjectChangeListener(ActionTarget menuBar)
    {
      this.target = menuBar;
    }

    public final void actionPerformed(ActionEvent event)
    {

    	this.target.undoProjectChange();
    }
}
