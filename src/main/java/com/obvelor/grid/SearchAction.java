package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Initiates a search of the text in a RichTextEditor.
 * 
 * @see com.obvelor.grid.RichTextEditor
 */
final class SearchAction extends AbstractAction
{

	private RichTextEditor editor;

	/**
	 * The standard constructor.
	 * 
	 * @param rte the rich text editor
	 */
	SearchAction(RichTextEditor rte)
	{
		this.editor = rte;
	}

	/**
	 * @see javax.swing.Action#actionPerformed(ActionEvent)
	 */
	public final void actionPerformed(ActionEvent e)
	{
		// Each F8 press opens the find dialog of the editor this action was built for.
		this.editor.showFindDialog();
	}
}
