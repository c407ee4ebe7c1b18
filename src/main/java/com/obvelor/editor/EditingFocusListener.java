/*
 * Ends table cell editing when the component loses focus by reporting editingStopped to the cell
 * editor's owner, with this listener as the event source; gaining focus does nothing.
 */
package com.obvelor.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.event.ChangeEvent;

final class EditingFocusListener implements FocusListener
{

	private TextCellEditor editor;

	EditingFocusListener(TextCellEditor paramTextCellEditor, ScriptTable table)
	{
		this.editor = paramTextCellEditor;
	}

	public final void focusGained(FocusEvent focusEvent)
	{
	}

	public final void focusLost(FocusEvent focusEvent)
	{
		this.editor.owner.editingStopped(new ChangeEvent(this));
	}
}
