package com.obvelor.grid;

import com.obvelor.product.Resources;

/**
 * An opener to load the file in a text field as a shortcut.
 */
final class ShortcutButton extends TooltipButton {
	final LinkEditorPanel owner;

	/**
	 * Creates a button in the LinkEditor for loading its text field content.
	 */
	public ShortcutButton(LinkEditorPanel owner) {
		// Opens whatever the editor text holds, adding a file scheme when needed.
		super(Resources.getIcon("BTN_SHORTCUT"), "Load File for Shortcut");
		this.owner = owner;
		addActionListener(new ShortcutLoadListener(this, owner));
	}
}
