package com.obvelor.editor;

import java.awt.Insets;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

/**
 * An <code>InputField</code> is similar to a JTextField to provide editing
 * entry, but takes its styles from a model in order to update itself.
 */
public class InputField extends JTextPane {

	private Project model;
	/**
	 * Matches a single newline, carriage return or tab character.
	 */
	Pattern controlCharPattern = Pattern.compile("[\n\r\t]");
	/**
	 * This field is never shown; only its border is borrowed so the pane looks like a text field.
	 */
	private final JTextField measureField = new JTextField();
	boolean dirty = false;

	/**
	 * Construct the input field without margins, using the border of a text field.
	 */
	public InputField() {
		setDocument(new UpperCaseDocument(this));
		setMargin(new Insets(0,0,0,0));
		setBorder(measureField.getBorder());
		setDragEnabled(false);
	}

	/**
	 * Set the model/style for this input field.
	 */
	public final void setModel(Project model) {
		this.model = model;
		refreshStyles();
	}

	/**
	 * Fetch the model for this input field.
	 */
	public final Project getModel() {
		return model;
	}

	/**
	 * Copy down the model's styles to this input field.
	 */
	protected final void refreshStyles() {
		// A null model leaves the current styles as they are.
		if (model != null) {
			setLogicalStyle(model.getHistory().defaultStyle);

			StyledDocument doc = (StyledDocument) getDocument();
			// The compact style is merged over the whole text, at character and paragraph level,
			// after the logical style is set.
			doc.setCharacterAttributes(0, doc.getLength(), model.getHistory().compactStyle, false);
			doc.setParagraphAttributes(0, doc.getLength(), model.getHistory().compactStyle, false);
		}
	}
}
