package com.obvelor.grid;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * The action listener attached to the "Print" button in the export/print
 * dialog. It prints the dialog's elements and reports any failure.
 * 
 * @see Theme
 */
final class PrintActionListener implements ActionListener
{
	private ExportPrintDialog dialog;
	private Frame frame;

	/**
	 * The standard constructor.
	 * 
	 * @param dialog the dialog containing the preview panel
	 */
	PrintActionListener(ExportPrintDialog dialog, Frame parent)
	{
		this.dialog = dialog;
		this.frame = parent;
	}

	/**
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			// A ManagerException is reported in a message dialog over the parent frame and the
			// dialog stays open. Other exceptions are not caught here.
			this.dialog.previewSource.getManager().print(this.dialog.elements);
		}
		catch (ManagerException m)
		{
			JOptionPane.showMessageDialog(this.frame, "Error printing project elements. \nDetails: " + m.getMessage());
		}
	}
}
