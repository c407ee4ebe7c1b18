/*
 * Flips the label of the button that fired the event between AM and PM; any label other than
 * exactly "AM" becomes "AM".
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

final class AmPmToggleAction implements ActionListener
{

  public final void actionPerformed(ActionEvent actionevent)
  {
    // The event source must be a JButton, or this cast throws.
    JButton button = (JButton)actionevent.getSource();
    if(button.getText().equals("AM"))
      button.setText("PM");
    else
      button.setText("AM");
  }

  AmPmToggleAction(TimePanel panel)
  {
  }
}
