/*
 * Mouse listener that handles no press itself and instead queues a TabChangeRunnable with this
 * adapter and the event on the Swing event thread.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class DeferredMouseAdapter extends MouseAdapter {

	final DeckBrowserPanel		owner;

	DeferredMouseAdapter(DeckBrowserPanel c) {
		this.owner = c;
	}

	public final void mousePressed(MouseEvent e) {

		// invokeLater runs the task after the current event has finished dispatching, so other
		// listeners on the same press act first.
		SwingUtilities.invokeLater(new TabChangeRunnable(this,e));
	}
}// end DeferredMouseAdapter.java
