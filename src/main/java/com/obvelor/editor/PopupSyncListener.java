/*
 * Keeps the keyword menu's toggle button in step with its popup: selected as the popup is about to
 * appear, deselected when it is cancelled or about to hide.
 */
package com.obvelor.editor;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupSyncListener
  implements PopupMenuListener
{
  private KeywordMenu menu;
  
  PopupSyncListener(KeywordMenu menu, DeckPanel owner)
  {
    this.menu = menu;
  }
  
  public final void popupMenuCanceled(PopupMenuEvent event)
  {
    menu.toggleButton.setSelected(false);
  }
  
  public final void popupMenuWillBecomeInvisible(PopupMenuEvent event)
  {
    menu.toggleButton.setSelected(false);
  }
  
  public final void popupMenuWillBecomeVisible(PopupMenuEvent event)
  {
    menu.toggleButton.setSelected(true);
  }
}
