/*
 * List renderer for NodeComboBox that shows each DeckNode by its title and, when the node has an
 * icon, by a ColorIcon built from that icon and the node's color.
 */
package com.obvelor.grid;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

final class NodeCellRenderer extends DefaultListCellRenderer
{
	NodeCellRenderer( NodeComboBox comboBox )
	{
		
	}
	
	@Override
	public final Component getListCellRendererComponent( JList list, Object obj, int index, boolean isSelected, boolean cellHasFocus )
	{
		// Any value that is not a DeckNode, including null, returns the renderer itself without
		// setting text.
		if ( obj != null && ( obj instanceof DeckNode ) )
		{
			DeckNode item = (DeckNode)obj;
			JLabel label = (JLabel)super.getListCellRendererComponent( list, item.getTitle(), index, isSelected, cellHasFocus );
			
			if ( item.getIcon() != null )
				label.setIcon( new ColorIcon( item.getIcon(), item.getColor() ) );
			
			return label;
		}
		
		return this;
	}
}
