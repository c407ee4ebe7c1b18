/*
 * Action listener that asks the owning card editor panel to show its related items each time the
 * action fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClickActionListener implements ActionListener
{
    private CardEditorPanel owner;

    ClickActionListener(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.showRelated(true);
    }
}
