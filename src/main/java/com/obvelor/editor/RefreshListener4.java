/*
 * Listener type with a single callback that asks an object to refresh.
 */
package com.obvelor.editor;

import java.util.EventListener;

public interface RefreshListener4 extends EventListener {

	public void refresh();
}
