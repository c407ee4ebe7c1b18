/*
 * List renderer for TreeItem entries that shows getName2 as the text and, except for Unsorted
 * items, a ColorIcon built from the item's icon. The panel argument is not kept.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import com.obvelor.snc.reference.Unsorted;

final class ItemCellRenderer3 extends DefaultListCellRenderer {

	ItemCellRenderer3(ColorSelectorPanel panel) {
		super();
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {

		// A null or non-TreeItem value skips the superclass call, so the renderer comes back with
		// whatever text and colours it last had.
		if(value != null && value instanceof TreeItem) {

			JLabel tempLabel = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			TreeItem tempItem = (TreeItem)value;

			tempLabel.setText(tempItem.getName2());

			// The superclass call clears the icon for non-Icon values, so Unsorted rows are drawn
			// without one.
			if(!(tempItem instanceof Unsorted)) {

				ColorIcon factory = new ColorIcon(tempItem.getIcon(), Color.white, 1);

				tempLabel.setIcon(factory);
			}

			return tempLabel;
		}

		return this;
	}

}
