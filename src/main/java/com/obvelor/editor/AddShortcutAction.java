/*
 * An icon button that, when pressed, runs a BrowseFileListener built from this button and its
 * owning SettingsDialog.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;

final class AddShortcutAction extends TooltipIconButton {

    /**
     * Kept package-visible; the same dialog is also handed to the BrowseFileListener.
     */
    final SettingsDialog owner;

    public	AddShortcutAction(SettingsDialog owner) {
	super(IconLoader.getIcon("BTN_SHORTCUT_ADD"), "Select a File");

	this.owner = owner;

	addActionListener(new BrowseFileListener(this, owner));
    }
}
