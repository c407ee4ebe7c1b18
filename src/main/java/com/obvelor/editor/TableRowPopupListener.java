/*
 * On any mouse press it configures the card panel's reference menu for the selected related row
 * and shows it 14 pixels right of the pressed component's origin.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import com.obvelor.snc.reference.Link;

final class TableRowPopupListener extends MouseAdapter {
  private CardEditorPanel panel;
  
  TableRowPopupListener(CardEditorPanel panel) {
    super();
    this.panel = panel;
  }
  
  @Override
  public final void mousePressed(MouseEvent mouseEvent) {
    // When no row is selected getSelectedRow returns -1, so link stays null and the menu is
    // configured without a link.
    int selectedRow = panel.relatedTable.getSelectedRow();
    Link link = null;
    if (selectedRow >= 0 && selectedRow < panel.relatedTable.getRowCount())
      link = (Link)panel.relatedCards.getChildAt(selectedRow);
    // The menu is created lazily on the first press and reused for later presses.
    if (panel.referenceMenu == null)
      panel.referenceMenu = new ReferenceContextMenu(panel);
    panel.referenceMenu.configure(panel.selectedSheet, panel.card, link);
    JComponent source = (JComponent)mouseEvent.getSource();
    panel.referenceMenu.show(source, 14, 0);
  }  
}
