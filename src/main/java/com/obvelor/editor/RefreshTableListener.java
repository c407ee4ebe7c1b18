/*
 * When the combo box fires, loads its chosen item into the picker table's model and fires a full
 * data change, so every row is redrawn.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshTableListener implements ActionListener {
	private ItemComboBox source;
	private ItemPicker holder;

	RefreshTableListener(ItemPicker itempicker, ItemComboBox itemcombobox) {
		holder = itempicker;
		source = itemcombobox;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		((ItemTableModel2)holder.table.getModel()).setItem(source.getChosen());
		((ItemTableModel2)holder.table.getModel()).fireTableDataChanged();
	}
}
