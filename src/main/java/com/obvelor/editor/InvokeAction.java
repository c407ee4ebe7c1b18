package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class InvokeAction extends AbstractAction {

    private ProjectColorsDialog   target;

    InvokeAction(ProjectColorsDialog target) {
	this.target = target;
    }
    /**
     * Closes the colors dialog on any action event.
     */
    public    void		actionPerformed(ActionEvent e) {
	target.cancel();
    }
}
