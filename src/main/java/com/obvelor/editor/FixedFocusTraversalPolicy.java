/*
 * Focus policy that sends forward traversal and every first, last, default and initial query to
 * the owner panel's descriptionArea, whatever container or component is passed in. Focus cannot
 * leave that field by tabbing forward.
 */
package com.obvelor.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

final class FixedFocusTraversalPolicy extends FocusTraversalPolicy {

    private CategoryEditorPanel owner;

    FixedFocusTraversalPolicy(CategoryEditorPanel panel) {
        this.owner = panel;
    }

    @Override
    public final Component getComponentAfter(Container container, Component c) {
        return this.owner.descriptionArea;
    }

    @Override
    public final Component getComponentBefore(Container container, Component c) {
        // Backward traversal returns null, which the focus API treats as having no component to
        // move to.
        return null;
    }

    @Override
    public final Component getDefaultComponent(Container container) {
        return this.owner.descriptionArea;
    }

    @Override
    public final Component getFirstComponent(Container container) {
        return this.owner.descriptionArea;
    }

    @Override
    public final Component getInitialComponent(Window window) {
        return this.owner.descriptionArea;
    }

    @Override
    public final Component getLastComponent(Container container) {
        return this.owner.descriptionArea;
    }
}
