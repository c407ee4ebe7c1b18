/*
 * When run, sets the given ProgressDialog's visibility to the value fixed at construction.
 */
package com.obvelor.editor;

final class VisibilitySetter implements Runnable {
    
    private boolean         visible;
    private ProgressDialog  dialog;
    
    VisibilitySetter( ProgressDialog dialog, boolean visible ) {
        this.dialog = dialog;
        this.visible = visible;
    }
    
    public final void run() {
        dialog.setVisible( visible );
    }
}
