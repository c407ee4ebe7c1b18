/*
 * Contract for receiving ObjectEvent notifications and resetting handler state.
 */
package com.obvelor.editor;

public interface EventHandler
{
	public void handle(ObjectEvent event);
	
	public void reset();
}
