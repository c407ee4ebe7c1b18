/*
 * Applies the editor model's bold style to the current selection, passing the plain-weight style
 * as well, and does nothing while the editor has no model.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplySelectionAction extends AbstractAction {

	private TextEditor editor;

	ApplySelectionAction(TextEditor t) {

		super();

		editor = t;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		if (editor.model != null) {

			int start = editor.getSelectionStart();

			// The length is end minus start, so an empty selection gives a length of zero.
			editor.applyAttributes(start,
					(editor.getSelectionEnd() - start),
					editor.model.getStyles()
							.boldStyle,
					editor.model.getStyles()
							.plainWeightStyle);
		}
	}
}
