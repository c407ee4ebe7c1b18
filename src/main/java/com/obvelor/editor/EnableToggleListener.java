/*
 * Enables the panel's color button only while the clicked check box is cleared, and disables it
 * while ticked, reading the new state from the event source on every action.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class EnableToggleListener implements ActionListener {

    private ColorOptionsPanel controller;

    EnableToggleListener(ColorOptionsPanel controller, DeckDisplayOptionsDialog deckOptions){
        this.controller = controller;
    }

    public final void actionPerformed(ActionEvent event){
        JCheckBox box;
        boolean bool;

        box = (JCheckBox)(event.getSource());
        bool = box.isSelected();
        controller.colorButton.setEnabled(!bool);
    }
}
