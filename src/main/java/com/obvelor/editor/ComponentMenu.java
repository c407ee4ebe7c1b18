/*
 * A menu whose getComponents returns the items in its popup menu instead of the JMenu's own child
 * components.
 */
package com.obvelor.editor;

import java.awt.Component;

import javax.swing.JMenu;

public final class ComponentMenu extends JMenu
{

    public ComponentMenu(ActionTarget actionTarget, String label)
    {
        super(label);
    }

    @Override
    public final Component[] getComponents()
        { return getMenuComponents(); }
}
