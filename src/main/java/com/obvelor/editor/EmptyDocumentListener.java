/*
 * Watches a document and, whenever an edit leaves it empty, replaces the owner's results viewport
 * content with its status label; edits that leave text behind change nothing.
 */
package com.obvelor.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class EmptyDocumentListener implements DocumentListener {
    private SearchResultsPanel owner;
    
    EmptyDocumentListener(SearchResultsPanel owner1) {
        owner = owner1;
    }
    
    public void changedUpdate(DocumentEvent e) {
        updateEmptyState(e);
    }

    public void insertUpdate(DocumentEvent e) {
        updateEmptyState(e);
    }

    public void removeUpdate(DocumentEvent e) {
        updateEmptyState(e);
    }

    private void updateEmptyState(DocumentEvent e) {
        // All three change kinds funnel here, so only the length after the edit decides: deleting
        // the last character triggers the swap.
        if (e.getDocument().getLength() == 0) {
            owner.resultsScrollPane.getViewport().removeAll();
            owner.resultsScrollPane.getViewport().add(owner.statusLabel);
        }
    }
}
