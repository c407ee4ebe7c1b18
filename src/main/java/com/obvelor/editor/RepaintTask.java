package com.obvelor.editor;

/** Repaints the color editor of the dialog. */

final class RepaintTask implements Runnable {
	
	private ProjectColorsDialog owner;
	
	RepaintTask(ProjectColorsDialog dialog) {
		owner = dialog;
	}
	
	/**
	 * As a Runnable, the repaint can run later on whichever thread executes it.
	 */
	public void run() {
		owner.colorEditor.repaint();
	}
}
