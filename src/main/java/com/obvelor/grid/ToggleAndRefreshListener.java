/*
 * Flips the project's show-welcome flag, marks the project as modified, and fires a ProjectEvent
 * so listeners see the change.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleAndRefreshListener implements ActionListener{

    private ProjectMenuBar window;

    ToggleAndRefreshListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.getProject().setShowWelcome(!this.window.getProject().isShowWelcome());
        // Marking the project as modified means the toggled flag counts as an unsaved change.
        this.window.getProject().setModified(true);
        this.window.getProject().fireChangeEvent(new ProjectEvent(this, this.window.getProject(), 4));
    }
}
