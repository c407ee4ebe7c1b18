/*
 * Refreshes the menu bar's selection-dependent state each time the menu opens, through
 * ProjectMenuBar.refreshMenuSelection.
 */
package com.obvelor.grid;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

final class MenuSelectionListener implements MenuListener{

    private ProjectMenuBar window;

    MenuSelectionListener(ProjectMenuBar window){

        this.window = window;
    }

    public final void menuSelected(final MenuEvent e){
        ProjectMenuBar.refreshMenuSelection(this.window);
    }

    /**
     * Deselecting or cancelling the menu leaves the state unchanged.
     */
    public final void menuDeselected(final MenuEvent e){}
    public final void menuCanceled(final MenuEvent e){}

}
