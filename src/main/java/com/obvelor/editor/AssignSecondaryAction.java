/*
 * Click handler that opens the assignment dialog in mode 1, where the group's current card is
 * passed to Project.assignCategory with each chosen entry.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssignSecondaryAction implements ActionListener {

    private TreeItem item;
    private ActionTarget owner;

    AssignSecondaryAction(ActionTarget target, TreeItem itemRef) {
        this.owner = target;
        this.item = itemRef;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // AssignmentDialog.showAssignment does nothing when getProject returns null.
        AssignmentDialog.showAssignment(this.owner.getProject(), this.owner.getProject().getSelection(), 1, this.item);
    }
}
