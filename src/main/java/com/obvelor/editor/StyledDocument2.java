/*
 * Styled document that keeps a value store in step with its text and asks the editor pane for
 * input rules. An insert drops a lone tab unless the pane is read-only, uses the pane's current
 * attributes when inserting at its recorded index, and then reports offset and text to the store.
 * A removal reports offset and length to the store and passes null and -1 to the pane's
 * setAttributes.
 */
package com.obvelor.editor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

final class StyledDocument2 extends DefaultStyledDocument
{
    private ValueStore store;

    private EditorPane pane;

    public StyledDocument2(EditorPane pane, ValueStore store)
    {
        super();
        this.pane = pane;
        this.store = store;
    }

    @Override
    public final void setParagraphAttributes(int offset, int length, AttributeSet s, boolean replace)
    {
        // Paragraph attribute changes hold the lock of the object returned by store.getValue(), so
        // they cannot overlap other code that locks the same object.
        synchronized (store.getValue())
        {
            super.setParagraphAttributes(offset, length, s, replace);
        }
    }

    @Override
    public final void insertString(int offset, String str, AttributeSet a) throws BadLocationException
    {
        // Only a single-character tab is dropped; longer strings that contain tabs are inserted
        // unchanged.
        if ((!pane.isReadOnly()) && (str.length() == 1) && (str.equals("\t"))) return;

        if ((pane.currentAttributes != null) && (offset == pane.currentAttrIndex))
        {
            super.insertString(offset, str, pane.currentAttributes);
        }
        else
        {
            super.insertString(offset, str, a);
        }
        store.setValue(offset, str);
    }

    @Override
    public final void remove(int offset, int len) throws BadLocationException
    {
        super.remove(offset, len);
        store.setIntValue(offset, len);
        pane.setAttributes(null, -1);
    }
}
