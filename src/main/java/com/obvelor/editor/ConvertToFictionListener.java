/*
 * Switches the target's project to the FICTION type, then reloads it through
 * ActionTarget.reloadProject; the event itself is not read.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the project to Fiction mode.
 */
final class ConvertToFictionListener implements ActionListener {
    private ActionTarget target;

    /**
     * @param aTarget ActionTarget
     */
    ConvertToFictionListener(final ActionTarget aTarget) {
        super();
        target = aTarget;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {
        target.getProject().setType(Project.FICTION);
        // Runs after setType, so the reload starts from the project with its new type already set.
        ActionTarget.reloadProject(target);
    }

}
