/*
 * Removes the views under the selected project's cards root from the project's selection, then
 * fires a code 21 RowEvent that carries that selection.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ResetSelectionAction2 extends AbstractAction {
    ResetSelectionAction2(Snc app) {
    }

    public final void actionPerformed(ActionEvent evt) {
        Project project;
        (project = Snc.getApp().getSelectedProject()).getSelection().deselect(project.getCardsRoot().getViews());
        project.fireEvent(new RowEvent(this, project, project.getSelection(), 21));
    }
}
