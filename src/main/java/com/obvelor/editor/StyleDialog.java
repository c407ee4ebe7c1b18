/*
 * Dialog for naming a custom text style and choosing its font. open loads a style into the panel,
 * and isCloseOnResult writes the edited name and font back into that same style object and always
 * lets the dialog close.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;

public final class StyleDialog extends BaseDialog {
	public StyleDialog(Frame parent) {
		super(parent,"Cancel","Ok",null);

		this.stylePanel = new StyleEditorPanel(this);

		this.addContent(this.stylePanel);
		
		this.setSize(new Dimension(500,300));
		
		this.setResizable(false);
	}

	@Override
	public boolean isCloseOnResult() {
		// Relies on open having set the style; the TextStyle that was passed in is changed in
		// place rather than replaced.
		this.style.font = this.stylePanel.fontButton.getSelectedFont();

		this.style.name = this.stylePanel.styleNameField.getText();

		return true;
	}

	@Override
	public void focusDefault() {
		// Putting the caret at 0 and then moving it to the document end selects the whole name, so
		// typing replaces it.
		this.stylePanel.styleNameField.setCaretPosition(0);
		
		this.stylePanel.styleNameField.moveCaretPosition(this.stylePanel.styleNameField.getDocument().getLength());
		
		this.stylePanel.styleNameField.requestFocus();
	}

	public void open(Project screenplay, TextStyle textStyle) {
		this.style = textStyle;
		
		if (textStyle.name == null) {
			this.setTitle("Define a Custom Style");
		} else {
			this.setTitle("Edit Custom Style");
		}
		this.stylePanel.fontButton.setSampleColor(WorkspaceSettings.getTextColor());
		this.stylePanel.fontButton.setSelectedFont(textStyle.font);
		this.stylePanel.styleNameField.setText(textStyle.name);
	}

	private StyleEditorPanel stylePanel;

	TextStyle style;
}
