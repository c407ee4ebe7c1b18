/*
 * Runnable that asks the given path bar to lay out its buttons when run.
 */
package com.obvelor.editor;

final class ReloadRunnable implements Runnable
{
	private PathBar target;


	ReloadRunnable(PathBar target)
	{
		super();
		this.target = target;
	}


	public final void run()
	{
		target.layoutButtons();
	}
}
