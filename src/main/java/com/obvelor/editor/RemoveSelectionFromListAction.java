/*
 * Deselects, in one call, the current project's cards-root views together with each view's
 * entries, then announces the changed selection on that project.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;

final class RemoveSelectionFromListAction extends AbstractAction {
    /**
     * The app argument is ignored, and the project comes from Snc.getApp() on each run.
     */
    RemoveSelectionFromListAction(Snc app) {
    }

    /**
     * Same walk as AddSelectionToListAction, but it deselects and fires event code 21 instead of
     * 20.
     */
    public final void actionPerformed(ActionEvent evt) {
        Project project = Snc.getApp().getSelectedProject();

        // Views go in first, then each view's entries in iteration order, and duplicates are not
        // filtered out.
        ArrayList entries = new ArrayList();
        entries.addAll(project.getCardsRoot().getViews());

        Iterator iterator;
        for (iterator = project.getCardsRoot().getViews().iterator(); iterator.hasNext(); ) {
            entries.addAll(((TreeItem) iterator.next()).getEntries());
        }

        project.getSelection().deselect(entries);
        project.fireEvent(new RowEvent(this, project, project.getSelection(), 21));
    }
}
