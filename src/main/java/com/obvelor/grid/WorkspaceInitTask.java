/*
 * On run, opens a project through the manager and, if the workspace then holds no projects,
 * creates a sample project.
 */
package com.obvelor.grid;

import com.obvelor.product.BuildInfo;

final class WorkspaceInitTask implements Runnable
{
    private WorkspaceManager manager;
    
    WorkspaceInitTask(final WorkspaceManager bridge) {
        this.manager = bridge;
    }
    
    public final void run() {
        this.manager.openProjectSafely();
        // The check comes after the open attempt, so a successful open skips the sample project.
        if (this.manager.workspace.getProjects().size() == 0) {
            BuildInfo.isSupported();
            this.manager.createSampleProject(true);
        }
    }
}
