/*
 * Runnable that makes the tracker's owner ensure its mark is loaded.
 */
package com.obvelor.editor;

final class ExecutionRunnable implements Runnable {
	
	ExecutionRunnable(final CaretTracker owner) {
		super();
		
		this.owner = owner;
	}
	
	public void run() {
		this.owner.owner.ensureLoaded(this.owner.owner.mark);
	}
	
	private CaretTracker owner;
}
