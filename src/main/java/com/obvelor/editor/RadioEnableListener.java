/*
 * Handles the grid-layout radio button: the layout panel's size spinner, gaps box and orientation
 * box follow its selected state.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

final class RadioEnableListener implements ActionListener
{
    private LayoutOptionsPanel owner;

    RadioEnableListener(LayoutOptionsPanel layoutOptionsPanel, DeckDisplayOptionsDialog deckDisplayOptionsDialog)
    {
        this.owner = layoutOptionsPanel;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // The source must be a JRadioButton for this cast to succeed.
        boolean selected = ((JRadioButton) e.getSource()).isSelected();

        owner.sizeSpinner.setEnabled(selected);
        owner.gapsBox.setEnabled(selected);
        owner.orientationBox.setEnabled(selected);
    }
}
