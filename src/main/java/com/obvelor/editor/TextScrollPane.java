/*
 * Thin scroll pane holding a ScriptTextPane whose focus and document listeners receive this pane;
 * setText replaces all text using the body style.
 */
package com.obvelor.editor;

import javax.swing.text.BadLocationException;

public final class TextScrollPane extends ThinScrollPane
{
	ScriptTextPane editor;
	boolean updating = false;
	Themeable owner;

	public TextScrollPane(Themeable owner)
	{
		this.owner = owner;
		this.editor = new ScriptTextPane();
		this.editor.addFocusListener(new DeckFocusListener(this));
		this.editor.getDocument().addDocumentListener(new InputDocumentListener(this));
		getViewport().add(this.editor);
	}

	public final void setItem(Project model)
	{
		this.editor.setStyleModel(model);
	}

	protected final void setText(String text)
	{
		try
		{
			// Removing and then inserting fires two document events; offsets 0 and the current
			// length are always in range.
			this.editor.getDocument().remove(0, this.editor.getDocument().getLength());
			this.editor.getDocument().insertString(0, text, this.editor.model.getStyles().bodyStyle);
		}
		catch (BadLocationException ie)
		{
		}
	}

	protected final void setTextSilently(String s)
	{
		// updating is true only while setText runs, so the listeners, which hold this pane, can
		// tell these edits from others.
		this.updating = true;
		setText(s);
		this.updating = false;
	}

	@Override
	public final void requestFocus()
	{
		this.editor.requestFocus();
	}

	protected final void setCaretPosition(int pos)
	{
		this.editor.setCaretPosition(pos);
	}
}
