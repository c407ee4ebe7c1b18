/*
 * List renderer that turns Integer values into text through ValueLabels.getLabel and leaves any
 * other value as it is. The dialog argument is not kept.
 */
package com.obvelor.editor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import com.obvelor.product.ValueLabels;

final class IntegerCellRenderer extends DefaultListCellRenderer {

	IntegerCellRenderer(NewProjectDialog dialog) {
		super();
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

		if (value instanceof Integer) {
			// The value is swapped before the superclass call, so the default renderer shows the
			// label and not the number.
			value = ValueLabels.getLabel(((Integer) value).intValue());
		}

		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
