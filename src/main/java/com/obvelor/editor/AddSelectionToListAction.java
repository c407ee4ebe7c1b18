/*
 * Deselects nothing: it selects, in one call, a list built from the current project's cards-root
 * views followed by each view's entries, then announces the changed selection on that project.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;

final class AddSelectionToListAction extends AbstractAction {
    /**
     * The app argument is ignored, and the project comes from Snc.getApp() on each run.
     */
    AddSelectionToListAction(Snc app) {
    }

    /**
     * Selects every view under the cards root plus all entries of each view, then fires event code
     * 20.
     */
    public final void actionPerformed(ActionEvent evt) {
        Project project = Snc.getApp().getSelectedProject();

        ArrayList entries = new ArrayList();
        entries.addAll(project.getCardsRoot().getViews());

        Iterator iterator;
        for (iterator = project.getCardsRoot().getViews().iterator(); iterator.hasNext(); ) {
            entries.addAll(((TreeItem) iterator.next()).getEntries());
        }

        project.getSelection().select(entries);
        // The event fires after selecting, so listeners see the updated selection.
        project.fireEvent(new RowEvent(this, project, project.getSelection(), 20));
    }
}
