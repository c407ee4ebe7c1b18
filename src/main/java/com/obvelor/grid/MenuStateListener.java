/*
 * Keeps a menu's contents in step with its open and closed states: opening updates the view labels
 * and may fill the AppleScript menu, and closing resets the state and clears that menu.
 */
package com.obvelor.grid;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

final class MenuStateListener implements MenuListener{

    //=========================================================================
    // Fields
    //=========================================================================

    private ProjectMenuBar menuBar;

    //=========================================================================
    // Constructor
    //=========================================================================

    /**
     * Creates a new menu listener for the given menu bar.
     */
    MenuStateListener(ProjectMenuBar menuBar){
        this.menuBar = menuBar;
    }

    //=========================================================================
    // Interface Methods
    //=========================================================================

    public final void menuSelected(final MenuEvent e){
        // The labels are refreshed on every opening, before any AppleScript entries are added.
        ProjectMenuBar.updateViewMenuLabels(this.menuBar);

		// The AppleScript menu is filled only when the project reports that its type menu is
		// cached; otherwise it stays as it is.
		if(this.menuBar.getProject().isTypeMenuCached()){
			ProjectMenuBar.populateAppleScriptMenu(this.menuBar);
		}
    }

    public final void menuDeselected(final MenuEvent e){
        //Reset menu
        ProjectMenuBar.resetMenuState(this.menuBar);
        // Clearing on deselect means that each later opening fills the AppleScript menu afresh
        // instead of adding to old entries.
        ProjectMenuBar.clearAppleScriptMenu(this.menuBar);
    }

    /**
     * Cancelling does nothing, so only deselection resets the menu.
     */
    public final void menuCanceled(final MenuEvent e){

    }

}
