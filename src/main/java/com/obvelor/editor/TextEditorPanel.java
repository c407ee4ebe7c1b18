/*
 * A text editor that always allows editing, never reports itself busy and has highlighting turned
 * off.
 */
package com.obvelor.editor;

public final class TextEditorPanel extends TextEditor {

	public TextEditorPanel(ElementState esp) {
		super(esp);
	}
	@Override
	public final boolean canEdit() {
		return true;
	}
	@Override
	public final boolean isBusy() {
		return false;
	}
	@Override
	public final boolean isHighlightingEnabled() {
		return false;
	}
}
