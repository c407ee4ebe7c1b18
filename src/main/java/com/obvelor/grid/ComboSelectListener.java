/*
 * Relays a NodeComboBox selection by storing the chosen DeckNode in the box's selectedNode field,
 * then passing the same event on to the box's actionListener when one is set.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class ComboSelectListener implements ActionListener
{
	private NodeComboBox comboBox;
	
	ComboSelectListener( NodeComboBox comboBox0 )
	{
		comboBox = comboBox0;
	}
	
	public final void actionPerformed( ActionEvent e )
	{
		// Events fired while populateItems is still adding items are ignored.
		if ( comboBox.suppressEvents )
			return;
		
		comboBox.selectedNode = (DeckNode)((JComboBox)e.getSource()).getSelectedItem();
			
		if ( comboBox.actionListener != null )
			comboBox.actionListener.actionPerformed( e );
	}
}
