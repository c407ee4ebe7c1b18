/*
 * Runnable that, when run, sends the project a kind-3 ChangeEvent for the stored selection through
 * updateButtonStates.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

final class ProjectLoadTask implements Runnable
{
    private Project project;
    private Selection selection;
    
    ProjectLoadTask(final WorkspaceManager bridge, final Project project, final Selection state) {
        this.project = project;
        this.selection = state;
    }
    
    public final void run() {
        this.project.updateButtonStates(new ChangeEvent(this, this.project, this.selection, 3));
    }
}
