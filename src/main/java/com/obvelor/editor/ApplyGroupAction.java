/*
 * Click handler that forwards each button action to the owning ColorSelectorPanel's pickColor,
 * passing the ElementState captured when the listener was built.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyGroupAction implements ActionListener {

    private ElementState group;
    private ColorSelectorPanel owner;

    ApplyGroupAction(ColorSelectorPanel panel, ElementState groupRef) {
        this.owner = panel;
        this.group = groupRef;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.pickColor(this.group);
    }
}
