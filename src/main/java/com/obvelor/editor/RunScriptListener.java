/*
 * Runs the script selected in the owner's list. If running it throws an IOException, an error
 * dialog titled with the script's name shows the message. With nothing selected the action does
 * nothing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;

final class RunScriptListener implements ActionListener
{
	private CardListPanel owner;


	RunScriptListener(CardListPanel owner)
	{
		super();
		this.owner = owner;
	}


	public final void actionPerformed(ActionEvent actionEvent)
	{
		ScriptItem scriptItem;
		if((scriptItem = (ScriptItem) owner.scriptList.getSelectedValue()) != null)
		{
			try
			{
				scriptItem.run();
			}
			catch(IOException ioException)
			{
				// Message type 0 is JOptionPane.ERROR_MESSAGE.
				JOptionPane.showMessageDialog(Snc.getFrame(), "Error executing AppleScript. \nDetails: " + ioException.getMessage(), scriptItem.getName(), 0);
			}
		}
	}
}
