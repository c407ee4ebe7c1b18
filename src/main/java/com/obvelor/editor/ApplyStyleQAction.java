/*
 * Applies the left-margin paragraph style from a Format to the paragraph holding the editor's
 * selection start, then returns focus to the editor and reports the change.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.ui.util.EndNoteXmlImporter;

final class ApplyStyleQAction implements ActionListener {
	private ElementMenuAdapter owner;
	private Format item;
	
	ApplyStyleQAction(ElementMenuAdapter menu, Format rs) {
		owner = menu;
		item = rs;
	}
	
	public final void actionPerformed(ActionEvent ev) {
		// A length of 1 from the selection start affects only the paragraph holding that offset,
		// and the true flag asks for the style to replace the existing paragraph attributes.
		owner.editor.editor.document
			.setParagraphAttributes(owner.editor.editor
					.getSelectionStart(), 1, item.leftMarginStyle, true);
		owner.editor.editor.requestFocus();
		owner.editor.editor.setEditable(true);
		owner.editor
				.onChanged(new EndNoteXmlImporter(
						item.leftMarginStyle));
	}
}
