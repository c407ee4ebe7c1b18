/*
 * Popup listener that keeps the menu's toggle button selected for exactly as long as the popup is
 * shown. The panel argument is not kept.
 */
package com.obvelor.editor;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupSelectionSync implements PopupMenuListener {

    private ItemColorPopupMenu menu;

    PopupSelectionSync(ItemColorPopupMenu label, DeckPanel panel) {
        this.menu = label;
    }

    @Override
    public final void popupMenuCanceled(PopupMenuEvent arg0) {
        // A cancel and a normal close both clear the button, so it never stays pressed once the
        // popup has gone.
        menu.toggleButton.setSelected(false);
    }

    @Override
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent arg0) {
        menu.toggleButton.setSelected(false);
    }

    @Override
    public final void popupMenuWillBecomeVisible(PopupMenuEvent arg0) {
        menu.toggleButton.setSelected(true);
    }
}
