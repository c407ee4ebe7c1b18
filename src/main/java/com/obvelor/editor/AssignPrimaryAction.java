/*
 * Click handler that opens the assignment dialog in mode 0, where each chosen entry gets the
 * group's current card assigned to it through Project.assignCards.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssignPrimaryAction implements ActionListener {

    private TreeItem item;
    private ActionTarget owner;

    AssignPrimaryAction(ActionTarget target, TreeItem itemRef) {
        this.owner = target;
        this.item = itemRef;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The project is read from the target on each click, so a project switched in after
        // construction is the one used.
        AssignmentDialog.showAssignment(this.owner.getProject(), this.owner.getProject().getSelection(), 0, this.item);
    }
}
