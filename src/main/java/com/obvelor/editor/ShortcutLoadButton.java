package com.obvelor.editor;

import com.obvelor.product.IconLoader;

/**
 * An opener to load the file in a text field as a shortcut.
 */
final class ShortcutLoadButton extends TooltipIconButton {
	final NoteEditorDialog owner;

	/**
	 * Creates a button in the LinkEditor for loading its text field content.
	 */
	public ShortcutLoadButton(NoteEditorDialog owner) {
		// Opens whatever the editor text holds, adding a file scheme when needed.
		super(IconLoader.getIcon("BTN_SHORTCUT"), "Load File for Shortcut");
		this.owner = owner;
		addActionListener(new UrlOpenListener(this, owner));
	}
}
