package com.obvelor.grid;

import java.awt.Color;

/**
 * Calls a TextEditorPane makes back to the editor that hosts it.
 */
public interface EditorBridge {

	/**
	 * Forces everything to reload.
	 */
	abstract void refreshView();

	/**
	 * Locks UI to disable editing.
	 */
	abstract void lockEditing();

	/**
	 * Unlocks UI to enable editing.
	 */
	abstract void unlockEditing();

	/**
	 * Applies a highlight color.
	 */
	abstract void setHighlightColor( Color color );

	/**
	 * Validates a name change.
	 */
	abstract boolean validateName( String name );

	abstract void save();

	abstract void cancelEdit();

	/**
	 * Counterpart of setHighlightColor.
	 */
	abstract Color getHighlightColor();
	
}
