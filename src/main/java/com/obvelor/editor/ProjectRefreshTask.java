package com.obvelor.editor;

/**
 * Update task for project.
 */
final class ProjectRefreshTask implements Runnable {

    /** The associated action. */
    private SaveAction owner;

    /**
     * Construct the task.
     *
     * @param action SaveAction
     */
    ProjectRefreshTask(final SaveAction action) {
        // Keeps the action so run reads its window fields at run time.
        owner = action;
    }

    /**
     * run.
     */
    public void run() {
        // The listener is set before any event fires; then the project is fired, then a RowEvent
        // for row 0 with this task as source.
        owner.window.host.getProject().setListener(owner.window.selectedItem);
        owner.window.selectedContext.fire(owner.window.host.getProject());
        owner.window.selectedContext.fire(
                new RowEvent(this, owner.window.selectedContext,
                        owner.window.host.getProject(),
                        0));
    }

}
