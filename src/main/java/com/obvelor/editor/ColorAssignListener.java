/*
 * Applies the order value fixed when this menu entry was built to the project's selected items,
 * fires a code 8 SncEvent on the selected deck for each changed item, then clears the menu's check
 * marks.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorAssignListener implements ActionListener {
    private PriorityMenu owner;
    private int index;

    public ColorAssignListener(PriorityMenu menu, int level) {
        owner = menu;
        index = level;
    }

    public final void actionPerformed(ActionEvent evt) {
        TreeItem[] items = owner.host.getContext().getProject().getSelectedItems();
        for (int i = 0; i < items.length; i++) {
            TreeItem item;
            // Only expanded items are changed; the others are skipped and get no event.
            if ((item = items[i]).isExpanded()) {
                item.setOrder(index);
                owner.host.selectedDeck.fireEvent(new
                        SncEvent(this, owner.host.context.getProject(),
                        item, 8));
            }
        }

        owner.clearChecks();
    }
}
