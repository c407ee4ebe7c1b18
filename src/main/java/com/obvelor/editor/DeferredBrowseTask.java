/*
 * A Runnable that fires a row event with code 3 for the given state on the project; the manager
 * argument is not kept.
 */
package com.obvelor.editor;

final class DeferredBrowseTask implements Runnable {
	private Project workspace;
	private ElementState document;
	DeferredBrowseTask(WorkspaceManager wm, Project w, ElementState state) {
		workspace = w;
		document = state;
	}
	public final void run() {
		workspace.fireEvent(new RowEvent(this, workspace, document, 3));
	}
}
