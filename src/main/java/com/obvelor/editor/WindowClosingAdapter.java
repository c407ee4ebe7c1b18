package com.obvelor.editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Handles a window close by hiding the dialog, removing it from its owner and re-enabling the
 * owner's input, in that order.
 */
final class WindowClosingAdapter extends WindowAdapter {

        private ScriptDialog owner;

        WindowClosingAdapter( ScriptDialog d ) {
            owner = d;
        }

        /**
         * Invoked when a window is in the process of being closed.
         * The close operation can be overridden at this point.
         */
        @Override
        public final void windowClosing( WindowEvent event ) {
            owner.setVisible( false );
            owner.owner.removeWindow( owner );
            owner.owner.setModified( true );
        }

    } // WindowClosingAdapter
