package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Launches the full toolbar menu of button commands.
 */
final class ToolbarMenuAction implements ActionListener {
  /**
   * Menu that triggers the reveal.
   */
  private PathBar toolbar;
  
  /**
   * Creates a new menu toggle.
   * 
   * @param m toolbar to launch
   */
  public ToolbarMenuAction(PathBar m) {
    // The toolbar is kept by reference, so the menu reflects the buttons present when it is
    // opened.
    this.toolbar = m;
  }
  
  /**
   * Shows the toolbar menu.
   * 
   * @param e action event
   */
  public final void actionPerformed(ActionEvent e) {
    // Instantiate menu.
    JPopupMenu menu = new JPopupMenu();
    
    // Populate menu based on toolbar buttons.
    for (int i = 0; i < toolbar.crumbButtons.length; i++) {
      // Retrieve the button.
      JButton button = toolbar.crumbButtons[i];
      // Buttons with null or empty text are left out of the menu.
      String label = button.getText();
      
      // Populate menu if valid label.
      if (label != null && label.length() > 0) {
        // Instantiate menu item with the button's first action listener.
        JMenuItem item = new JMenuItem(label, button.getIcon());
        // Only the first listener is copied. A labelled button with no listeners makes index 0
        // throw.
        item.addActionListener(button.getActionListeners()[0]);
        
        // Add to menu.
        menu.add(item);
      }
    }
    
    // Display menu.
    menu.show(this.toolbar.overflowButton,
              0, this.toolbar.overflowButton.getHeight());
  }
}
