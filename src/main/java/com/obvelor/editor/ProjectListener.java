/*
 * Listener for project notifications, with one callback each for view changes, refresh requests
 * and row selections.
 */
package com.obvelor.editor;

import java.util.EventListener;

public abstract interface ProjectListener extends EventListener {
	public abstract void onViewChanged(SelectionEvent event);

	public abstract void onRefreshRequested(SncEvent event);

	public abstract void onRowSelected(RowEvent event);
}
