/*
 * Renders TreeItems in a ReportView list by their getName2 text and icon, tinting the icon with
 * the card's foreground color when the card and that color are set.
 */
package com.obvelor.editor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import com.obvelor.snc.reference.Unsorted;

final class ItemCellRenderer2 extends DefaultListCellRenderer {
    private ReportView owner;

    ItemCellRenderer2(ReportView content) {
        super();
        owner = content;
    }

    @Override
    public final Component getListCellRendererComponent(JList list, Object value,
                                                        int index, boolean isSelected, boolean flag) {
        // Null and non-TreeItem values get the renderer itself without the base class preparing
        // it, so it still shows whatever text and colors the previous cell left.
        if (value == null || !(value instanceof TreeItem)) {
            return this;
        }

        JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, flag);
        TreeItem item = (TreeItem) value;
        label.setText(item.getName2());

        // Unsorted entries show only their name, because the base renderer clears the icon for any
        // value that is not an Icon.
        if (!(item instanceof Unsorted)) {
            if (owner.card != null && owner.card.getForeground() != null) {
                label.setIcon(new ColorIcon(item.getIcon(), owner.card.getForeground(), 1));
            } else {
                label.setIcon(item.getIcon());
            }
        }

        return label;
    }
}
