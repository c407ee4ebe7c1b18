/*
 * Applies a stored paragraph style at the editor's caret when a menu item fires. It then refocuses
 * the editor, makes it editable and reports the change to the owner, wrapping the same body style.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.ui.util.EndNoteXmlImporter;

final class ApplyStyleListener2 implements ActionListener
{
	private Format style;

	private ElementMenuAdapter owner;


	ApplyStyleListener2(ElementMenuAdapter adapter, Format style)
	{
		super();
		owner = adapter;
		this.style = style;
	}


	public final void actionPerformed(ActionEvent actionEvent)
	{
		// A length of 1 from the selection start reaches only the paragraph holding that offset,
		// and replace=true drops that paragraph's earlier attributes.
		TextEditor textEditor;
		Format format;
		(textEditor = owner.editor.editor).document.setParagraphAttributes
				(owner.editor.editor.getSelectionStart(), 1, (format = style).bodyStyle, true);
		owner.editor.editor.requestFocus();
		owner.editor.editor.setEditable(true);
		Format format1;
		owner.editor.onChanged(new EndNoteXmlImporter((format1 = style).bodyStyle));
	}
}
