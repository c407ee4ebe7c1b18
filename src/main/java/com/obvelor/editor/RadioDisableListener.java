/*
 * Handles the wrapping-layout radio button. When the source button is selected it disables the
 * layout panel's size spinner, gaps box and orientation box, and it enables them when the button
 * is not selected.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

final class RadioDisableListener implements ActionListener
{
    private LayoutOptionsPanel owner;

    RadioDisableListener(LayoutOptionsPanel layoutOptionsPanel, DeckDisplayOptionsDialog deckDisplayOptionsDialog)
    {
        this.owner = layoutOptionsPanel;
    }

    public final void actionPerformed(ActionEvent e)
    {
        boolean selected = ((JRadioButton) e.getSource()).isSelected();

        owner.sizeSpinner.setEnabled(!selected);
        owner.gapsBox.setEnabled(!selected);
        owner.orientationBox.setEnabled(!selected);
    }
}
