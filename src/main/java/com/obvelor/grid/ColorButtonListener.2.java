/*
 * Opens the project color chooser for the owning swatch button, pre-selects the swatch's current
 * color, and writes the chosen color back to the swatch only when the dialog ends with OK.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**Listener class for ColorSwatchButton when user presses button */
final class ColorButtonListener	implements ActionListener
{

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	DATA
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**The Button owner of the listener */
	private ColorSwatchButton owner;
	
	
	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**Constructs a ColorButtonListener. */
	ColorButtonListener(ColorSwatchButton owner)
	{
		this.owner = owner;
	}
	
		
	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	ACTIONS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**Handle the button press. */
	public final void actionPerformed(ActionEvent e)
	{
		Project palProj = Snc.getController().getProject();
		// The swatch must sit inside a JDialog, because its root pane's parent is cast to one
		// here.
		ColorChooserDialog colorDialog = new ColorChooserDialog(
										(JDialog) owner.getRootPane().getParent(),
										palProj.getSelection());
		colorDialog.setProject(palProj);
				
		// The palette colors are reloaded first, so the selection below is made against fresh
		// lists.
		colorDialog.showDialog();
		// A color in the project colors is selected there; any other color is looked up among the
		// favorites.
		colorDialog.selectColor(owner.color);
		colorDialog.setShown(true);
		// Any result other than OK, such as Cancel, leaves the swatch color unchanged.
		if (colorDialog.getResult() == CardDialog.RESULT_OK)
			owner.setColor(colorDialog.getSelectedColor());	
	}
}
