/*
 * Icon button tooltipped "Load URL"; each click runs a UrlLoadListener bound to this button's
 * owner panel.
 */
package com.obvelor.grid;

import com.obvelor.product.Resources;

final class UrlButton extends TooltipButton {
	final LinkEditorPanel owner;

	public UrlButton(LinkEditorPanel owner) {
		super(Resources.getIcon("BTN_URL"), "Load URL");
		this.owner = owner;
		addActionListener(new UrlLoadListener(this, owner));
	}
}
