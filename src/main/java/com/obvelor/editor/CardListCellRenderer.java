/*
 * Renders TreeItem entries as labels showing getName2 text. When the item has an icon, that icon
 * is tinted with the item's foreground color through ColorIcon. Any other value returns the
 * renderer as its previous call left it.
 */
package com.obvelor.editor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

final class CardListCellRenderer extends DefaultListCellRenderer {
	CardListCellRenderer(FilterComboBox owner) {
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		if (value != null && value instanceof TreeItem) {
			TreeItem item = (TreeItem)value;
			JLabel label = (JLabel)super.getListCellRendererComponent(list, item.getName2(), index, isSelected, cellHasFocus);
			// The base call clears the icon for non-Icon values, so items without an icon show
			// text only.
			if (item.getIcon() != null) {
				label.setIcon(new ColorIcon(item.getIcon(), item.getForeground()));
			}
			return label;
		} 
		return this;
	}
}
