/*
 * Maps the editor's vertical scroll position to a document offset and queues a SelectCellTask with
 * that offset on the event thread.
 */
package com.obvelor.editor;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.SwingUtilities;

final class ScrollSyncListener implements AdjustmentListener
{

	final CardEditorPanel window;

	ScrollSyncListener(CardEditorPanel cardEditorPane)
	{
		this.window = cardEditorPane;
	}

	public final void adjustmentValueChanged(final AdjustmentEvent event)
	{
		int max = this.window.editorScroll.getVerticalScrollBar().getMaximum();
		int height = this.window.editorScroll.getVerticalScrollBar()
				.getHeight();
		// Uses the middle of the visible band. For example, maximum 1000, height 200 and value 300
		// give loc 400 and ratio 0.4, which is offset 2000 in a 5000-character document.
		double loc = event.getValue() + 0.5 * height;
		double rat = loc / max;
		final int pos = (int) (this.window.editor.getDocument().getLength() * rat);
		SwingUtilities.invokeLater(new SelectCellTask(this, pos));
	}
}
