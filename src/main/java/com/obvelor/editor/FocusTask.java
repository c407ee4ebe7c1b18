/*
 * A deferred task that moves focus to the report view's focus target while the view's focus guard
 * is switched off.
 */
package com.obvelor.editor;

final class FocusTask implements Runnable
{
	private ReportView owner;
	
	
	/**
	 * Constructs the object
	 */
	FocusTask(ReportView view)
	{
		super();
		owner = view;
	}
	
	
	/**
	 * Implements the handler.
	 */
	public final void run()
	{
		// The guard is lowered only for this request and raised again straight afterwards, so
		// other focus changes still see it set.
		owner.setFocusGuard(false);
		owner.focusTarget.requestFocus();
		owner.setFocusGuard(true);
	}

}
