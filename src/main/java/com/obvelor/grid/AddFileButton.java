/*
 * Icon button tooltipped "Select a File"; each click runs an AddFileListener bound to this
 * button's owner panel.
 */
package com.obvelor.grid;

import com.obvelor.product.Resources;

final class AddFileButton extends TooltipButton {
	final LinkEditorPanel owner;

	public AddFileButton(LinkEditorPanel owner) {
		super(Resources.getIcon("BTN_SHORTCUT_ADD"), "Select a File");
		this.owner = owner;
		addActionListener(new AddFileListener(this, owner));
	}
}
