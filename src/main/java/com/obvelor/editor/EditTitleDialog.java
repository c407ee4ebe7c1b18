/*
 * Dialog that edits a title in a single input field, prefilled with the card's name when a card is
 * given. An optional message appears above the field as a transparent, disabled label drawn in the
 * dialog's foreground colour. A key listener tied to this dialog watches the field, and the dialog
 * refuses to close on a result while the text is blank.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class EditTitleDialog extends BaseDialog
{
	final InputField textField;

	private TitleLabel titleLabel;


	public EditTitleDialog(Dimension dimension, Frame frame, WorkspaceSettings model, TreeItem card)
	{
		this(dimension, frame, model, card, null, "Edit Title");
	}


	public EditTitleDialog(Dimension dimension, Frame frame, WorkspaceSettings model, TreeItem card, String titleMessage, String dialogTitle)
	{
		super(frame);
		setTitle(dialogTitle);
		setResizable(false);
		textField = new InputField();
		textField.setFont(WorkspaceSettings.getEditFont());
		textField.setForeground(WorkspaceSettings.getTextColor());
		textField.addKeyListener(new EnterKeyListener3(this));
		JComponent component;
		// Without a message, the field alone becomes the content; with one, a panel stacks the
		// label over the field.
		if(titleMessage != null)
		{
			titleLabel = new TitleLabel();
			titleLabel.setOpaque(false);
			titleLabel.setEnabled(false);
			titleLabel.setDisabledTextColor(getForeground());
			titleLabel.setText(titleMessage);
			JPanel panel;
			(panel = new JPanel(new BorderLayout(4, 4))).add(titleLabel, "Center");
			panel.add(textField, "South");
			component = panel;
		}
		else
		{
			component = textField;
		}
		if(card != null)
		{
			textField.setText(card.getName2());
		}
		addContent(component);
		setSize(dimension);
	}


	@Override
	public final boolean isCloseOnResult()
	{
		String s;
		// Null, empty or exactly one space keeps the dialog open and reselects the text; two
		// spaces or padded text still pass.
		if((s = textField.getText()) == null || s.length() == 0 || s.equals(" "))
		{
			focusDefault();
			return false;
		}

		return true;
	}


	@Override
	public final void focusDefault()
	{
		// Placing the caret at 0 and then moving it to the end selects the whole text, so typing
		// replaces it.
		textField.setCaretPosition(0);
		textField.moveCaretPosition(textField.getDocument().getLength());
		textField.requestFocus();
	}
}
