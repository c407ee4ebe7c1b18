/*
 * Rounded panel whose background color is read from the owning card editor's accent each time it
 * is asked for.
 */
package com.obvelor.editor;

import java.awt.Color;

final class ColorProvider extends RoundedPanel
{
    private CardEditorPanel owner;

    ColorProvider(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final Color getBackgroundColor()
    {
        return owner.getAccent();
    }
}
