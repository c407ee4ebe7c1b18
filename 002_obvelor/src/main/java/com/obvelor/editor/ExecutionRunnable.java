package com.obvelor.editor;

final class ExecutionRunnable implements Runnable {
	
	ExecutionRunnable(final PendingExecution owner) {
		super();
		
		this.owner = owner;
	}
	
	public void run() {
		this.owner.executor.execute(this.owner.executor.target);
	}
	
	private PendingExecution owner;
}
