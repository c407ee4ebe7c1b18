/*
 * Stores a document, a selection and a node. On click it selects that node, makes the selection
 * current in the document and sends a kind-0 ChangeEvent.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectionAction implements ActionListener
{
    private DeckNode project;
    private Project document;
    private Selection workspace;
    
    public SelectionAction(final ProjectPanel panel) {
    }
    
    /**
     * ProjectPanel calls this whenever a button's target changes; each call replaces the earlier
     * binding.
     */
    public final void bind(final Project document, final Selection state, final DeckNode item) {
        this.document = document;
        this.project = item;
        this.workspace = state;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        // Clicks do nothing before the first bind or after binding a null node.
        if (this.project == null) {
            return;
        }
        // The node is selected first, then the state is installed, then listeners are notified, so
        // the event carries the updated selection.
        this.workspace.select(this.project);
        this.document.setSelectionState(this.workspace);
        this.document.updateButtonStates(new ChangeEvent(this, this.document, this.workspace, 0));
    }
}
