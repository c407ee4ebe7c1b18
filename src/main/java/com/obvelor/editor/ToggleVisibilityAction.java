/*
 * Calls showRelated on the editor window, passing the current visibility of its related content
 * panel.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleVisibilityAction extends AbstractAction
{

	private CardEditorPanel window;

	ToggleVisibilityAction(CardEditorPanel cardEditorPane)
	{
		super();
		this.window = cardEditorPane;
	}

	public final void actionPerformed(ActionEvent e)
	{
		this.window.showRelated(
				this.window.relatedContent.isVisible());
	}
}
