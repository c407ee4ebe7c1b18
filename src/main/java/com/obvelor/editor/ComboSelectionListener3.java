/*
 * Copies the level of the item chosen in a ReportView's type combo onto the view's card and fires
 * a code 1 SncEvent on the project, unless the view is flagged as updating.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.reference.Unsorted;

final class ComboSelectionListener3 implements ActionListener {
    private ReportView owner;

    ComboSelectionListener3(ReportView content) {
        owner = content;
    }

    public final void actionPerformed(ActionEvent evt) {
        if (!owner.updating) {
            TreeItem item;
            // An Unsorted entry is not applied: the combo is set back to index 0 and the card
            // keeps its level.
            if ((item = (TreeItem) owner.typeCombo.getSelectedItem()) instanceof Unsorted) {
                owner.typeCombo.setSelectedIndex(0);
                return;
            }

            owner.card.setLevel(item.getLevel());
            owner.project.fireEvent(new SncEvent(owner, owner.getCard(), owner.card, 1));
        }
    }
}
