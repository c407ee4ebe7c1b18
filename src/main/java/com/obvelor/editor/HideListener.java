/*
 * Action listener that asks the owning card editor panel to hide its related items each time the
 * action fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideListener implements ActionListener
{
    private CardEditorPanel owner;

    HideListener(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent actionEvent)
    {
        owner.showRelated(false);
    }
}
