package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**Adds actions to the card grid, currently includes double-click opens card. */
final class CardGridMouseListener	extends MouseAdapter
{

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Constructs a CardGridMouseListener. */
	CardGridMouseListener(CardGrid table, DeckEditorPanel editor)
	{
		// The project is reached through table.owner on each click.
		this.table = table;
	}
	

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	EVENT HANDLERS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Called when the mouse is pressed. */
	@Override
	public final void mousePressed(MouseEvent e)
	{
		// open a card frame on a double-click
		if (e.getClickCount() >= 2)
		{
			// get the selected row
			int row = table.getSelectedRow();
			// A click count of 2 or more opens the selected row, not the row under the pointer.
			// With no selection nothing happens.
			if ((row < 0) || (row >= table.getRowCount()))
				return;
			// Unlike dragging, tag rows are opened too.
			DeckNode node = (DeckNode)table.getModel().getValueAt(row, 0);
			
			table.owner.project.openFrame(node);
		}
	}


	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	DATA
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**The lister's owner table. */
	private CardGrid table;
	
	
	
}
