/*
 * Mouse adapter that makes the owning card editor panel show its related items on every mouse
 * press, without waiting for release.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickAdapter extends MouseAdapter
{
    private CardEditorPanel owner;

    ClickAdapter(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e)
    {
        owner.showRelated(true);
    }
}
