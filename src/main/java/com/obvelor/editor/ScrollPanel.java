/*
 * Thin scroll pane made transparent, viewport included, so the parent's background shows behind
 * the wrapped component.
 */
package com.obvelor.editor;

import javax.swing.JComponent;

public final class ScrollPanel extends ThinScrollPane
{
    public ScrollPanel(JComponent component)
    {
        super(component);
        setOpaque(false);
        getViewport().setOpaque(false);
    }
}
