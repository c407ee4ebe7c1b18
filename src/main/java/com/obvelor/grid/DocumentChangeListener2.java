/*
 * Mirrors user edits of a SpellingTextPane's document into its current node. Each insert or remove
 * marks the pane dirty, copies the whole text into the node's label, calls
 * ItemActions.disableEditing and sets the project modified. Attribute-only changes are ignored,
 * and so is every change made while the pane's replacing flag is set.
 */
package com.obvelor.grid;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

final class DocumentChangeListener2 implements
    DocumentListener {
    private SpellingTextPane pane;
    DocumentChangeListener2( SpellingTextPane pane )
    {
        this.pane = pane;
    }
    public final void changedUpdate(final DocumentEvent event) { }
    public final void insertUpdate(final DocumentEvent event) {
        handleChange(event);
    }
    public final void removeUpdate(final DocumentEvent event) {
        handleChange(event);
    }
    private boolean handleChange(DocumentEvent event)
    {
        boolean result = true;
      // replaceText raises this flag, so loading a node's text neither marks the pane dirty nor
      // writes that text back into the node.
      if(pane.replacing)
            return false;
        // dirty is set even when no node is attached, so the next recheckSpelling treats the text
        // as edited.
        pane.dirty = true;
        if(pane.undoManager != null)
        {
            try {
                // The full document text is copied on every keystroke, not just the changed span;
                // a failed read returns false and skips the project update.
                String Text = event.getDocument().getText(0, event.getDocument
                    ().getLength());
                pane.undoManager.setLabel(Text);
                ItemActions.disableEditing(pane.project);
                pane.project.setModified(true);
            } catch(BadLocationException e) {
                result = false;
            }
        }
        else
            result = false;
        return result;
    }
}
