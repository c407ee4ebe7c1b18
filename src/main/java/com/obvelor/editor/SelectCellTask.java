/*
 * Runnable that makes the listener window's editor load the entry at the captured index when it
 * runs.
 */
package com.obvelor.editor;

final class SelectCellTask implements Runnable {

  private ScrollSyncListener owner;
  private int index;
	
  SelectCellTask(ScrollSyncListener owner, int index) {
    this.owner = owner;
    this.index = index;
	}

	public final void run() {
    owner.window.editor.ensureLoaded(index);
	}

}
