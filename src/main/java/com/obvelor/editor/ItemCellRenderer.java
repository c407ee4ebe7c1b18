/*
 * Renders TreeItem list entries as their getName2 text and icon. When the item has a foreground
 * color, the icon is tinted by wrapping it in a ColorIcon.
 */
package com.obvelor.editor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public final class ItemCellRenderer extends DefaultListCellRenderer {

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {

		// An empty string goes to the default renderer, so values that are not TreeItems show
		// blank. cellHasFocus is forced to false, so no focus border is drawn.
		JLabel label = (JLabel) super.getListCellRendererComponent(list, "", index,
				isSelected, false);

		if (value != null && value instanceof TreeItem) {
			TreeItem n = (TreeItem) value;

			label.setText(n.getName2());

			if (n.getForeground() != null) {
				label.setIcon(new ColorIcon(n.getIcon(), n
						.getForeground()));
			}
			else {
				label.setIcon(n.getIcon());
			}
		}

		return label;
	}
}
