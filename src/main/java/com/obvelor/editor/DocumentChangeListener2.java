/*
 * Passes the offset of each text insertion or removal to the owner's saveSegment. It does this
 * only while the owner's updating flag is false, and it ignores attribute changes.
 */
package com.obvelor.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentChangeListener2 implements DocumentListener {
    private TabbedCardPane owner;
    DocumentChangeListener2( TabbedCardPane owner ) {
        this.owner = owner;
    }
    public final void insertUpdate( DocumentEvent event ) {
        if ( ! owner.updating ) owner.saveSegment( event.getOffset() );
    }
    public final void removeUpdate( DocumentEvent event ) {
        if ( ! owner.updating ) owner.saveSegment( event.getOffset() );
    }
    public final void changedUpdate( DocumentEvent event ) {}
}
