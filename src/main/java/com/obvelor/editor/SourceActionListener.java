package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The path bar's back button: goes back to the item on top of the settings' stack.
 */
final class SourceActionListener implements ActionListener {
    
    private PathBar pathBar;
    
    SourceActionListener( PathBar pathBar ) {
        this.pathBar = pathBar;
    }
    
    /**
     * The previous item is set without pushing the one left, so repeated clicks walk back
     * through the stack. Then the same events as ItemSelectionListener fire.
     */
    public final void actionPerformed( ActionEvent event ) {
        ElementState settings = pathBar.getSettings();
        if ( !settings.hasStack() )
            return;
        TreeItem previous = settings.peekStack();
        settings.popStack();
        settings.setCurrentRaw( previous );
        pathBar.getSession().fire( settings );
        pathBar.getSession().fire( new RowEvent( this, pathBar.getSession(), settings, 0 ) );
    }
}
