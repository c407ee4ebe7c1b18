package com.obvelor.editor;

/** Repaints the color editor of the dialog. */

final class DeferredRepaintTask implements Runnable {
	
	private ProjectColorsDialog owner;

	DeferredRepaintTask(ProjectColorsDialog dialog) {
		owner = dialog;
	}
	
	/**
	 * Same effect as RepaintTask: repaints the dialog's color editor when run.
	 */
	public void run() {
		owner.colorEditor.repaint();
	}
	
}
