/*
 * Icon button labeled Load URL whose clicks go to a UrlOpenListener2 built from this button and
 * the dialog.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;

final class LoadUrlButton extends TooltipIconButton {
    final NoteEditorDialog dialog;
    
	public LoadUrlButton(NoteEditorDialog t) {
        super(IconLoader.getIcon("BTN_URL"), "Load URL");
        dialog = t;
        
        addActionListener(new UrlOpenListener2(this, t));
    }
}
