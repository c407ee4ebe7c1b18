package com.obvelor.grid;

import com.obvelor.editor.Project;

/**
 * Base implementation for Editors of all kinds.
 */
public abstract class EditorBase {
	Project project;
	Selection context = null; 

	/**
	 * Sets only context, so project stays null until assigned elsewhere.
	 */
	public EditorBase(Selection context) {
		this.context = context;
	}
}
