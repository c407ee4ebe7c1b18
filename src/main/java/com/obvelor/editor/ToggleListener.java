/*
 * Action listener that starts the owning card editor panel's search for new references each time
 * it fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener implements ActionListener
{
    private CardEditorPanel owner;

    ToggleListener(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent actionEvent)
    {
        owner.findNewReferences();
    }
}
