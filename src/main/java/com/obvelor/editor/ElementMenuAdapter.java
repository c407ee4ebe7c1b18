package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Reveals a menu of available commands for selecting
 * a card-level style.
 */
final class ElementMenuAdapter extends MouseAdapter {
  /**
   * Employing editor.
   */
  final CardEditorPanel editor;
  
  /**
   * Creates a new style menu.
   * 
   * @param w employing editor
   */
  ElementMenuAdapter(CardEditorPanel w) {
    super();
    this.editor = w;
  }
  
  /**
   * Presents a menu with options for styling the parent card.
   * 
   * @param e mouse event
   */
  @Override
  public final void mousePressed(MouseEvent e) {
    // Check for a selected sheet.
    if (this.editor.selectedSheet == null) return;
    
    // Retrieve card settings.
    Format cardHistory = this.editor.selectedSheet.getHistory();
    // Create menu.
    final JPopupMenu elementMenu = new JPopupMenu();
    
    // Action.
    JMenuItem actionItem = new JMenuItem("Action");
    // The menu and its listeners are rebuilt on every press, and all five listeners share the
    // Format read from the sheet at that moment.
    actionItem.addActionListener(new ApplyStyleListener2(this, cardHistory));
    elementMenu.add(actionItem);
    
    // Character.
    JMenuItem characterItem = new JMenuItem("Character");
    characterItem.addActionListener(new ApplyStyleRAction(this, cardHistory));
    elementMenu.add(characterItem);
    
    // Parenthetical.
    JMenuItem parentheticalItem = new JMenuItem("Parenthetical");
    parentheticalItem.addActionListener(new ApplyStyleSAction(this, cardHistory));
    elementMenu.add(parentheticalItem);
    
    // Dialogue.
    JMenuItem dialogueItem = new JMenuItem("Dialogue");
    dialogueItem.addActionListener(new ApplyStyleQAction(this, cardHistory));
    elementMenu.add(dialogueItem);
    
    // Transition.
    JMenuItem transitionItem = new JMenuItem("Transition");
    transitionItem.addActionListener(new ApplyStyleTAction(this, cardHistory));
    elementMenu.add(transitionItem);
    
    // Reveal menu.
    elementMenu.show(this.editor.formatButton,
                     0, this.editor.addButton.getHeight());
  }
}
