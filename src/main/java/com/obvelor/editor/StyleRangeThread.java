package com.obvelor.editor;

import com.obvelor.ui.util.AbstractToken;
import com.obvelor.ui.util.Range;
import com.obvelor.ui.util.TextDocumentUtil;

import java.io.IOException;
import java.util.Vector;

import javax.swing.text.AttributeSet;

/**
 * Background thread that applies text styles to queued document ranges, one range per pass, and
 * sleeps when the queue is empty.
 */
final class StyleRangeThread extends Thread {
	private EditorPane editor;
	private volatile Vector pending = new Vector();
	private volatile boolean idle = false;
	private volatile boolean cancelled = false;
	
	/**
	 * Guards the pending queue shared by the enqueuer and the style thread
	 */
	Object lock = new Object();

	StyleRangeThread(EditorPane editor) {
		this.editor = editor;
	}

	/**
	 * Sets the cancel flag so a styling pass stops at its next token, then drops every queued
	 * range. The next enqueue clears the flag again.
	 */
	public final void cancelPending() {
		this.cancelled = true;
		synchronized (this.lock) {
			this.pending.removeAllElements();
		}
	}
	
	/**
	 * Queues a range for styling and wakes the thread if it is idle.
	 * 
	 * @param start offset of the range
	 * @param length length of the range in characters (signed integer)
	 */
	public synchronized final void enqueue(int start, int length) {
		synchronized (this.lock) {
			this.cancelled = false;
			this.pending.add(new Range(this, start, length));
			// The interrupt ends the long sleep in run so the new range is picked up at once.
			if (this.idle) {
				interrupt();
			}
		}
	}
	
	@Override
	public final void run() {
		int start = -1;
		int length = 0;
		// set when a range was styled in this pass; the thread only sleeps when nothing was done
		boolean worked = false;
		
		while (true) {
			synchronized (this.lock) {
				if (this.pending.size() > 0) {
					Range range = (Range)this.pending.elementAt(0);
					this.pending.removeElementAt(0);
					start = range.start;
					length = range.length;
				} else {
					worked = false;
					start = -1;
					length = 0;
					// set under the lock so a range queued from now on sends an interrupt
					this.idle = true;
				}
			}
			
			// let's do the work
			if (start != -1) {
				// The sign of length is dropped: start 10 with length 4 or -4 both give end 14.
				int end = start + (length >= 0 ? length : -length);
				int pos = start;
				
				// move the start back to the preceding boundary
				if ((pos = TextDocumentUtil.findWordBoundary(editor.getDocument(), -1, pos)) > 0) pos++;
				start = pos;
				try {
					AbstractToken token;
					int tokenEnd = start;
					editor.textCache.reset(editor.textSource, 0, start, 0);
					editor.textSource.setOffset(start);
					for (token = editor.textCache.nextToken(); !cancelled && token != null; ) {
						// Tokens that reach past the current document length are not styled, and
						// tokenEnd does not advance for them.
						if (token.getEnd() <= editor.getDocument().getLength()) {
							// style the token
							if (!token.isWhitespace()) {
								AttributeSet attributes = editor.model.getStyles().defaultForeground;
								// Single-character tokens keep the default foreground without a
								// lookup.
								if (token.getText().length() > 1) {
									if ((attributes = editor.findAttributes(token)) == null) {
										attributes = editor.model.getStyles().defaultForeground;
									}
								}
								try {
									editor.document.setCharacterAttributes(token.getStart(), token.getEnd() - token.getStart(), attributes, false);
								} catch (Exception e) {
									e.printStackTrace();
								} catch (Throwable t) {
									t.printStackTrace();
								}
							}
							tokenEnd = token.getEnd();
						}
						// Reading stops after the first token that ends at or past end, so the
						// last styled token may reach beyond the range.
						if (tokenEnd < end) {
							token = editor.textCache.nextToken();
						} else {
							token = null;
						}
					}
				} catch (IOException ioe) {
					// ignored
				}
				worked = true;
			}

			// idle is set before sleeping so enqueue knows it must interrupt.
			this.idle = true;
			if (!worked) {
				try {
					// 16777215 ms is about four and a half hours, so the thread in effect waits
					// for an interrupt from enqueue.
					sleep(16777215);
				} catch (InterruptedException ie) {
					// woken up by enqueue
				}
			}
			this.idle = false;
		}
	}
}
