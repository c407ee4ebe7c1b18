package com.obvelor.editor;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PrintOutlineListener2 implements ActionListener {
	private Frame parent;
	private ExportPrintDialog owner;

    PrintOutlineListener2(ExportPrintDialog parentDialog, Frame frame)
    {
      this.owner = parentDialog;
      this.parent = frame;
    }

    /**
     * Prints the project outline. A ProcessingException is shown in a message over the given
     * frame instead of propagating.
     */
    public final void actionPerformed(ActionEvent event)
    {
      try
      {
        this.owner.item.getWorkspaceManager().printProjectOutline();
      }
      catch (ProcessingException e) {
        JOptionPane.showMessageDialog(this.parent, "Error printing project outline. \nDetails: " + e.getMessage());
      }
    }
}
