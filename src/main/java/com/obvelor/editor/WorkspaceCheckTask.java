/*
 * When run, opens a project through openProjectSafely, then creates an empty project if the
 * workspace still holds none.
 */
package com.obvelor.editor;

final class WorkspaceCheckTask implements Runnable {
    private WorkspaceManager workspace;

    WorkspaceCheckTask(WorkspaceManager workspace2) {
        workspace = workspace2;
    }

    public final void run() {
        workspace.openProjectSafely();
        if (workspace.workspace.getProjects().size() == 0) {
            workspace.newEmptyProject(true);
        }
    }
}
