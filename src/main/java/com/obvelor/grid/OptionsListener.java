package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A handler you use to support the "Options" button.
 * @see ActionCommand
 */
public final class OptionsListener implements ActionListener {
    /** This is the current selected game */
    Selection game;

    /** This is the controller */
    Project controller;

    /**
     * Our constructor.
     * @param game the active {@link Selection} object
     */
    public OptionsListener(Selection game) {
        super();
        this.game = game;
    }

    /**
     * Internal getter for current game instance.
     * @return a {@link Selection} object
     */
    private Selection currentGame() {
        // A game given to the constructor takes precedence. The controller's selection is used
        // only when game is null and a controller is set.
        if (game == null && this.controller != null) {
            return controller.getSelection();
        } else {
            return this.game;
        }
    }

    /**
     * Implements the {@link ActionListener} interface.
     * @param e the event that was triggered
     */
    public final void actionPerformed(ActionEvent e) {
        // These values are copied before the dialog opens, so the checks after it can detect what
        // changed.
        CellState options = this.currentGame().getCellState();
        boolean flags = options.isFlagged(), locked = options.isLocked();
        boolean shape = options.isShaped();
        int mode = options.getMode();
        Category dialog = new Category(Snc.getFrame(), this.controller, this.currentGame());
        // getResult is read right after this call, so it must return only once the dialog has
        // closed.
        dialog.showDialog(true);
        //	If it was canceled, we don't need to do anything
        if (dialog.getResult() != CardDialog.RESULT_OK) {
            return;
        }
        //	Otherwise, because we don't know what changed, we need to play it safe
        //	and fire off a couple of resets
        Snc.getController().handleNotice(new ActionCommand(this, Snc.getController(), 9));
        Snc.getController().handleNotice(new ActionCommand(this, Snc.getController(), 6));
        Snc.getController().handleNotice(new ActionCommand(this, Snc.getController(), 1));
        //	Be sure to set the modified flag, game's been modified
        this.controller.setModified(true);
        this.controller.setSelectionState(this.currentGame());
        //	Notify if shape changed
        if (shape != options.isShaped()) {
            this.controller.updateButtonStates(new ChangeEvent(this, this.controller, this.currentGame(), 8));
        }
        // Notices 4 and 3 are sent on every OK, and 3 always goes last.
        this.controller.updateButtonStates(new ChangeEvent(this, this.controller, this.currentGame(), 4));
        //	Notify if flagged or mode changed
        if (this.currentGame().getCellState().isFlagged() != flags
                || this.currentGame().getCellState().getMode() != mode) {
            this.controller.updateButtonStates(new ChangeEvent(this, this.controller, this.currentGame(), 10));
        }
        //	Notify if locked changed
        if (locked != options.isLocked()) {
            this.controller.updateButtonStates(new ChangeEvent(this, this.controller, this.currentGame(), 9));
        }
        this.controller.updateButtonStates(new ChangeEvent(this, this.controller, this.currentGame(), 3));
    }

}
