/*
 * When triggered, makes the stored item current in the path bar's settings. It then fires first
 * the settings and then a RowEvent with index 0 through the path bar's session.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemSelectionListener implements ActionListener {
    
    private TreeItem item;
    private PathBar pathBar;
    
    public ItemSelectionListener( PathBar pathBar, TreeItem item ) {
        this.pathBar = pathBar;
        this.item = item;
    } // constructor
    
    public final void actionPerformed( ActionEvent event ) {
        // The current item is set before either fire, so listeners of both events see the new
        // item.
        pathBar.getSettings().setCurrent( item );
        pathBar.getSession().fire( pathBar.getSettings() );
        pathBar.getSession().fire( new RowEvent( this, pathBar.getSession(), pathBar.getSettings(), 0 ) );
    } // actionPerformed
    
} // ItemSelectionListener
