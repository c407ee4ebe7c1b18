/*
 * Sends the export dialog's items to the workspace manager for printing, and turns a
 * ProcessingException into a message dialog over the stored frame instead of letting it propagate.
 */
package com.obvelor.editor;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PrintListener implements ActionListener
{
  private Frame frame;
  private ExportDialog dialog;

  PrintListener(ExportDialog fi1, Frame frame1)
  {
    dialog = fi1;
    frame = frame1;
  }

  /**
   * Prints the dialog's items with the context's print settings.
   */
  public final void actionPerformed(ActionEvent actionevent)
  {
    try
    {
      dialog.context.getWorkspaceManager().printSelectedElements(dialog.items);
    }
    catch(ProcessingException ro1)
    {
      // The line break puts the exception message on its own line below the summary.
      JOptionPane.showMessageDialog(frame, "Error printing project elements. \nDetails: " + ro1.getMessage());
    }
  }
}
