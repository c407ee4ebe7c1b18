package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Applies the underline style to the selection of a rich text editor. The
 * <code>actionPerformed</code> method relies on the settings of the editor's
 * project.
 * 
 * @see ApplyStyleOneAction
 * @see ApplyStyleTwoAction
 * @see ApplyStyleThreeAction
 */
final class ApplyStyleAction extends AbstractAction
{

	private RichTextEditor editor;

	/**
	 * The standard constructor.
	 */
	ApplyStyleAction(RichTextEditor rte2)
	{
		this.editor = rte2;
	}

	/**
	 * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent e)
	{

		// Without a project there are no settings to read, so the shortcut does nothing.
		if (editor.project == null) return;

		int startIndex = editor.getSelectionStart();
		Settings s = editor.project.getSettings(), s2 = editor.project.getSettings();
		int endIndex = editor.getSelectionEnd();

		// The length is end minus start. A selection from 10 to 15 styles 5 characters, and with
		// no selection the length is 0.
		editor.applyStyle(startIndex, endIndex - startIndex, s.underlineStyle, s2.underlineMode);
	}
}
