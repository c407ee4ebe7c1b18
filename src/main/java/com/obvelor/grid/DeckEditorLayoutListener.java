package com.obvelor.grid;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**Inner class Listens for component events in the deck editor in order to
 * update the table column layout
 */
final class DeckEditorLayoutListener	implements ComponentListener
{
	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	DATA
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**The DeckEditorPanel parent of the button */
	private DeckEditorPanel owner;
	

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Constructs a DeckEditorLayoutListener. */
	DeckEditorLayoutListener(DeckEditorPanel owner)
	{
		// Only resize events act. With no project the resize is skipped. Otherwise columns are
		// recomputed and button states refreshed with event code 3 for the selected node, so
		// widths and button images follow the new size.
		this.owner = owner;
	}
	
	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	INTERFACE: ComponentListener
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Handle component hidden. */
	public final void componentHidden(ComponentEvent e)
	{
	}
	
	/**Handle component moved. */
	public final void componentMoved(ComponentEvent e)
	{
	}
	
	/**Handle component resized. */
	public final void componentResized(ComponentEvent e)
	{
		// check if current
		if (owner.project == null) return;
	

		// update columns
		owner.updateColumns();

		// update button images from resize
		owner.project.updateButtonStates(
				new ChangeEvent(this, owner.project, owner.getSelectedNode(), 3));
		
	}
	
	/**Handle component shown. */
	public final void componentShown(ComponentEvent e)
	{
	}
}
