/*
 * When run, has the card editor panel paint itself with its current Graphics.
 */
package com.obvelor.editor;

final class PanelRepaintTaskTwo implements Runnable {
	private CardEditorPanel panel;
	PanelRepaintTaskTwo(CardEditorPanel w) {
		this.panel = w;
	}
	
	public final void run() {
		panel.paintIfReady(panel.getGraphics());
	}
}
