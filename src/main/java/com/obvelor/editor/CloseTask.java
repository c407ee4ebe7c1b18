/*
 * A deferred task that refreshes its report view's closer when it is run.
 */
package com.obvelor.editor;

final class CloseTask implements Runnable
{
	private ReportView owner;
	
	
	/**
	 * Constructs the object
	 */
	CloseTask(ReportView view)
	{
		super();
		owner = view;
	}
	
	
	public final void run()
	{
		owner.closer.refresh();
	}

}
