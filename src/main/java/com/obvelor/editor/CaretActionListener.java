/*
 * Swing action that asks its TabbedCardPane to move the caret onward from the caret's current
 * position each time it is triggered.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CaretActionListener extends AbstractAction {
	    private TabbedCardPane owner;
	    
	    CaretActionListener(TabbedCardPane owner) {
	        this.owner = owner;
	    }
	    
	    public final void actionPerformed(ActionEvent e) {
	        this.owner.moveCaretNext(this.owner.getCaretPosition());
	    }

	}
