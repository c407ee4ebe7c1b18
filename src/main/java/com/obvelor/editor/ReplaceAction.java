package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Assigns the current card to the selected sheet.
 */
final class ReplaceAction implements ActionListener {
  /**
   * Employing project.
   */
  private DeckView screen;
  
  /**
   * Creates a new replace command.
   * 
   * @param s employing project
   */
  ReplaceAction(DeckView s) {
    this.screen = s;
  }
  
  /**
   * Responds to the button event by setting the card
   * on the selected sheet.
   * 
   * @param e action event
   */
  public final void actionPerformed(ActionEvent e) {
    // The card field is read at press time, so whichever card the view holds then is assigned.
    this.screen.selectedSheet.openItem(this.screen.card);
  }
}
