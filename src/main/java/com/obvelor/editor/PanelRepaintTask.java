package com.obvelor.editor;

final class PanelRepaintTask implements Runnable {
	private CardEditorPanel panel;
	PanelRepaintTask(CardEditorPanel w) {
		this.panel = w;
	}
	
	public final void run() {
		// getGraphics is null until the panel is displayable, so paintIfReady receives null then.
		panel.paintIfReady(panel.getGraphics());
	}
}
