/*
 * Creates an icon button with the tooltip "Select a File" and attaches an OpenFileListener tied to
 * this button and the given note editor dialog.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;

final class OpenFileButton extends TooltipIconButton {

    final NoteEditorDialog dialog;
    
    public OpenFileButton( NoteEditorDialog dialog ) {
        super( IconLoader.getIcon("BTN_SHORTCUT_ADD"), "Select a File" );
        this.dialog = dialog;
        this.addActionListener( new OpenFileListener( this, dialog ) );
    } // constructor
    
} // OpenFileButton
