package com.obvelor.grid;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**Listener class for ComponentEvents that indicate component resize. */
final class DeckEditorResizeListener	implements ComponentListener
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

	/**Constructs a DeckEditorResizeListener. */
	DeckEditorResizeListener(DeckEditorPanel owner)
	{
		// Only resize events act; hidden, moved and shown events are ignored.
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
		// update header row colors
		owner.headerPanel.repaint();
		
		owner.getGraphics();
		owner.getWidth();

		// The display is updated before the layout refresh.
		owner.updateDisplay();
		owner.refreshLayout();
		// The divider is reapplied last, after layout, using the split pane's present location.
		owner.setDividerLocation(owner.notesSplitPane.getDividerLocation());
	}
	
	/**Handle component shown. */
	public final void componentShown(ComponentEvent e)
	{
	}

}
