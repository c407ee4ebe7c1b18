/*
 * Keeps the menu's toggle button pressed while the popup is showing and releases it when the popup
 * hides or is canceled.
 */
package com.obvelor.grid;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PriorityMenuListener extends Object implements PopupMenuListener
{
  private PriorityMenu menu;
  
  PriorityMenuListener(PriorityMenu menu, CardToolbar owner)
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
